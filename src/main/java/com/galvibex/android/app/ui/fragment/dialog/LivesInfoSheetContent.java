/*
 * Builds the bottom-sheet content for the lives info dialog, which Compose invokes with a column
 * scope, the composer and the change flags. It maps the fragment's Lives into one of three display
 * states. It remembers an action built from the fragment, hide function, coroutine scope and sheet
 * state. Both are then passed, together with the hide function, to LivesInfoBottomSheet.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.galvibex.android.app.compose.view.lives.LivesInfoContentKt;
import com.galvibex.android.app.compose.view.lives.LivesState;
import com.galvibex.android.app.model.Lives;
import com.galvibex.android.core.utils.DateUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class LivesInfoSheetContent implements Function3 {
    public final LivesInfoDialogFragment fragment;
    public final Function0 hideSheet;
    public final CoroutineScope coroutineScope;
    public final SheetState sheetState;

    public LivesInfoSheetContent(LivesInfoDialogFragment livesInfoDialogFragment, Function0 function0, CoroutineScope coroutineScope, SheetState sheetState) {
        this.fragment = livesInfoDialogFragment;
        this.hideSheet = function0;
        this.coroutineScope = coroutineScope;
        this.sheetState = sheetState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int changedFlags = ((Number) obj3).intValue();
        LivesInfoDialogFragment.Companion companion = LivesInfoDialogFragment.companion;
        // The flags masked with 17 equal 16 in the unchanged case, which skips to the group end;
        // any other result runs the body.
        if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(297276901, changedFlags, -1, "com.galvibex.android.app.ui.fragment.dialog.LivesInfoDialogFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (LivesInfoDialogFragment.kt:66)");
            }
            LivesInfoDialogFragment livesInfoDialogFragment = this.fragment;
            Lives lives = livesInfoDialogFragment.lives;
            // Unlimited lives take precedence over the count. Otherwise a count at or above the
            // maximum is Full (5 of 5, or 6 of 5), and 3 of 5 is OutOfLives with the next refill
            // time, using now when that time is absent. When the unlimited end time is missing, an
            // empty string is formatted in its place.
            LivesState unlimited = lives.getUnlimitedLivesActive() ? new LivesState.Unlimited(DateUtils.formatTimestamp(lives.getUnlimitedLivesUntilTimestamp() == null ? "" : lives.getUnlimitedLivesUntilTimestamp())) : lives.getNumberOfLives() >= lives.getMaxNumberOfLives() ? new LivesState.Full(lives.getNumberOfLives(), lives.getMaxNumberOfLives()) : new LivesState.OutOfLives(lives.getNumberOfLives(), lives.getMaxNumberOfLives(), DateUtils.formatTimestamp(lives.getNextLiveAddedTimestamp() == null ? DateUtils.now() : lives.getNextLiveAddedTimestamp()));
            // The remembered action is rebuilt when any of its four inputs changes; using | rather
            // than || makes every changed call run, so Compose records each input.
            boolean changed = composer.changedInstance(livesInfoDialogFragment) | composer.changed(this.hideSheet) | composer.changedInstance(this.coroutineScope) | composer.changed(this.sheetState);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new LivesInfoUnlimitedCheck(livesInfoDialogFragment, this.hideSheet, this.coroutineScope, this.sheetState);
                composer.updateRememberedValue(remembered);
            }
            // The hide function is passed directly, while the remembered LivesInfoUnlimitedCheck
            // goes in as the second action.
            LivesInfoContentKt.LivesInfoBottomSheet(unlimited, this.hideSheet, (Function0) remembered, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
