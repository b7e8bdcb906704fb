package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_pick_image_row (the picker's "pick a photo" row): no views of its own to bind,
 * only the row's view variable.
 */
public abstract class LayoutPickImageRowBinding extends ViewDataBinding {

    /** The row's view, set through the layout's view variable. */
    protected View boundView;

    protected LayoutPickImageRowBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
