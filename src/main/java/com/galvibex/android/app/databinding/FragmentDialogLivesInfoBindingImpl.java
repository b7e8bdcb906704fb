/*
 * Concrete binding with no bound expressions, so its whole state is one dirty flag. invalidateAll
 * sets the flag and asks for a rebind, hasPendingBindings reads it, and executeBindings clears it.
 * Each of these accesses holds the lock on the instance.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;

public class FragmentDialogLivesInfoBindingImpl extends FragmentDialogLivesInfoBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen view ids, each in its own slot from 1 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signUpDialog, 1);
        sViewsWithIds.put(R.id.livesCount, 2);
        sViewsWithIds.put(R.id.infiniteLivesCount, 3);
        sViewsWithIds.put(R.id.fullOfLivesLayout, 4);
        sViewsWithIds.put(R.id.nextLifeLayout, 5);
        sViewsWithIds.put(R.id.timeToNextLife, 6);
        sViewsWithIds.put(R.id.infiniteLivesLayout, 7);
        sViewsWithIds.put(R.id.infiniteLivesForTime, 8);
        sViewsWithIds.put(R.id.getUnlimitedLivesBtn, 9);
        sViewsWithIds.put(R.id.getLifeForAdBtn, 10);
        sViewsWithIds.put(R.id.buyMoreLivesBtn, 11);
        sViewsWithIds.put(R.id.dialogTitle, 12);
        sViewsWithIds.put(R.id.closeBtn, 13);
    }

    /**
     * Bit 0 set means a rebind is due; zero means the views are up to date. Read and written only
     * inside synchronized(this).
     */
    public long mDirtyFlags;

    /**
     * Takes the FrameLayout ready-made; nothing here looks views up in the tree.
     */
    public FragmentDialogLivesInfoBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout rootLayout) {
        super(bindingComponent, root, rootLayout);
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

    /**
     * No variables exist: the id and value are ignored and true is returned.
     */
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
}
