/*
 * Concrete binding for the start-mission dialog. Its constructor takes the four views already
 * resolved and forwards them to the parent. It writes no values to them. The dirty flag is set to
 * 1 by invalidateAll and reset to 0 by executeBindings. onFieldChange never asks for a rebind.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.DialogTitleView;
import com.galvibex.android.app.view.MissionDifficultyView;
import com.galvibex.android.app.view.RewardBoxView;

public class LayoutDialogStartMissionBindingImpl extends LayoutDialogStartMissionBinding {

    /**
     * Resource id to slot index. Slots 1 to 5 cover the difficulty view, reward box, title and two
     * play-related ids, for use with mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * 0 after construction, because this constructor calls neither setRootTag nor invalidateAll.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.difficultyView, 1);
        sViewsWithIds.put(R.id.rewardBox, 2);
        sViewsWithIds.put(R.id.dialogTitle, 3);
        sViewsWithIds.put(R.id.playButton, 4);
        sViewsWithIds.put(R.id.playButtonText, 5);
    }

    public LayoutDialogStartMissionBindingImpl(DataBindingComponent bindingComponent, View root,
            DialogTitleView dialogTitle, MissionDifficultyView difficultyView, FrameLayout playFrame,
            RewardBoxView rewardBox) {
        // The argument order must match the parent: title, difficulty, play frame, then reward
        // box.
        super(bindingComponent, root, dialogTitle, difficultyView, playFrame, rewardBox);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this pass does.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Asks for a scheduled executeBindings after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change leads to a rebind.
        return false;
    }
}
