/*
 * Looks up the claiming sheet's views by id once, hands them to the superclass, and tracks
 * rebinding with one dirty-flag word guarded by the instance lock. The constructor maps the views,
 * clears the root's tag, registers the binding on the root and calls invalidateAll, which sets a
 * flag and schedules executeBindings. executeBindings only clears the flags, because nothing here
 * is bound from data.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class BottomSheetClaimingBindingImpl extends BottomSheetClaimingBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root FrameLayout, so the seven ids here plus the root give the size 8 passed below.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userBalanceView, 1);
        sViewsWithIds.put(R.id.informationButton, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.claimingComposeView, 4);
        sViewsWithIds.put(R.id.claimingView, 5);
        sViewsWithIds.put(R.id.showMeHow, 6);
        sViewsWithIds.put(R.id.loading, 7);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public BottomSheetClaimingBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks the tree under root once and stores each view whose id is in
        // sViewsWithIds at its mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private BottomSheetClaimingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses the slot its id was given above. For example, claimingView was put at 5,
        // so bindings[5] is cast to ClaimingView; renumbering a slot there means changing the
        // matching index here.
        super(bindingComponent, root
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (com.galvibex.android.app.view.common.ClaimingView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.galvibex.android.app.view.LoadingView) bindings[7]
            , (com.galvibex.android.app.view.button.ButtonView) bindings[6]
            , (com.galvibex.android.app.view.UserBalanceActionBar) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it, so the tag is not seen again as
        // binding markup.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with bit 0x4 alone rather than OR-ing into them; any
                // non-zero value keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x4L;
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
        // variables are only type-checked; this layout binds none of them
        boolean variableSet = true;
        if (3 == variableId) {
            com.galvibex.android.app.ui.bottom_sheet.ClaimingBottomSheetFragment fragment = (com.galvibex.android.app.ui.bottom_sheet.ClaimingBottomSheetFragment) variable;
        }
        else if (8 == variableId) {
            com.galvibex.android.app.viewModel.ClaimingViewModel vm = (com.galvibex.android.app.viewModel.ClaimingViewModel) variable;
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
