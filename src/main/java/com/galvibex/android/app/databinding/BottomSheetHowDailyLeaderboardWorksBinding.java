/*
 * Keeps the daily-leaderboard explainer's eight views as final fields, each set once by the
 * constructor. It declares no variables, so nothing here schedules a rebind. The single inflate
 * method goes through inflateInternal with the sheet's layout, passing no parent, no attach and no
 * binding component.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

/**
 * Base binding of the daily-leaderboard explainer (bottom_sheet_how_daily_leaderboard_works), in
 * the order BottomSheetHowDailyLeaderboardWorksBindingImpl hands the views on; actionButton is the
 * moreTicketsBtn view.
 */
public abstract class BottomSheetHowDailyLeaderboardWorksBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView description1;
    @NonNull
    public final TextView description2;
    @NonNull
    public final TextView description3;
    @NonNull
    public final TextView description4;
    @NonNull
    public final TextView description5;
    @NonNull
    public final ButtonView actionButton;
    @NonNull
    public final UserBalanceActionBar userBalanceView;

    /**
     * Arguments map one-to-one onto the fields in order; the five descriptions share a type, so
     * their order is kept only by position.
     */
    protected BottomSheetHowDailyLeaderboardWorksBinding(DataBindingComponent _bindingComponent, View _root,
            FrameLayout rootLayout, TextView description1, TextView description2, TextView description3,
            TextView description4, TextView description5, ButtonView actionButton, UserBalanceActionBar userBalanceView) {
        // Zero observed local fields, since the layout declares no variables.
        super((Object) _bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.description1 = description1;
        this.description2 = description2;
        this.description3 = description3;
        this.description4 = description4;
        this.description5 = description5;
        this.actionButton = actionButton;
        this.userBalanceView = userBalanceView;
    }

    @NonNull
    public static BottomSheetHowDailyLeaderboardWorksBinding inflate(@NonNull LayoutInflater inflater) {
        // The only inflate form, so a caller that needs a parent adds the returned root to it
        // afterwards.
        return ViewDataBinding.<BottomSheetHowDailyLeaderboardWorksBinding>inflateInternal(inflater, R.layout.bottom_sheet_how_daily_leaderboard_works, null, false, null);
    }
}
