/*
 * Meets the ViewDataBinding contract for the spacer layout without binding any data. The
 * constructor takes the view directly and requests no rebind. invalidateAll sets the flag to 1 and
 * requests a rebind, hasPendingBindings reports the flag, and executeBindings only clears it under
 * the instance lock.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ViewSpaceBindingImpl extends ViewSpaceBinding {

    public long mDirtyFlags;

    public ViewSpaceBindingImpl(DataBindingComponent bindingComponent, View root, View spaceView) {
        super(bindingComponent, root, spaceView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is reported as handled.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
