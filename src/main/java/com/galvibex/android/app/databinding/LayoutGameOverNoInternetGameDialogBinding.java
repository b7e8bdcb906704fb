/*
 * Holds the content frame, close icon and send-again frame of the game-over no-internet dialog;
 * the constructor sets each field once and registers no observed fields.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutGameOverNoInternetGameDialogBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final FrameLayout sendAgainButton;
    public LayoutGameOverNoInternetGameDialogBinding(DataBindingComponent bindingComponent, View root
        , FrameLayout contentLayout, ImageView closeButton,
        FrameLayout sendAgainButton) {
        // Passing 0 matches LOCAL_FIELD_COUNT, so there is no field for onFieldChange to handle.
        super((Object) bindingComponent, root, 0);
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.sendAgainButton = sendAgainButton;
    }
}
