package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Wraps a single ComposeView. There are no observable fields, so the field count passed up is 0.
 */
public abstract class LayoutGameOverlayBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final ComposeView overlayComposeView;
    public LayoutGameOverlayBinding(DataBindingComponent bindingComponent, View root
        , ComposeView overlayComposeView) {
        super((Object) bindingComponent, root, 0);
        this.overlayComposeView = overlayComposeView;
    }
}
