/*
 * Binds an avatar-picking row whose only view is its root. The public constructor clears the
 * root's tag, stores this binding on the root with setRootTag, and invalidates. setVariable casts
 * id 4 to Avatar and stores id 7 as boundView. The dirty flag only marks pending work until
 * executeBindings resets it.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.model.Avatar;

public class LayoutPickImageRowBindingImpl extends LayoutPickImageRowBinding {

    public LayoutPickImageRowBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Zero local fields means nothing observable is watched, which matches onFieldChange
        // always returning false.
        this(bindingComponent, root, 0);
        // This must come first, because setRootTag on the next line writes the binding tag, which
        // would be lost if the two were swapped.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public LayoutPickImageRowBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root,
            localFieldCount
                );
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            Avatar item = (Avatar) variable;
        }
        else if (7 == variableId) {
            boundView = (View) variable;
        }
        else {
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
