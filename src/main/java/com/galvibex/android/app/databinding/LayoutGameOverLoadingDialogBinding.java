/*
 * Keeps the container frame and the loading indicator of the game-over loading dialog, set once by
 * the constructor with no observed fields.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.LoadingView;

public abstract class LayoutGameOverLoadingDialogBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final LoadingView loadingView;
    public LayoutGameOverLoadingDialogBinding(DataBindingComponent bindingComponent, View root
        , FrameLayout loadingContainer, LoadingView loadingView) {
        // 0 local fields because no observable is tracked.
        super((Object) bindingComponent, root, 0);
        this.loadingContainer = loadingContainer;
        this.loadingView = loadingView;
    }
}
