/*
 * Finds the daily-leaderboard help sheet's views by id and passes the root, five description
 * texts, a button and the balance bar to the abstract binding. It then clears the root's tag,
 * registers the binding on the root and calls invalidateAll, which sets one flag and schedules a
 * rebind. executeBindings only resets the flags, because nothing is bound from data, and
 * setVariable reports true for every call.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;

public class BottomSheetHowDailyLeaderboardWorksBindingImpl extends BottomSheetHowDailyLeaderboardWorksBinding  {

    /**
     * Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root
     * FrameLayout, so nine ids plus the root give the size 10 used below.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBarLayout, 1);
        sViewsWithIds.put(R.id.userBalanceView, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.description1, 4);
        sViewsWithIds.put(R.id.description2, 5);
        sViewsWithIds.put(R.id.description3, 6);
        sViewsWithIds.put(R.id.description4, 7);
        sViewsWithIds.put(R.id.description5, 8);
        sViewsWithIds.put(R.id.moreTicketsBtn, 9);
    }

    public BottomSheetHowDailyLeaderboardWorksBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings scans the tree under root and puts each listed view at its mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private BottomSheetHowDailyLeaderboardWorksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot mapped above. For example, moreTicketsBtn is at 9, so
        // bindings[9] becomes the ButtonView. Slots 1 and 3 are not passed to the superclass.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.galvibex.android.app.view.button.ButtonView) bindings[9]
            , (com.galvibex.android.app.view.UserBalanceActionBar) bindings[2]
            );
        // these views are only type-checked
        android.widget.LinearLayout actionBarLayout = (android.widget.LinearLayout) bindings[1];
        androidx.core.widget.NestedScrollView contentLayout = (androidx.core.widget.NestedScrollView) bindings[3];
        // Clears the root's tag once mapping is done, since rootLayout is the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x1 alone in place of any earlier flags, so hasPendingBindings returns
                // true until executeBindings runs.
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
        // Accepts any id and value without keeping either, and always reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags under the same lock that invalidateAll uses ends the pending state;
        // no views are updated because nothing is bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
