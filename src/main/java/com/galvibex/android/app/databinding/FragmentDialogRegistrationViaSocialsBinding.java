/*
 * Holds the registration-via-socials dialog's seven views as final fields and offers a static
 * inflate that builds the layout and returns the binding. Subclasses find the views; this class
 * only stores them and reports 0 observed local fields up to ViewDataBinding.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.button.ButtonBackgroundView;
import com.galvibex.android.app.view.button.ButtonView;

public abstract class FragmentDialogRegistrationViaSocialsBinding extends ViewDataBinding {

    @NonNull
    public final ButtonView continueBtn;
    @NonNull
    public final ButtonBackgroundView googleBackground;
    @NonNull
    public final CardView googleLogin;
    @NonNull
    public final FrameLayout lostProgressDialog;
    @NonNull
    public final TextView dialogTitleText;
    @NonNull
    public final FrameLayout orLayout;
    @NonNull
    public final TextView titleText;


    /**
     * The parameter order differs from the order the fields are declared in, so subclasses must
     * pass views in this parameter sequence rather than in field order.
     */
    public FragmentDialogRegistrationViaSocialsBinding(DataBindingComponent _bindingComponent, View _root, ButtonView continueBtn, TextView titleText, ButtonBackgroundView googleBackground, CardView googleLogin, TextView dialogTitleText, FrameLayout orLayout, FrameLayout lostProgressDialog) {
        super((Object) _bindingComponent, _root, 0);
        this.continueBtn = continueBtn;
        this.titleText = titleText;
        this.googleBackground = googleBackground;
        this.googleLogin = googleLogin;
        this.dialogTitleText = dialogTitleText;
        this.orLayout = orLayout;
        this.lostProgressDialog = lostProgressDialog;
    }

    public static final int layoutId = 0;

    @NonNull
    public static FragmentDialogRegistrationViaSocialsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates fragment_dialog_registration_via_socials with no parent, without attaching, and
        // with no DataBindingComponent, so the caller must add the root to a container itself.
        return ViewDataBinding.<FragmentDialogRegistrationViaSocialsBinding>inflateInternal(inflater, R.layout.fragment_dialog_registration_via_socials, null, false, null);
    }
}
