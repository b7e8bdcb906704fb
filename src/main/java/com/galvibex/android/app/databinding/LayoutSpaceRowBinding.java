/*
 * Gives direct access to the row's SpaceView and carries a public bindable view field, with the
 * base built with no observable local fields.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.common.SpaceView;

/**
 * Base binding of the spacer row: the row is the space view itself.
 */
public abstract class LayoutSpaceRowBinding extends ViewDataBinding {
    @NonNull
    public final SpaceView space;
    /**
     * Public and mutable with no setter here, so assigning it does not trigger a rebind by itself.
     */
    @Bindable
    public View boundView;

    public LayoutSpaceRowBinding(DataBindingComponent bindingComponent, View root, SpaceView space) {
        super((Object) bindingComponent, root, 0);
        this.space = space;
    }
}
