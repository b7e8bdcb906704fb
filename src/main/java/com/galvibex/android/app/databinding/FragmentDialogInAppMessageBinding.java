/*
 * Holds the six views of the in-app message dialog layout as final fields, assigned once by the
 * constructor that a generated subclass calls. The static inflate method inflates the layout with
 * no parent and returns the binding the data-binding mapper builds for it. No observable fields
 * are tracked, so zero is passed to ViewDataBinding.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;

public abstract class FragmentDialogInAppMessageBinding extends ViewDataBinding {

    /**
     * Same zero as the local field count given to the base constructor.
     */
    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final FrameLayout dialogView;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final CardView buttonView;

    @NonNull
    public final ImageView messageImage;

    @NonNull
    public final CardView messageCard;

    @NonNull
    public final ImageView closeButton;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameter order fixes which view lands in which field; two CardView parameters sit at
     * different positions, so subclasses must not swap them.
     */
    public FragmentDialogInAppMessageBinding(DataBindingComponent bindingComponent, View root
        , FrameLayout dialogView
        , TextView buttonText
        , CardView buttonView
        , ImageView messageImage
        , CardView messageCard
        , ImageView closeButton
    ) {
        // The third argument is the number of observed local fields, here none.
        super((Object) bindingComponent, root, 0);
        this.dialogView = dialogView;
        this.buttonText = buttonText;
        this.buttonView = buttonView;
        this.messageImage = messageImage;
        this.messageCard = messageCard;
        this.closeButton = closeButton;
    }

    @NonNull
    public static FragmentDialogInAppMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach false, the root comes back unattached and its layout_
        // attributes are not applied to any parent.
        return ViewDataBinding.<FragmentDialogInAppMessageBinding>inflateInternal(inflater, R.layout.fragment_dialog_in_app_message, null, false, null);
    }
}
