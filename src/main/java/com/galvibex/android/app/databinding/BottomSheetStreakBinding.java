/*
 * Holds the streak sheet's thirteen views as final fields, assigned once by the constructor in the
 * order the implementation passes them. The sheet declares no variables, so labels, timers and
 * buttons are all set from code. Both inflate methods end in inflateInternal with the sheet's
 * layout and no binding component. The one-argument form uses no parent and does not attach.
 */
package com.galvibex.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.LoadingView;
import com.galvibex.android.app.view.UserBalanceActionBar;
import com.galvibex.android.app.view.button.ButtonView;

/**
 * Base binding of bottom_sheet_streak (the daily check-in sheet): the header bar, the loading view,
 * the streak counter, today's reward and premium rows and the compose view of the days.
 */
public abstract class BottomSheetStreakBinding extends ViewDataBinding {
    @NonNull public final ButtonView buyPremiumBtn;
    @NonNull public final LinearLayout checkinTimerView;
    @NonNull public final LinearLayout contentView;
    /**
     * A ComposeView, so the per-day overview is drawn by content set from code, not by this
     * binding.
     */
    @NonNull public final ComposeView dailyOverviewView;
    @NonNull public final ButtonView getTodaysRewardButton;
    @NonNull public final UserBalanceActionBar header;
    @NonNull public final LinearLayout premiumIndicatorView;
    @NonNull public final TextView premiumUntilLabel;
    /**
     * The loading indicator is this app's LoadingView, held under the name progressView.
     */
    @NonNull public final LoadingView progressView;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final TextView timerLabel;
    @NonNull public final TextView titleLabel;
    @NonNull public final TextView valueLabel;

    /**
     * The binding component arrives as a plain Object and is passed straight on. The thirteen
     * views follow in a fixed order that the implementation's casts must match.
     */
    protected BottomSheetStreakBinding(Object _bindingComponent, View _root, ButtonView buyPremiumBtn, LinearLayout checkinTimerView, LinearLayout contentView, ComposeView dailyOverviewView, ButtonView getTodaysRewardButton, UserBalanceActionBar header, LinearLayout premiumIndicatorView, TextView premiumUntilLabel, LoadingView progressView, NestedScrollView scrollView, TextView timerLabel, TextView titleLabel, TextView valueLabel) {
        // Zero observed local fields, as nothing in the layout is observable.
        super(_bindingComponent, _root, 0);
        this.buyPremiumBtn = buyPremiumBtn;
        this.checkinTimerView = checkinTimerView;
        this.contentView = contentView;
        this.dailyOverviewView = dailyOverviewView;
        this.getTodaysRewardButton = getTodaysRewardButton;
        this.header = header;
        this.premiumIndicatorView = premiumIndicatorView;
        this.premiumUntilLabel = premiumUntilLabel;
        this.progressView = progressView;
        this.scrollView = scrollView;
        this.timerLabel = timerLabel;
        this.titleLabel = titleLabel;
        this.valueLabel = valueLabel;
    }

    @NonNull
    public static BottomSheetStreakBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach; the caller adds the root to the sheet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetStreakBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // No binding component is passed to inflateInternal.
        return ViewDataBinding.<BottomSheetStreakBinding>inflateInternal(inflater, R.layout.bottom_sheet_streak, root, attachToRoot, null);
    }
}
