/*
 * Holds the single Compose host view of the game overlay layout and inflates layout_game_overlay
 * into a binding through the library's inflateInternal.
 */
package com.galvibex.android.app.databinding;

import com.galvibex.android.app.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutGameOverlayBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    @NonNull
    public final ComposeView overlayComposeView;
    public LayoutGameOverlayBinding(DataBindingComponent bindingComponent, View root
        , ComposeView overlayComposeView) {
        // No observable fields, so the base class watches nothing.
        super((Object) bindingComponent, root, 0);
        this.overlayComposeView = overlayComposeView;
    }

    @NonNull
    public static LayoutGameOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutGameOverlayBinding>inflateInternal(inflater, R.layout.layout_game_overlay, root, attachToRoot, null);
    }
}
