/*
 * Concrete binding for the download-game dialog. It finds the title, difficulty and reward views
 * in an inflated view tree and passes them to the abstract parent, which holds them as fields. The
 * public constructor maps the tree, the private one casts each found view by its slot index, and
 * the last constructor forwards them to the parent. No values are written to the views, so the
 * dirty flag only records whether a rebind has been asked for.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.MissionDifficultyView;
import com.galvibex.android.app.view.RewardBoxView;

public class LayoutDialogDownloadGameBindingImpl extends LayoutDialogDownloadGameBinding {

    /**
     * Maps each view resource id to its slot in the array that mapBindings returns. Slots 1 to 3
     * must match the casts in the private constructor; the size of 4 passed to mapBindings covers
     * slots 0 to 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending. invalidateAll sets it to 1 and executeBindings sets it
     * back to 0, both under the instance lock.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.difficultyView, 1);
        sViewsWithIds.put(R.id.rewardBox, 2);
        sViewsWithIds.put(R.id.dialogTitle, 3);
    }

    public LayoutDialogDownloadGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches root for the ids listed in sViewsWithIds and puts each view it
        // finds at that id's slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutDialogDownloadGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (DialogTitleView) bindings[3], (MissionDifficultyView) bindings[1], (RewardBoxView) bindings[2]);
        // Links the root view to this binding, then marks the binding dirty so the first scheduled
        // pass runs.
        setRootTag(root);
        invalidateAll();
    }

    public LayoutDialogDownloadGameBindingImpl(DataBindingComponent bindingComponent, View root,
            DialogTitleView dialogTitle, MissionDifficultyView difficultyView, RewardBoxView rewardBox) {
        super(bindingComponent, root, dialogTitle, difficultyView, rewardBox);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the flag under the same lock that invalidateAll and hasPendingBindings use,
            // so all three see one consistent value.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Called outside the lock; asks the base class to schedule executeBindings.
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
        // A field change never requests a rebind here.
        return false;
    }
}
