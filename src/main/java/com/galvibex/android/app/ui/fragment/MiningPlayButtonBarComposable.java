/*
 * Builds the compose content for the play fragment's mining button bar. Each composition reads the
 * view model's mining flag, streak, played games count and asset pack. It adds onboarding settings
 * from preferences and remote config, then passes all of this to MiningPlayButtonBar along with
 * values captured at construction. Three click handlers, PlayFragmentAction variants 0 to 2, are
 * remembered so they stay the same objects across recompositions for one fragment.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.galvibex.android.app.compose.view.play.MiningPlayButtonBarKt;
import com.galvibex.android.core.model.AssetPack;
import com.galvibex.android.core.utils.RemoteConfig;
import com.galvibex.android.app.model.Streak;
import com.galvibex.android.app.utility.PrefsUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class MiningPlayButtonBarComposable implements Function2 {
    public final PlayFragment fragment;
    /**
     * These are captured once, when the lambda is built; unlike the view model reads below, they
     * do not change on recomposition.
     */
    public final int val$currentStreak;
    public final boolean val$freeUserFlag;
    public final boolean val$toDraw;

    public MiningPlayButtonBarComposable(PlayFragment fragment, int currentStreak, boolean freeUserFlag, boolean toDraw) {
        this.fragment = fragment;
        this.val$currentStreak = currentStreak;
        this.val$freeUserFlag = freeUserFlag;
        this.val$toDraw = toDraw;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int flags = (Integer) changed;
        int stable = PlayFragment.$stable;
        // The body is skipped when the flags report no change and the composer allows skipping.
        if (composer2.shouldExecute((flags & 3) != 2, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1255245752, flags, -1,
                        "com.galvibex.android.app.ui.fragment.PlayFragment.setupMiningPlayButtonBar.<anonymous>.<anonymous> (PlayFragment.kt:105)");
            }
            PlayFragment playFragment = this.fragment;
            boolean miningEnabled = playFragment.getViewModel().miningEnabled;
            Streak streak = playFragment.getViewModel().streak;
            // Without a loaded streak, the bar gets a count of 0; the captured current streak is
            // passed separately.
            int streakCount = streak != null ? streak.getCurrentStreak() : 0;
            // This is true when the captured free user flag is set or tasks onboarding is still to
            // be shown.
            boolean freeOrTasksOnboarding = this.val$freeUserFlag || PrefsUtils.shouldShowTasksOnboarding(PrefsUtils.instance);
            boolean showMiningOnboarding = PrefsUtils.shouldShowMiningOnboarding(PrefsUtils.instance);
            int playedGamesCount = playFragment.getViewModel().playedGamesCount;
            RemoteConfig.Companion companion = RemoteConfig.Companion;
            // 3 is the default passed for the mining onboarding setting.
            int miningOnboarding = companion.getIntValue("app_onboarding_mining", 3);
            // Takes the smaller of the draw and tasks settings; with the defaults 1 and 0, the
            // result is 0.
            int drawOrTasksOnboarding = Math.min(companion.getIntValue("app_onboarding_draw", 1), companion.getIntValue("app_onboarding_tasks", 0));
            AssetPack assetPack = playFragment.getViewModel().assetPack;
            String closedImage = assetPack != null ? assetPack.getClosedImage() : null;
            // The flow itself is passed, not its current value.
            MutableStateFlow<Boolean> playButtonEnabled = playFragment.playButtonEnabled;
            boolean changedInstance = composer2.changedInstance(playFragment);
            Object rememberedValue = composer2.rememberedValue();
            // The three remembered slots are read in this order, so adding or reordering a handler
            // shifts which slot each one reads. Each handler is rebuilt only when the fragment
            // instance changes or its slot is empty.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new PlayFragmentAction(playFragment, 0);
                composer2.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            boolean changedInstance2 = composer2.changedInstance(playFragment);
            Object rememberedValue2 = composer2.rememberedValue();
            if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new PlayFragmentAction(playFragment, 1);
                composer2.updateRememberedValue(rememberedValue2);
            }
            Function0 function02 = (Function0) rememberedValue2;
            boolean changedInstance3 = composer2.changedInstance(playFragment);
            Object rememberedValue3 = composer2.rememberedValue();
            if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new PlayFragmentAction(playFragment, 2);
                composer2.updateRememberedValue(rememberedValue3);
            }
            Function0 function03 = (Function0) rememberedValue3;
            MiningPlayButtonBarKt.MiningPlayButtonBar(miningEnabled, this.val$currentStreak, streakCount, freeOrTasksOnboarding, this.val$toDraw,
                    showMiningOnboarding, playedGamesCount, miningOnboarding, drawOrTasksOnboarding, closedImage, playButtonEnabled,
                    function0, function02, function03, composer2, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
