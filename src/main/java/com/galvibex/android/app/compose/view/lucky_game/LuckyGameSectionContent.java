/*
 * Re-runs one of three composables with values captured at the first call, choosing the target by
 * kind. The shared payload field is cast to the type that target expects. The meaning of the
 * integer fields changes per kind, and so does which field carries the change mask.
 */
package com.galvibex.android.app.compose.view.lucky_game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.compose.view.game.common.CommonGamesComposablesKt;
import com.galvibex.android.app.compose.view.referral.ReferralRewardsSectionKt;
import com.galvibex.android.app.model.VirtualToken;
import com.galvibex.android.app.ui.activity.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition callback; kind selects which composable is re-invoked with the captured values.
public final class LuckyGameSectionContent implements Function2 {
    public final int kind;
    /**
     * Holds a HomeActivity for kind 0, a Function0 for kind 1 and a VirtualToken for any other
     * kind. A mismatch surfaces as ClassCastException in invoke.
     */
    public final Object payload;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    /**
     * Shortcut for kind 0 that stores the activity as payload. Here thirdValue is the change mask
     * that gets bit 0 forced.
     */
    public LuckyGameSectionContent(int firstValue, int secondValue, HomeActivity homeActivity, int thirdValue) {
        this.kind = 0;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.payload = homeActivity;
        this.thirdValue = thirdValue;
    }

    /**
     * General form, with kind as the last argument. Any kind other than 0 or 1 selects RewardBox.
     */
    public LuckyGameSectionContent(Object payload, int firstValue, int secondValue, int thirdValue, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.payload;
                ((Integer) changedObject).intValue();
                LuckyGameDailyStreakKt.LuckyGameDailyStreak(this.firstValue, this.secondValue, homeActivity, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.thirdValue | 1));
                return Unit.INSTANCE;
            case 1:
                Function0<Unit> callback = (Function0) this.payload;
                ((Integer) changedObject).intValue();
                // For this kind, secondValue is the mask that gets bit 0 forced, and thirdValue is
                // passed unchanged as the trailing argument.
                CommonGamesComposablesKt.loadMoreGames(this.firstValue, callback, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.secondValue | 1), this.thirdValue);
                return Unit.INSTANCE;
            default:
                VirtualToken virtualToken = (VirtualToken) this.payload;
                ((Integer) changedObject).intValue();
                ReferralRewardsSectionKt.RewardBox(virtualToken, this.firstValue, this.secondValue, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.thirdValue | 1));
                return Unit.INSTANCE;
        }
    }
}
