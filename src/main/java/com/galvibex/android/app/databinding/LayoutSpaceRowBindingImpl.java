/*
 * Binds a spacer row whose root view is itself the SpaceView, cast and passed to the parent.
 * Construction from the root tags it and invalidates. setVariable casts id 4 to Boolean and keeps
 * id 7 as boundView, and executeBindings only clears the dirty flag.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.view.common.SpaceView;

public class LayoutSpaceRowBindingImpl extends LayoutSpaceRowBinding {

    public LayoutSpaceRowBindingImpl(DataBindingComponent bindingComponent, View root, SpaceView info) {
        super(bindingComponent, root, info);
    }

    // The row's root is the space view (slot 0).
    public LayoutSpaceRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The cast fails with ClassCastException if the inflated root is not a SpaceView.
        this(bindingComponent, root, (SpaceView) root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            Boolean isVisible = (Boolean) variable;
        }
        else if (7 == variableId) {
            this.boundView = (View) variable;
        }
        else {
            // Other ids return false, telling the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A non-zero value, so the row reports pending bindings until the next
                // executeBindings.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
