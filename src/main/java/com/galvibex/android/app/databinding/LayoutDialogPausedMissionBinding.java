/*
 * Abstract binding for the paused-mission dialog. It exposes a single ComposeView, assigned once
 * by the constructor.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutDialogPausedMissionBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final ComposeView composeView;

    static {
        // 0, the same count passed to the base constructor.
        LOCAL_FIELD_COUNT = 0;
    }

    public LayoutDialogPausedMissionBinding(DataBindingComponent _bindingComponent, View _root
        , ComposeView composeView
        ) {
        super((Object) _bindingComponent, _root, 0);
        // Final and non-null; set only here.
        this.composeView = composeView;
    }

}
