/*
 * Re-runs one of twenty-eight composables whenever Compose invokes this object with a Composer and
 * an Integer. kind picks the target, and changed holds the change mask captured at the first call.
 * The targets follow two styles. Some receive the composer plus a mask rebuilt here from changed,
 * and invoke returns Unit for them. The others receive the raw captured mask, the composer and the
 * incoming Integer, and their result is returned as is.
 */
package com.galvibex.android.app.compose.view.lucky_game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.compose.view.assetLeaderboard.NoAssetLeaderboardKt;
import com.galvibex.android.app.compose.view.mining.MiningBoosterBottomSheetKt;
import com.galvibex.android.app.compose.view.profile.ProfileBottomSheetContentKt;
import com.galvibex.android.app.compose.view.referral.ReferralBottomSheetContentKt;
import com.galvibex.android.app.view.button.PlayButtonViewKt;
import com.galvibex.android.app.view.common.ClaimingViewKt;
import com.galvibex.android.app.view.game.LoadingGameViewComposeKt;
import com.galvibex.android.app.view.play.LeftIconsViewKt;
import com.galvibex.android.app.view.play.RightIconsComposeViewKt;
import com.galvibex.android.app.view.play.TicketMultiplierViewKt;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.q;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.s;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.w;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.k_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.m;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition callback; kind selects which composable is re-invoked with the captured changed flags.
public final class LuckyGameComposeDispatcher implements Function2 {
    /**
     * Selects the branch in invoke. Any value above 26 or below 0 reaches the default
     * ReferralSheetHeader branch.
     */
    public final int kind;
    /**
     * Change mask recorded when the composable first ran. It is never altered, so each
     * re-invocation starts from the same bits.
     */
    public final int changed;

    /**
     * Parameters arrive as (changed, kind), the reverse of the field order. A swapped call still
     * compiles but selects the wrong target.
     */
    public LuckyGameComposeDispatcher(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.kind;
        Composer composer = (Composer) composerObject;
        // The cast fails with ClassCastException for a non-Integer argument. In cases 0 to 4, case
        // 26 and the default, the unboxed value is then discarded, and intValue on a null throws
        // NullPointerException before any composable runs.
        Integer num = (Integer) changedObject;
        switch (i) {
            case 0:
                num.intValue();
                // Setting bit 0 of the mask asks Compose to run the call again instead of skipping
                // it, and the callee receives the result of updateChangedFlags. For example, a
                // captured changed of 0 becomes 1 before that update.
                NoLuckyGameKt.NoLuckyGame(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                MiningBoosterBottomSheetKt.MiningBoosterContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                MiningBoosterBottomSheetKt.fireIcon(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                ProfileBottomSheetContentKt.ProfileSheetHeader(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                ProfileBottomSheetContentKt.ProfileSheetContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5: {
                // From here through case 25, each branch passes the captured mask unmodified
                // together with the incoming int, and returns the helper's result instead of Unit.
                int intValue = num.intValue();
                return PlayButtonViewKt.recomposePlayButton(this.changed, composer, intValue);
            }
            case 6: {
                int intValue = num.intValue();
                return ClaimingViewKt.recomposeClaimingView(this.changed, composer, intValue);
            }
            case 7: {
                int intValue = num.intValue();
                return LoadingGameViewComposeKt.recomposeLoadingTitle(this.changed, composer, intValue);
            }
            case 8: {
                int intValue = num.intValue();
                return LoadingGameViewComposeKt.recomposeLoadingProgress(this.changed, composer, intValue);
            }
            case 9: {
                int intValue = num.intValue();
                return LoadingGameViewComposeKt.recomposeLoadingIcon(this.changed, composer, intValue);
            }
            case 10: {
                int intValue = num.intValue();
                return LoadingGameViewComposeKt.recomposeLoadingBackground(this.changed, composer, intValue);
            }
            case 11: {
                int intValue = num.intValue();
                return LoadingGameViewComposeKt.recomposeLoadingHint(this.changed, composer, intValue);
            }
            case 12: {
                int intValue = num.intValue();
                return LoadingGameViewComposeKt.recomposeLoadingHeader(this.changed, composer, intValue);
            }
            case 13: {
                int intValue = num.intValue();
                return LoadingGameViewComposeKt.recomposeLoadingFooter(this.changed, composer, intValue);
            }
            case 14: {
                int intValue = num.intValue();
                return LoadingGameViewComposeKt.recomposeLoadingContent(this.changed, composer, intValue);
            }
            case 15: {
                int intValue = num.intValue();
                return LoadingGameViewComposeKt.recomposeLoadingGameView(this.changed, composer, intValue);
            }
            case 16: {
                int intValue = num.intValue();
                return LeftIconsViewKt.recomposeLeftIcons(this.changed, composer, intValue);
            }
            case 17: {
                int intValue = num.intValue();
                return RightIconsComposeViewKt.recomposeRightIcons(this.changed, composer, intValue);
            }
            case 18: {
                int intValue = num.intValue();
                return TicketMultiplierViewKt.recomposeTicketMultiplier(this.changed, composer, intValue);
            }
            case 19: {
                int intValue = num.intValue();
                // Two imported packages each hold a class named a_2, so cases 19 and 23 use fully
                // qualified names. These cases recast composerObject, which is the same object as
                // composer.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a_2.a(this.changed, (Composer) composerObject, intValue);
            }
            case 20: {
                int intValue = num.intValue();
                // Cases 19 through 25 reach classes in the imported ad-renderer packages, sharing
                // this dispatcher with the app's own composables.
                return q.a(this.changed, composer, intValue);
            }
            case 21: {
                int intValue = num.intValue();
                return s.a(this.changed, composer, intValue);
            }
            case 22: {
                int intValue = num.intValue();
                return w.a(this.changed, composer, intValue);
            }
            case 23: {
                int intValue = num.intValue();
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a_2.a(this.changed, (Composer) composerObject, intValue);
            }
            case 24: {
                int intValue = num.intValue();
                return k_2.a(this.changed, composer, intValue);
            }
            case 25: {
                int intValue = num.intValue();
                return m.a(this.changed, composer, intValue);
            }
            case 26:
                num.intValue();
                // Case 26 and the default go back to the mask-rebuilding style used by cases 0 to
                // 4.
                NoAssetLeaderboardKt.NoAssetLeaderboard(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                ReferralBottomSheetContentKt.ReferralSheetHeader(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
