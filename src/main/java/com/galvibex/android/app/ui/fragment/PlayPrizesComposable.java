/*
 * Compose content lambda for a play-prizes screen that draws the mining play button bar from
 * values captured when it was built. Its three button actions are PlayPrizesDetailAction objects
 * in modes 2, 0 and 1. Each is cached in the composition and rebuilt only when the fragment
 * instance changes, so recomposition reuses the same action objects. The fragment's loading flow
 * is passed straight to the bar.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.galvibex.android.app.compose.view.play.MiningPlayButtonBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

/* compiled from: PlayPrizesDetailFragment.kt */
public final class PlayPrizesComposable implements Function2 {
    /**
     * These values are fixed at construction, so the bar sees new ones only when a new instance of
     * this lambda is created and composed.
     */
    public final int $tickets;
    public final int $numTicketsPerPlay;
    public final boolean $loggedIn;
    public final boolean $tvUi;
    public final int $progressPercent;
    public final int $level;
    public final PlayPrizesDetailFragment fragment;

    public PlayPrizesComposable(int i, int i2, boolean z, boolean z2, int i3, int i4, PlayPrizesDetailFragment playPrizesDetailFragment) {
        this.$tickets = i;
        this.$numTicketsPerPlay = i2;
        this.$loggedIn = z;
        this.$tvUi = z2;
        this.$progressPercent = i3;
        this.$level = i4;
        this.fragment = playPrizesDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Holds the change flags the composer passes with each call.
        int intValue = (Integer) obj2;
        PlayPrizesDetailFragment.Companion companion = PlayPrizesDetailFragment.INSTANCE;
        // When the low two bits equal 2, the body may be skipped and skipToGroupEnd keeps the
        // earlier output. A flag value of 0 or 3 makes the first argument true, which asks for the
        // body to run.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Trace start and end are each guarded by the same check and must stay paired around
            // the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2038273741, intValue, -1, "com.galvibex.android.app.ui.fragment.PlayPrizesDetailFragment.loaded.<anonymous>.<anonymous> (PlayPrizesDetailFragment.kt:192)");
            }
            PlayPrizesDetailFragment playPrizesDetailFragment = this.fragment;
            MutableStateFlow<Boolean> mutableStateFlow = playPrizesDetailFragment.loadingState;
            // Each remember block reuses the cached slot value unless the fragment instance
            // changed or the slot is still empty. Remembered slots are read in call order, so
            // these three blocks must keep their order across recompositions.
            boolean changedInstance = composer.changedInstance(playPrizesDetailFragment);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new PlayPrizesDetailAction(playPrizesDetailFragment, 2);
                composer.updateRememberedValue(rememberedValue);
            }
            // Mode 2 action, passed as the first of the three callbacks.
            Function0 function0 = (Function0) rememberedValue;
            boolean changedInstance2 = composer.changedInstance(playPrizesDetailFragment);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new PlayPrizesDetailAction(playPrizesDetailFragment, 0);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 function02 = (Function0) rememberedValue2;
            boolean changedInstance3 = composer.changedInstance(playPrizesDetailFragment);
            Object rememberedValue3 = composer.rememberedValue();
            if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new PlayPrizesDetailAction(playPrizesDetailFragment, 1);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function0 function03 = (Function0) rememberedValue3;
            // Arguments are positional. The false, 0 and null literals fill parameters this screen
            // does not drive. The last two integers are fixed flags handed through to the
            // composer, so adding or reordering arguments means those must change together.
            MiningPlayButtonBarKt.MiningPlayButtonBar(false, this.$tickets, this.$numTicketsPerPlay, this.$loggedIn, false, this.$tvUi, 0, this.$progressPercent, this.$level, null, mutableStateFlow, function0, function02, function03, composer, 806903808, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted bar in place without re-reading the captured
            // values.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
