/*
 * Concrete binding for the mining sheet; it only locates views and holds no data expressions. The
 * two-argument constructor scans the inflated tree into eleven slots, casts them into the
 * superclass fields, tags the root and schedules a first pass. Dirty flags are tracked only so
 * that hasPendingBindings and executeBindings behave as expected: invalidateAll sets bit 0x2 and
 * executeBindings just clears it. setVariable accepts id 3 but keeps nothing.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class BottomSheetMiningWorksBindingImpl extends BottomSheetMiningWorksBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten ids fill slots 1 to 10, and the constructor never reads slot 0. The userBalanceView
        // id supplies the userBalanceBar field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.miningSessionView, 2);
        sViewsWithIds.put(R.id.rewardView, 3);
        sViewsWithIds.put(R.id.teamView, 4);
        sViewsWithIds.put(R.id.speedView, 5);
        sViewsWithIds.put(R.id.activeFriendsView, 6);
        sViewsWithIds.put(R.id.miningCapView, 7);
        sViewsWithIds.put(R.id.miningUpgradeView, 8);
        sViewsWithIds.put(R.id.userBalanceView, 9);
        sViewsWithIds.put(R.id.closeBtn, 10);
    }

    public BottomSheetMiningWorksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // An array size of 11 covers the highest slot in the table, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private BottomSheetMiningWorksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the superclass parameter order. For example, slot 6
        // (activeFriendsView) goes first and slot 1 (contentLayout) second.
        this(bindingComponent, root, (com.galvibex.android.app.view.common.InfoView) bindings[6],
            (android.widget.FrameLayout) bindings[1], (com.galvibex.android.app.view.button.ButtonView) bindings[10],
            (com.galvibex.android.app.view.common.InfoView) bindings[7], (com.galvibex.android.app.view.common.InfoView) bindings[2],
            (com.galvibex.android.app.view.common.InfoView) bindings[8], (com.galvibex.android.app.view.common.InfoView) bindings[3],
            (com.galvibex.android.app.view.common.InfoView) bindings[5], (com.galvibex.android.app.view.common.InfoView) bindings[4],
            (com.galvibex.android.app.view.UserBalanceActionBar) bindings[9]);
        // Only this path tags the root and calls invalidateAll; the public constructor that takes
        // views directly does neither.
        setRootTag(root);
        invalidateAll();
    }

    public BottomSheetMiningWorksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
        , com.galvibex.android.app.view.common.InfoView activeFriendsView
        , android.widget.FrameLayout contentLayout
        , com.galvibex.android.app.view.button.ButtonView closeBtn
        , com.galvibex.android.app.view.common.InfoView miningCapView
        , com.galvibex.android.app.view.common.InfoView miningSessionView
        , com.galvibex.android.app.view.common.InfoView miningUpgradeView
        , com.galvibex.android.app.view.common.InfoView rewardView
        , com.galvibex.android.app.view.common.InfoView speedView
        , com.galvibex.android.app.view.common.InfoView teamView
        , com.galvibex.android.app.view.UserBalanceActionBar userBalanceBar
    ) {
        super(bindingComponent, root, activeFriendsView, contentLayout, closeBtn, miningCapView, miningSessionView,
            miningUpgradeView, rewardView, speedView, teamView, userBalanceBar);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag. It makes hasPendingBindings report a pending pass
                // until executeBindings runs.
                mDirtyFlags = 0x2L;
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
        // A value of the wrong type throws ClassCastException. Otherwise nothing is stored, and id
        // 3 returns true.
        if (3 == variableId) {
            // the handler is only type-checked, this layout does not use it
            com.galvibex.android.app.ui.bottom_sheet.HowMiningWorksBottomSheetFragment handler = (com.galvibex.android.app.ui.bottom_sheet.HowMiningWorksBottomSheetFragment) variable;
        }
        else {
            // Any other id returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // No views are bound from data, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
}
