/*
 * Implements a two-argument Kotlin function that receives a Composer and an Integer and, by a
 * selector fixed at construction, re-runs one composable with a captured target object and flags.
 * Most branches either hand the Composer, flags and Integer straight to a static helper, or call a
 * composable with updateChangedFlags(1 | flags) and return Unit. Case 10 instead holds a full
 * composable body: it reads state from a fragment's view model and preferences, remembers three
 * button actions, and draws the play button bar, or skips that work when the Composer allows it.
 */
package androidx.compose.animation.core;

import android.app.Activity;

import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.client.rpc.response.AssetLeaderboardRanking;
import com.galvibex.android.app.compose.view.assetLeaderboard.AssetLeaderboardKt;
import com.galvibex.android.app.compose.view.cards.AvatarCardDetailBottomSheetKt;
import com.galvibex.android.app.compose.view.common.HowToWinCashBottomSheetKt;
import com.galvibex.android.app.compose.view.common.SectionItemData;
import com.galvibex.android.app.compose.view.draw.DrawBottomSheetContentKt;
import com.galvibex.android.app.compose.view.lives.LivesInfoContentKt;
import com.galvibex.android.app.compose.view.lives.LivesState;
import com.galvibex.android.app.compose.view.lucky_game.LuckyGamePrizePoolKt;
import com.galvibex.android.app.compose.view.play.PlayButtonCashlessKt;
import com.galvibex.android.app.compose.view.tasks.TaskCardKt;
import com.galvibex.android.app.model.AssetPack;
import com.galvibex.android.app.model.AvatarPart;
import com.galvibex.android.app.model.SecondaryPrize;
import com.galvibex.android.app.model.Streak;
import com.galvibex.android.app.model.assetLeaderboard.Reward;
import com.galvibex.android.app.model.luckyGame.LuckyGame;
import com.galvibex.android.app.model.telegram.Task;
import com.galvibex.android.app.ui.activity.HomeActivity;
import com.galvibex.android.app.ui.fragment.CashLessPlayFragment;
import com.galvibex.android.app.ui.fragment.PlayButtonAction;
import com.galvibex.android.app.utility.PrefsUtils;
import com.galvibex.android.app.view.play.LeftIconsViewKt;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.MutableStateFlow;

/** Composable restart lambda whose body is chosen by the selector passed at construction. */
public final class d implements Function2 {
    /**
     * Values 0 to 15 pick the matching case; any other value reaches the default branch, which
     * expects a LivesState target.
     */
    public final int a;
    /**
     * Captured object whose runtime type must match the selector's case; it is cast without a
     * check, so a mismatch throws ClassCastException on the first invocation.
     */
    public final Object c;
    /**
     * Flags are passed through unchanged to the delegating helpers, with bit 1 set before
     * updateChangedFlags in the direct composable calls, and as the second argument of
     * PlayButtonCashless in case 10.
     */
    public final int b;

    /**
     * Parameter order (target, flags, selector) differs from the field order, so swapping the two
     * ints at a call site would silently change which branch runs.
     */
    public d(final Object target, final int flags, final int selector) {
        this.a = selector;
        this.c = target;
        this.b = flags;
    }

