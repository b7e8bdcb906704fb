/*
 * Holds a VirtualToken, the caller's change flags and a variant number, and when invoked with a
 * Composer and an Int it calls one of three token composables again with those captured values.
 * Variant 0 picks WelcomeGiftBottomSheetKt.rewardSection, 1 picks
 * DrawBottomSheetContentKt.mainPrizeRow, and any other value falls to
 * ReferralRewardsSectionKt.InviteeRewardSection. The Int argument is only unboxed, and the flags
 * come from the captured $$changed.
 */
package com.galvibex.android.app.compose.view.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.compose.view.draw.DrawBottomSheetContentKt;
import com.galvibex.android.app.compose.view.referral.ReferralRewardsSectionKt;
import com.galvibex.android.app.model.VirtualToken;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TokenSheetLambda implements Function2 {
    public final int $$default$0;
    public final VirtualToken $virtualToken;
    public final int $$changed;

    public TokenSheetLambda(VirtualToken virtualToken, int changed, int variant) {
        this.$$default$0 = variant;
        this.$virtualToken = virtualToken;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        // Each branch sets bit 0 of the captured flags before updateChangedFlags, so a $$changed
        // of 6 becomes 7 while 7 stays 7. A variant such as 2 or -1 takes the default branch.
        switch ($$default$0) {
            case 0: {
                // Unboxing throws NullPointerException for a null Int, and the value itself is
                // dropped.
                num.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                WelcomeGiftBottomSheetKt.rewardSection($virtualToken, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                num.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                DrawBottomSheetContentKt.mainPrizeRow($virtualToken, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                num.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                ReferralRewardsSectionKt.InviteeRewardSection($virtualToken, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
