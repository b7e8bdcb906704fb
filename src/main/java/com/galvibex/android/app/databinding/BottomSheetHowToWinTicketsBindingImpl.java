/*
 * Concrete binding for the how-to-win-tickets sheet. Construction maps the views, stores them
 * through the field-taking constructor, and then tags the root and marks the binding dirty.
 * setIsShimmer is the only member that changes a view: it stores the flag and shows or hides
 * loadingView at once, without going through the dirty flags.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.DailyLeaderboardPanelView;
import com.galvibex.android.app.view.EarnMoreTicketsView;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.WeeklyDrawProgressPanelView;

public class BottomSheetHowToWinTicketsBindingImpl extends BottomSheetHowToWinTicketsBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id is given slot 0, and the constructor does not read it. Unlike the other sheets,
        // this binding has no root frame field, so no root tag is cleared.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBarLayout, 1);
        sViewsWithIds.put(R.id.userBalanceView, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.dailyLeaderboardPanel, 6);
        sViewsWithIds.put(R.id.weeklyDrawPanel, 7);
        sViewsWithIds.put(R.id.earnMoreTickets, 8);
    }

    /** Inflation: the views come from the layout by their ids (slot 5, the title, has no field). */
    public BottomSheetHowToWinTicketsBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // The size 9 is one above the highest slot, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private BottomSheetHowToWinTicketsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, so slot 4 (the content layout) becomes
        // contentScrollView and slot 3 becomes loadingView after it.
        this(bindingComponent, root, (FrameLayout) bindings[1], (NestedScrollView) bindings[4],
                (DailyLeaderboardPanelView) bindings[6], (EarnMoreTicketsView) bindings[8],
                (LoadingView) bindings[3], (UserBalanceActionBar) bindings[2],
                (WeeklyDrawProgressPanelView) bindings[7]);
        // Runs after every field is stored, so the root tag and the first rebind request see a
        // complete binding.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Builds the binding from views a caller supplies. It sets no root tag and does not
     * invalidate, so mDirtyFlags stays at its default 0.
     */
    public BottomSheetHowToWinTicketsBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout actionBarLayout, NestedScrollView contentScrollView,
            DailyLeaderboardPanelView dailyLeaderboardPanel, EarnMoreTicketsView earnMoreTickets,
            LoadingView loadingView, UserBalanceActionBar userBalanceBar,
            WeeklyDrawProgressPanelView weeklyDrawPanel) {
        super(bindingComponent, root, actionBarLayout, contentScrollView, dailyLeaderboardPanel, earnMoreTickets,
                loadingView, userBalanceBar, weeklyDrawPanel);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the flag under the lock, then requests a rebind outside it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true only between invalidateAll (or the mapping constructor) and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setIsShimmer(@Nullable Boolean isShimmer) {
        // Stores the value for getIsShimmer before changing the view. The change happens
        // immediately, not through the dirty flags, so executeBindings never reapplies it.
        mIsShimmer = isShimmer;
        // Boolean.TRUE.equals treats null as false. For example, null or FALSE gives GONE, which
        // hides the view and frees its space, while TRUE gives VISIBLE.
        loadingView.setVisibility(Boolean.TRUE.equals(isShimmer) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and ignored, so isShimmer can only be set by calling setIsShimmer
        // directly.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the flags only; the loading view's visibility is handled by setIsShimmer.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
}