    /**
     * The first argument must be a Composer and the second an Integer; several branches only unbox
     * or call getClass on the Integer, which throws NullPointerException if it is null and
     * otherwise discards it.
     */
    @Override
    public final Object invoke(final Object first, final Object second) {
        int selector = this.a;
        int flags = this.b;
        Object target = this.c;
        switch (selector) {
            case 0: {
                return InfiniteTransition.a((InfiniteTransition) target, flags, (Composer) first, (Integer) second);
            }
            case 1: {
                return LazySaveableStateHolderKt.c((Function3) target, flags, (Composer) first, (Integer) second);
            }
            case 2: {
                return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) target, flags, (Composer) first, (Integer) second);
            }
            case 3: {
                return CoreTextFieldKt.j((TextFieldSelectionManager) target, flags, (Composer) first, (Integer) second);
            }
            case 4: {
                return TextLinkScope.m((TextLinkScope) target, flags, (Composer) first, (Integer) second);
            }
            case 5: {
                AvatarPart part = (AvatarPart) target;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                // The caller's Integer is ignored; the flags come from the captured field with the
                // low bit set, so captured flags 4 become 5 before updateChangedFlags.
                AvatarCardDetailBottomSheetKt.AvatarPartDetail(part, composer, RecomposeScopeImplKt.updateChangedFlags(1 | flags));
                return Unit.INSTANCE;
            }
            case 6: {
                SectionItemData data = (SectionItemData) target;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                HowToWinCashBottomSheetKt.SectionItem(data, composer, RecomposeScopeImplKt.updateChangedFlags(1 | flags));
                return Unit.INSTANCE;
            }
            case 7: {
                SecondaryPrize prize = (SecondaryPrize) target;
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                // getClass on the Integer serves only as a null check before the captured flags
                // are used in the same way as the neighbouring branches.
                DrawBottomSheetContentKt.SecondaryPrizeItem(prize, composer, RecomposeScopeImplKt.updateChangedFlags(1 | flags));
                return Unit.INSTANCE;
            }
            case 8: {
                LuckyGame game = (LuckyGame) target;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                LuckyGamePrizePoolKt.LuckyGamePrizePool(game, composer, RecomposeScopeImplKt.updateChangedFlags(1 | flags));
                return Unit.INSTANCE;
            }
            case 9: {
                Task task = (Task) target;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                TaskCardKt.TaskCard(task, composer, RecomposeScopeImplKt.updateChangedFlags(1 | flags));
                return Unit.INSTANCE;
            }
            case 10: {
                CashLessPlayFragment fragment = (CashLessPlayFragment) target;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                int stable = CashLessPlayFragment.stable;
                // When the low two bits of changed equal 2 (for example changed 2 or 6) the first
                // argument is false and the Composer may skip; any other pattern, such as 0, 1 or
                // 3, passes true.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Tracing is opt-in, and the start event must be matched by the end event
                        // after PlayButtonCashless.
                        ComposerKt.traceEventStart(566464712, changed, -1,
                                "com.galvibex.android.app.ui.fragment.CashLessPlayFragment.setupMiningPlayButtonBar.<anonymous>.<anonymous> (CashLessPlayFragment.kt:93)");
                    }
                    boolean isMining = fragment.getViewModel().isMining;
                    Streak streak = fragment.getViewModel().streak;
                    // A missing streak is treated as zero rather than propagating null.
                    int currentStreak = streak != null ? streak.getCurrentStreak() : 0;
                    boolean prefsEnabled = PrefsUtils.isEnabled(PrefsUtils.preferences);
                    int miningCount = fragment.getViewModel().miningCount;
                    boolean storedFlag = PrefsUtils.readBoolean(true);
                    AssetPack assetPack = fragment.getViewModel().assetPack;
                    // Without an asset pack the closed image stays null and is passed on as null.
                    String closedImage = assetPack != null ? assetPack.getClosedImage() : null;
                    MutableStateFlow<Boolean> playButtonState = fragment.playButtonState;
                    // Each rememberedValue call reads the next remembered slot in order, so the
                    // three remember blocks must keep this sequence across recompositions or the
                    // actions would be read from the wrong slots.
                    boolean changedInstance = composer.changedInstance(fragment);
                    Object firstRemembered = composer.rememberedValue();
                    if (changedInstance || firstRemembered == Composer.Companion.getEmpty()) {
                        // A new action is built when the fragment instance differs from the last
                        // composition or nothing was stored yet; otherwise the cached action is
                        // reused.
                        firstRemembered = new PlayButtonAction(fragment, 0);
                        composer.updateRememberedValue(firstRemembered);
                    }
                    Function0 firstAction = (Function0) firstRemembered;
                    boolean changedInstance1 = composer.changedInstance(fragment);
                    Object secondRemembered = composer.rememberedValue();
                    if (changedInstance1 || secondRemembered == Composer.Companion.getEmpty()) {
                        secondRemembered = new PlayButtonAction(fragment, 1);
                        composer.updateRememberedValue(secondRemembered);
                    }
                    Function0 secondAction = (Function0) secondRemembered;
                    boolean changedInstance2 = composer.changedInstance(fragment);
                    Object thirdRemembered = composer.rememberedValue();
                    if (changedInstance2 || thirdRemembered == Composer.Companion.getEmpty()) {
                        thirdRemembered = new PlayButtonAction(fragment, 2);
                        composer.updateRememberedValue(thirdRemembered);
                    }
                    Function0 thirdAction = (Function0) thirdRemembered;
                    // this.b is the same value as the local flags, and both trailing int arguments
                    // are passed as 0.
                    PlayButtonCashlessKt.PlayButtonCashless(isMining, this.b, currentStreak, prefsEnabled, miningCount,
                            storedFlag, closedImage, playButtonState, firstAction, secondAction, thirdAction,
                            composer, 0, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the output of the previous composition in place of re-running
                    // the body.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                // Unlike cases 5 to 9, this and the next branch pass the raw flags and the
                // caller's Integer straight to the helper.
                return LeftIconsViewKt.recomposeLeftIcons((HomeActivity) target, flags, (Composer) first, (Integer) second);
            }
            case 12: {
                // The Integer is unboxed here, so a null second argument throws
                // NullPointerException before t.a runs.
                return t.a((Activity) target, flags, (Composer) first, ((Integer) second).intValue());
            }
            case 13: {
                AssetLeaderboardRanking ranking = (AssetLeaderboardRanking) target;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                AssetLeaderboardKt.RankingItem(ranking, composer, RecomposeScopeImplKt.updateChangedFlags(1 | flags));
                return Unit.INSTANCE;
            }
            case 14: {
                List list = (List) target;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                // The whole list is passed as a single target, so its element type is not checked
                // here.
                AssetLeaderboardKt.RankingList(list, composer, RecomposeScopeImplKt.updateChangedFlags(1 | flags));
                return Unit.INSTANCE;
            }
            case 15: {
                Reward reward = (Reward) target;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                AssetLeaderboardKt.RewardItem(reward, composer, RecomposeScopeImplKt.updateChangedFlags(1 | flags));
                return Unit.INSTANCE;
            }
            // Catch-all branch for selector 16 and any unlisted value; like case 7, it null-checks
            // the Integer with getClass.
            default: {
                LivesState state = (LivesState) target;
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                LivesInfoContentKt.LivesInfoContent(state, composer, RecomposeScopeImplKt.updateChangedFlags(1 | flags));
                return Unit.INSTANCE;
            }
        }
    }
}
