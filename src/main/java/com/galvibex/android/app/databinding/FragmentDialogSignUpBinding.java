/*
 * Holds the sign-up dialog's twelve views as final fields, with types ranging from plain View to
 * the app's BezelImageView and DialogTitleView. A static inflate builds the layout and returns the
 * binding.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.button.ButtonBackgroundView;

public abstract class FragmentDialogSignUpBinding extends ViewDataBinding {

    /**
     * Typed as plain View, so only View methods are available on the divider without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout lostProgressDialog;
    @NonNull
    public final TextView continueBtnText;
    @NonNull
    public final TextView goBackBtnText;
    @NonNull
    public final ButtonBackgroundView googleBackground;
    @NonNull
    public final CardView googleLogin;
    @NonNull
    public final FrameLayout saveMoneyView;
    @NonNull
    public final ImageView saveMoneyImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final BezelImageView saveMoneyBezelImage;
    @NonNull
    public final DialogTitleView dialogTitle;


    /**
     * Fields are assigned in parameter order, which is not the order they are declared in, so a
     * subclass must pass views in exactly this parameter sequence.
     */
    public FragmentDialogSignUpBinding(DataBindingComponent _bindingComponent, View _root, ImageView saveMoneyImage, TextView titleText, DialogTitleView dialogTitle, TextView subtitleText, ButtonBackgroundView googleBackground, CardView googleLogin, FrameLayout saveMoneyView, BezelImageView saveMoneyBezelImage, View divider, FrameLayout lostProgressDialog, TextView continueBtnText, TextView goBackBtnText) {
        // Zero observed local fields: ViewDataBinding watches nothing in this binding.
        super((Object) _bindingComponent, _root, 0);
        this.saveMoneyImage = saveMoneyImage;
        this.titleText = titleText;
        this.dialogTitle = dialogTitle;
        this.subtitleText = subtitleText;
        this.googleBackground = googleBackground;
        this.googleLogin = googleLogin;
        this.saveMoneyView = saveMoneyView;
        this.saveMoneyBezelImage = saveMoneyBezelImage;
        this.divider = divider;
        this.lostProgressDialog = lostProgressDialog;
        this.continueBtnText = continueBtnText;
        this.goBackBtnText = goBackBtnText;
    }

    public static final int layoutId = 0;

    @NonNull
    public static FragmentDialogSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates fragment_dialog_sign_up with a null parent, no attach and no
        // DataBindingComponent.
        return ViewDataBinding.<FragmentDialogSignUpBinding>inflateInternal(inflater, R.layout.fragment_dialog_sign_up, null, false, null);
    }
}
