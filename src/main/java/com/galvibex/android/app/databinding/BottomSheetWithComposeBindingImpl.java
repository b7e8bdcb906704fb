/*
 * Concrete binding for the compose sheet. It receives composeView directly through its
 * constructor. Its rebind cycle is one dirty bit: invalidateAll sets it and schedules a pass,
 * hasPendingBindings tests it, and executeBindings clears it.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class BottomSheetWithComposeBindingImpl extends BottomSheetWithComposeBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // composeView has slot 1 and loadingView slot 2 in the id table. The constructor below
        // takes the view as an argument instead of reading these slots.
        sViewsWithIds.put(R.id.composeView, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
    }

    public BottomSheetWithComposeBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout composeView) {
        super(bindingComponent, root, composeView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
