/*
 * Holds typed references to the how-to-win-tickets sheet's views: the action bar frame, scroll
 * content, leaderboard panel, draw progress panel, earn-more view, loading view and balance bar.
 * It also declares one settable flag, isShimmer. The subclass decides what setting the flag does
 * to the views, and the getter returns the stored value.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.view.DailyLeaderboardPanelView;
import com.galvibex.android.app.view.EarnMoreTicketsView;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.WeeklyDrawProgressPanelView;

public abstract class BottomSheetHowToWinTicketsBinding extends ViewDataBinding {
    /**
     * Zero observable fields, matching the 0 passed to the superclass.
     */
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final FrameLayout actionBarLayout;
    @NonNull
    public final NestedScrollView contentScrollView;
    @NonNull
    public final DailyLeaderboardPanelView dailyLeaderboardPanel;
    @NonNull
    public final EarnMoreTicketsView earnMoreTickets;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final UserBalanceActionBar userBalanceBar;
    @NonNull
    public final WeeklyDrawProgressPanelView weeklyDrawPanel;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public BottomSheetHowToWinTicketsBinding(DataBindingComponent _bindingComponent, View _root,
            FrameLayout actionBarLayout, NestedScrollView contentScrollView,
            DailyLeaderboardPanelView dailyLeaderboardPanel, EarnMoreTicketsView earnMoreTickets,
            LoadingView loadingView, UserBalanceActionBar userBalanceBar,
            WeeklyDrawProgressPanelView weeklyDrawPanel) {
        // There is no root frame parameter, so no view reference here corresponds to the root that
        // mapBindings puts in slot 0.
        super((Object) _bindingComponent, _root, 0);
        this.actionBarLayout = actionBarLayout;
        this.contentScrollView = contentScrollView;
        this.dailyLeaderboardPanel = dailyLeaderboardPanel;
        this.earnMoreTickets = earnMoreTickets;
        this.loadingView = loadingView;
        this.userBalanceBar = userBalanceBar;
        this.weeklyDrawPanel = weeklyDrawPanel;
    }

    /**
     * Holds the last value a subclass stored from setIsShimmer. It is null until the first call.
     */
    @Nullable
    protected Boolean mIsShimmer;

    /** Whether the sheet shows its loading state while the levels and the draw load. */
    public abstract void setIsShimmer(@Nullable Boolean isShimmer);

    @Nullable
    public Boolean getIsShimmer() {
        return mIsShimmer;
    }
}
