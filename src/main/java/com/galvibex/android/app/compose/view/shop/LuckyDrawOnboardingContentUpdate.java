/*
 * Packs two captured arguments and a changed mask for one of eight composable calls, so the call
 * can be replayed on recomposition. The constructor fixes variant, and invoke casts first and
 * second to the types that variant expects, so a mismatched pair throws ClassCastException. Cases
 * 0 to 5 call a shop, sign post or save streak composable with the mask normalized by
 * updateChangedFlags(1 | changed). Case 6 and every other variant pass the raw mask and the
 * incoming Integer to the callee and return whatever it returns.
 */
package com.galvibex.android.app.compose.view.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.compose.view.signpost.SignpostDialogKt;
import com.galvibex.android.app.compose.view.streak.SaveStreakDialogCallback;
import com.galvibex.android.app.compose.view.streak.SaveStreakDialogKt;
import com.galvibex.android.app.model.Draw;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.model.ShopItem;
import com.galvibex.android.app.model.Streak;
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard;
import com.galvibex.android.app.ui.activity.HomeActivity;
import com.galvibex.android.app.view.play.TicketMultiplierViewKt;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.z;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes one of several composables with two captured arguments; {@code variant} picks which. */
public final class LuckyDrawOnboardingContentUpdate implements Function2 {
    public final int variant;
    /**
     * Holds a ShopItem, Modifier, NewGame, Streak, Level or z depending on variant, and is paired
     * with second as invoke reads them.
     */
    public final Object first;
    public final Object second;
    public final int changed;

    public LuckyDrawOnboardingContentUpdate(Object first, Object second, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 to 6, negatives included, lands in default, which casts first
        // to z.
        switch (this.variant) {
            case 0:
                ShopItem shopItem = (ShopItem) this.first;
                Function0<Unit> function0 = (Function0) this.second;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // In cases 0 to 5 the Integer is unboxed but its value is unused; a null there
                // throws NullPointerException.
                BuyShopItemBottomSheetKt.i(shopItem, function0, composer, RecomposeScopeImplKt.updateChangedFlags(1 | this.changed));
                return Unit.INSTANCE;
            case 1:
                Modifier modifier = (Modifier) this.first;
                Draw draw = (Draw) this.second;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                SignpostDialogKt.f(modifier, draw, composer2, RecomposeScopeImplKt.updateChangedFlags(1 | this.changed));
                return Unit.INSTANCE;
            case 2:
                Modifier modifier2 = (Modifier) this.first;
                AssetLeaderboard leaderboard = (AssetLeaderboard) this.second;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                SignpostDialogKt.e(modifier2, leaderboard, composer3, RecomposeScopeImplKt.updateChangedFlags(1 | this.changed));
                return Unit.INSTANCE;
            // Unlike the other sign post cases, NewGame comes first and Modifier second here, and
            // the third argument to SignpostDialogKt.d is always true.
            case 3:
                NewGame newGame = (NewGame) this.first;
                Modifier modifier3 = (Modifier) this.second;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                SignpostDialogKt.d(newGame, modifier3, true, composer4, RecomposeScopeImplKt.updateChangedFlags(1 | this.changed));
                return Unit.INSTANCE;
            case 4:
                Modifier modifier4 = (Modifier) this.first;
                HomeActivity.SignPostType signPostType = (HomeActivity.SignPostType) this.second;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                SignpostDialogKt.a(modifier4, signPostType, composer5, RecomposeScopeImplKt.updateChangedFlags(1 | this.changed));
                return Unit.INSTANCE;
            case 5:
                Streak streak = (Streak) this.first;
                SaveStreakDialogCallback callback = (SaveStreakDialogCallback) this.second;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                SaveStreakDialogKt.a(streak, callback, composer6, RecomposeScopeImplKt.updateChangedFlags(1 | this.changed));
                return Unit.INSTANCE;
            // This branch and the default neither set the lowest bit nor call updateChangedFlags.
            // They pass changed as captured plus the unboxed second argument, and return the
            // callee's value instead of Unit.INSTANCE.
            case 6:
                Level level = (Level) this.first;
                FragmentActivity activity = (FragmentActivity) this.second;
                return TicketMultiplierViewKt.c(level, activity, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                z renderer = (z) this.first;
                Function2 function2 = (Function2) this.second;
                return z.a(renderer, function2, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
