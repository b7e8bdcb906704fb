/*
 * Concrete binding for the failed-download dialog. Its one constructor takes the difficulty view
 * and reload button already resolved and forwards them to the parent. Nothing is bound to the
 * views: executeBindings only clears the dirty flag that invalidateAll sets, and onFieldChange
 * never asks for a rebind.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.MissionDifficultyView;
import com.galvibex.android.app.view.button.ButtonView;

public class LayoutDialogDownloadingGameFailedBindingImpl extends LayoutDialogDownloadingGameFailedBinding {

    /**
     * Resource id to slot index, in the form mapBindings expects.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0 because this constructor calls neither setRootTag nor invalidateAll, so
     * hasPendingBindings returns false until invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.difficultyView, 1);
        sViewsWithIds.put(R.id.reloadButton, 2);
        sViewsWithIds.put(R.id.dialogTitle, 3);
    }

    public LayoutDialogDownloadingGameFailedBindingImpl(DataBindingComponent bindingComponent, View root,
            MissionDifficultyView difficultyView, ButtonView reloadButton) {
        // The views arrive already resolved, so this constructor does no view lookup of its own.
        super(bindingComponent, root, difficultyView, reloadButton);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; 1 is the only value this class writes.
                mDirtyFlags = 1;
        }
        // Schedules a pass through executeBindings, which then resets the flag to 0.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the lock so that it does not race with invalidateAll or
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
