/*
 * Abstract binding that carries the daily leaderboard promo bubble's two frame layouts and its
 * text view to callers. A subclass finds the views and passes them to the constructor, and the
 * super call with 0 registers no observable fields.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the daily leaderboard promo bubble views. Each is assigned once in the constructor and
 * marked non-null.
 */
public abstract class ViewDailyLeaderboardPromoBubbleBinding extends ViewDataBinding  {

    @NonNull
    public final FrameLayout dailyLeaderboardPromo;
    /**
     * This field and dailyLeaderboardPromo are both FrameLayouts, so only the constructor's
     * argument order decides which view lands in which field.
     */
    @NonNull
    public final FrameLayout dailyLeaderboardPromoText;
    @NonNull
    public final TextView dailyLeaderboardText;

    public ViewDailyLeaderboardPromoBubbleBinding(DataBindingComponent bindingComponent, View root, FrameLayout dailyLeaderboardPromo, FrameLayout dailyLeaderboardPromoText, TextView dailyLeaderboardText) {
        super((Object) bindingComponent, root, 0);
        this.dailyLeaderboardPromo = dailyLeaderboardPromo;
        this.dailyLeaderboardPromoText = dailyLeaderboardPromoText;
        this.dailyLeaderboardText = dailyLeaderboardText;
    }

}
