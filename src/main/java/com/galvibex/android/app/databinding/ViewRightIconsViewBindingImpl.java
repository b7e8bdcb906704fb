/*
 * Binds the icons container, which includes six bubble layouts, and keeps their binding passes in
 * step. Changes reported by a child set one of six bits in dirtyFlags, and invalidateAll sets a
 * seventh bit and cascades to every child. hasPendingBindings checks this binding first and then
 * each child. executeBindings clears the local flags and then runs each child's pending bindings,
 * so one pass on this binding also brings every included bubble up to date.
 */
package com.galvibex.android.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galvibex.android.app.R_2;

public class ViewRightIconsViewBindingImpl extends ViewRightIconsViewBinding  {

    /**
     * Sized for eight binding slots. setIncludes(1, ...) declares that the view in slot 1 includes
     * six layouts in slots 2 to 7, each paired by position with its layout resource: referral
     * reward in 2, lucky games in 3, fortune wheel in 4, lotto in 5, weekly prizes in 6 and daily
     * leaderboard in 7.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
    static {
        includedLayouts.setIncludes(1, 
            new String[] {"view_referral_reward_bubble","view_lucky_games_bubble","view_fortune_wheel_bubble","view_lotto_prizes_bubble","view_weekly_prizes_bubble","view_daily_leaderboard_promo_bubble"},
            new int[] {2,3,4,5,6,7},
            new int[] {R_2.layout.view_referral_reward_bubble,
                R_2.layout.view_lucky_games_bubble,
                R_2.layout.view_fortune_wheel_bubble,
                R_2.layout.view_lotto_prizes_bubble,
                R_2.layout.view_weekly_prizes_bubble,
                R_2.layout.view_daily_leaderboard_promo_bubble});
    }

    /**
     * Bits 0x1 to 0x20 each mark one bubble as changed, and 0x40 marks a full invalidation; for
     * example, 0x44 means invalidated with a pending lucky games change.
     */
    public long dirtyFlags;

    public ViewRightIconsViewBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout iconsContainer, ViewDailyLeaderboardPromoBubbleBinding dailyLeaderboardPromoBubble, ViewFortuneWheelBubbleBinding fortuneWheelBubble, ViewLottoPrizesBubbleBinding lottoPrizesBubble, ViewLuckyGamesBubbleBinding luckyGamesBubble, ViewReferralRewardBubbleBinding referralRewardBubble, ViewWeeklyPrizesBubbleBinding weeklyPrizesBubble) {
        super(bindingComponent, root, iconsContainer, dailyLeaderboardPromoBubble, fortuneWheelBubble, lottoPrizesBubble, luckyGamesBubble, referralRewardBubble, weeklyPrizesBubble);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids do not follow the include-slot order: 0 is referral, 1 is daily
        // leaderboard, 2 is lucky games, 3 is weekly, 4 is lotto and 5 is fortune wheel. Any other
        // id returns false.
        if (localFieldId == 0) {
            return onChangeBubble0((ViewReferralRewardBubbleBinding) object, fieldId);
        } else if (localFieldId == 1) {
            return onChangeBubble1((ViewDailyLeaderboardPromoBubbleBinding) object, fieldId);
        } else if (localFieldId == 2) {
            return onChangeBubble2((ViewLuckyGamesBubbleBinding) object, fieldId);
        } else if (localFieldId == 3) {
            return onChangeBubble3((ViewWeeklyPrizesBubbleBinding) object, fieldId);
        } else if (localFieldId == 4) {
            return onChangeBubble4((ViewLottoPrizesBubbleBinding) object, fieldId);
        } else if (localFieldId == 5) {
            return onChangeBubble5((ViewFortuneWheelBubbleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * The second parameter receives the fieldId from onFieldChange. Only 0 counts, setting bit 0x1
     * and returning true; any other value leaves the flags unchanged and returns false.
     */
    private boolean onChangeBubble0(ViewReferralRewardBubbleBinding Bubble, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBubble1(ViewDailyLeaderboardPromoBubbleBinding Bubble, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the other handlers, with bit 0x4; if dirtyFlags is 0x40 when fieldId 0 arrives,
     * it becomes 0x44.
     */
    private boolean onChangeBubble2(ViewLuckyGamesBubbleBinding Bubble, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBubble3(ViewWeeklyPrizesBubbleBinding Bubble, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBubble4(ViewLottoPrizesBubbleBinding Bubble, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is the highest per-bubble bit, one below the 0x40 invalidate bit.
     */
    private boolean onChangeBubble5(ViewFortuneWheelBubbleBinding Bubble, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The base class receives the owner first, and then every included binding gets the same
        // owner, so all seven share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        referralRewardBubble.setLifecycleOwner(lifecycleOwner);
        luckyGamesBubble.setLifecycleOwner(lifecycleOwner);
        fortuneWheelBubble.setLifecycleOwner(lifecycleOwner);
        lottoPrizesBubble.setLifecycleOwner(lifecycleOwner);
        weeklyPrizesBubble.setLifecycleOwner(lifecycleOwner);
        dailyLeaderboardPromoBubble.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing it; this layout binds no variables of its own.
        return true;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR, so any pending per-bubble bits are replaced by the single 0x40
            // bit.
            dirtyFlags = 0x40L;
        }
        // Each child is invalidated as well so the next pass rebinds its views, not just this
        // container's.
        referralRewardBubble.invalidateAll();
        luckyGamesBubble.invalidateAll();
        fortuneWheelBubble.invalidateAll();
        lottoPrizesBubble.invalidateAll();
        weeklyPrizesBubble.invalidateAll();
        dailyLeaderboardPromoBubble.invalidateAll();
        // Called last, after every child is marked dirty, so the scheduled pass sees them all
        // pending.
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        // Checks the local flags first; a nonzero value makes the children's state irrelevant.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The first child reporting pending work ends the scan, so one pending bubble alone is
        // enough to return true.
        if (referralRewardBubble.hasPendingBindings()) {
            return true;
        }
        if (luckyGamesBubble.hasPendingBindings()) {
            return true;
        }
        if (fortuneWheelBubble.hasPendingBindings()) {
            return true;
        }
        if (lottoPrizesBubble.hasPendingBindings()) {
            return true;
        }
        if (weeklyPrizesBubble.hasPendingBindings()) {
            return true;
        }
        if (dailyLeaderboardPromoBubble.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, so the same six child passes run whichever
            // bits were set.
            dirtyFlags = 0L;
        }
        // executeBindingsOn runs each child's pass; the order follows the include slots 2 to 7.
        ViewDataBinding.executeBindingsOn(referralRewardBubble);
        ViewDataBinding.executeBindingsOn(luckyGamesBubble);
        ViewDataBinding.executeBindingsOn(fortuneWheelBubble);
        ViewDataBinding.executeBindingsOn(lottoPrizesBubble);
        ViewDataBinding.executeBindingsOn(weeklyPrizesBubble);
        ViewDataBinding.executeBindingsOn(dailyLeaderboardPromoBubble);
    }

}
