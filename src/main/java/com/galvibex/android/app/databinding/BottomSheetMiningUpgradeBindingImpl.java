/*
 * Concrete binding for the mining-upgrade sheet: it resolves four views into the base fields and
 * keeps a one-bit dirty mask. Unlike the other sheets, slot 0 is not passed to any field, so no
 * tag is cleared on it, and setVariable accepts every id without storing anything. executeBindings
 * only clears the mask.
 */
package com.galvibex.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;

public class BottomSheetMiningUpgradeBindingImpl extends BottomSheetMiningUpgradeBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.actionBarLayout, 1);
        sViewsWithIds.put(R.id.userBalanceView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.loadingView, 4);
    }

    public BottomSheetMiningUpgradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the highest listed index, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private BottomSheetMiningUpgradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields take slots 1 to 4 in parameter order, so bindings[4] feeds loadingView ahead of
        // bindings[3] for recyclerView.
        this(bindingComponent, root, (FrameLayout) bindings[1], (LoadingView) bindings[4],
                (RecyclerView) bindings[3], (UserBalanceActionBar) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    public BottomSheetMiningUpgradeBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout actionBarLayout, LoadingView loadingView, RecyclerView recyclerView,
            UserBalanceActionBar userBalanceView) {
        super(bindingComponent, root, actionBarLayout, loadingView, recyclerView, userBalanceView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only one flag exists here, 0x1, where the other sheets use 0x2.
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
        // Returns true for any variable id and keeps no reference to the value.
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
