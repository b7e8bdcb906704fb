/*
 * Concrete binding for the paused-mission dialog that hands its ComposeView to the parent. It
 * binds no values. The dirty flag is 1 after invalidateAll and 0 after executeBindings, and
 * hasPendingBindings simply tests it for nonzero under the instance lock.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

public class LayoutDialogPausedMissionBindingImpl extends LayoutDialogPausedMissionBinding {

    /**
     * 0 until invalidateAll runs, because the constructor does not call it.
     */
    public long mDirtyFlags;

    public LayoutDialogPausedMissionBindingImpl(DataBindingComponent bindingComponent, View root,
            ComposeView composeView) {
        super(bindingComponent, root, composeView);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The ComposeView is not touched in this pass; only the flag is reset.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Schedules executeBindings through the base class once the lock is released.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change.
        return false;
    }
}
