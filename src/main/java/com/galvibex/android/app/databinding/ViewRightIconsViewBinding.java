/*
 * Abstract base for the right-side icons binding. It holds the icon container and the bindings of
 * six included bubble layouts, each in a final field set once in the constructor. The constructor
 * reserves six observed local fields in the superclass; the subclass's onFieldChange expects ids 0
 * to 5, one per bubble.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewRightIconsViewBinding extends ViewDataBinding  {

    /**
     * Final and assigned exactly once, to 0, in the static initializer below.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final LinearLayout iconsContainer;
    /**
     * Each bubble is reached through its own binding rather than as a plain view, so its views are
     * read through that binding's fields, for example luckyGamesBubble.promoFrame.
     */
    @NonNull
    public final ViewDailyLeaderboardPromoBubbleBinding dailyLeaderboardPromoBubble;
    @NonNull
    public final ViewFortuneWheelBubbleBinding fortuneWheelBubble;
    @NonNull
    public final ViewLottoPrizesBubbleBinding lottoPrizesBubble;
    @NonNull
    public final ViewLuckyGamesBubbleBinding luckyGamesBubble;
    @NonNull
    public final ViewReferralRewardBubbleBinding referralRewardBubble;
    @NonNull
    public final ViewWeeklyPrizesBubbleBinding weeklyPrizesBubble;

    static {
        DEFAULT_VALUE = 0;
    }

    public ViewRightIconsViewBinding(DataBindingComponent bindingComponent, View root, LinearLayout iconsContainer, ViewDailyLeaderboardPromoBubbleBinding dailyLeaderboardPromoBubble, ViewFortuneWheelBubbleBinding fortuneWheelBubble, ViewLottoPrizesBubbleBinding lottoPrizesBubble, ViewLuckyGamesBubbleBinding luckyGamesBubble, ViewReferralRewardBubbleBinding referralRewardBubble, ViewWeeklyPrizesBubbleBinding weeklyPrizesBubble) {
        // Six observed fields: one per included bubble layout
        super((Object) bindingComponent, root, 6);
        // Stores references only; the child bindings are built by the caller and passed in.
        this.iconsContainer = iconsContainer;
        this.dailyLeaderboardPromoBubble = dailyLeaderboardPromoBubble;
        this.fortuneWheelBubble = fortuneWheelBubble;
        this.lottoPrizesBubble = lottoPrizesBubble;
        this.luckyGamesBubble = luckyGamesBubble;
        this.referralRewardBubble = referralRewardBubble;
        this.weeklyPrizesBubble = weeklyPrizesBubble;
    }

}
