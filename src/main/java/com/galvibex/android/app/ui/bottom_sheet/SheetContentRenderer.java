/*
 * Compose content lambda for three bottom sheets: level chest (type 0), rating (type 1) and unlock
 * event (any other type). Compose calls it with the column scope, the Composer and the change-flag
 * integer. Each branch skips its work when the flags and composer allow it. Otherwise it builds
 * dismiss and action callbacks and stores them as remembered values in the composition, recreating
 * them only when the coroutine scope, the sheet state or the fragment instance changes. It then
 * calls the matching composable with data read from the fragment.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.compose.view.game.LevelChestBottomSheetKt;
import com.galvibex.android.app.compose.view.rating.RatingBottomSheetKt;
import com.galvibex.android.app.compose.view.unlock.UnlockEventBottomSheetKt;
import com.galvibex.android.app.model.Draw;
import com.galvibex.android.app.model.mining.Mining;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/**
 * The fragment field holds whichever sheet fragment the type expects; each branch casts it back.
 */
public final class SheetContentRenderer implements Function3 {
    public final int type;
    public final CoroutineScope scope;
    public final DialogFragment fragment;
    public final SheetState sheetState;

    /**
     * Rating-only constructor: it always sets type 1.
     */
    public SheetContentRenderer(CoroutineScope coroutineScope, RatingBottomSheetFragment ratingBottomSheetFragment, SheetState sheetState) {
        this.type = 1;
        this.scope = coroutineScope;
        this.fragment = ratingBottomSheetFragment;
        this.sheetState = sheetState;
    }

    /**
     * General constructor; note the argument order differs from the rating constructor.
     */
    public SheetContentRenderer(int i, SheetState sheetState, DialogFragment dialogFragment, CoroutineScope coroutineScope) {
        this.type = i;
        this.fragment = dialogFragment;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SheetState sheetState = this.sheetState;
        CoroutineScope scope = this.scope;
        switch (this.type) {
            case 0:
                LevelChestBottomSheetFragment levelChestFragment = (LevelChestBottomSheetFragment) this.fragment;
                // The ColumnScope argument is cast but not used by the sheet call.
                ColumnScope BottomSheetScaffold = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                LevelChestBottomSheetFragment.Companion companion = LevelChestBottomSheetFragment.companion;
                // The first argument is false only when, of bits 1 and 16, just bit 16 is set. For
                // example, flags 16 give false and allow skipping, while 17 or 0 give true. The
                // low bit is passed separately; when shouldExecute returns false, the else branch
                // skips the group.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace start and end calls run only while composition tracing is active;
                        // the key and label are passed as they are.
                        ComposerKt.traceEventStart(-1799338480, intValue, -1, "com.galvibex.android.app.ui.bottom_sheet.LevelChestBottomSheetFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (LevelChestBottomSheetFragment.kt:46)");
                    }
                    // Reuse the remembered callback unless one of its inputs changed
                    boolean changed = composer.changedInstance(scope) | composer.changed(sheetState) | composer.changedInstance(levelChestFragment);
                    // rememberedValue reads the next remembered slot in this group; on the first
                    // composition it returns the Empty marker, which forces creation below.
                    Object onDismiss = composer.rememberedValue();
                    if (changed || onDismiss == Composer.Companion.getEmpty()) {
                        onDismiss = new SheetCoroutineAction(0, sheetState, levelChestFragment, scope);
                        composer.updateRememberedValue(onDismiss);
                    }
                    // Passes the fragment's mission order, mission counts and chest URL as they
                    // are at this composition, together with the remembered dismiss callback.
                    LevelChestBottomSheetKt.LevelChestBottomSheet(levelChestFragment.overallMissionOrder, levelChestFragment.totalMissionsCount, levelChestFragment.completedMissionsCount, levelChestFragment.chestUrl, (Function0) onDismiss, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the previously composed output for this group unchanged.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                RatingBottomSheetFragment ratingFragment = (RatingBottomSheetFragment) this.fragment;
                ColumnScope BottomSheetScaffold2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                RatingBottomSheetFragment.Companion companion2 = RatingBottomSheetFragment.companion;
                if (composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1966443792, intValue2, -1, "com.galvibex.android.app.ui.bottom_sheet.RatingBottomSheetFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (RatingBottomSheetFragment.kt:48)");
                    }
                    // Two remembered slots are read in sequence, first the action handler and then
                    // the dismiss callback. This read order must stay the same on every
                    // recomposition, because each rememberedValue call takes the next slot.
                    boolean changed2 = composer2.changedInstance(scope) | composer2.changedInstance(ratingFragment) | composer2.changed(sheetState);
                    Object onAction = composer2.rememberedValue();
                    if (changed2 || onAction == Composer.Companion.getEmpty()) {
                        // This three-argument overload takes the fragment before the sheet state;
                        // the unlock branch uses the other order.
                        onAction = new SheetActionHandler(scope, ratingFragment, sheetState);
                        composer2.updateRememberedValue(onAction);
                    }
                    Function1 actionHandler = (Function1) onAction;
                    boolean changed3 = composer2.changedInstance(scope) | composer2.changed(sheetState) | composer2.changedInstance(ratingFragment);
                    Object onDismiss2 = composer2.rememberedValue();
                    if (changed3 || onDismiss2 == Composer.Companion.getEmpty()) {
                        // Type 2 selects the rating variant of the coroutine action; the level
                        // chest branch uses 0 and the unlock branch uses 3.
                        onDismiss2 = new SheetCoroutineAction(2, sheetState, ratingFragment, scope);
                        composer2.updateRememberedValue(onDismiss2);
                    }
                    // The composable receives the dismiss callback first and the action handler
                    // second.
                    RatingBottomSheetKt.ratingBottomSheet((Function0) onDismiss2, actionHandler, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                UnlockEventComposeBottomSheetFragment unlockFragment = (UnlockEventComposeBottomSheetFragment) this.fragment;
                ColumnScope BottomSheetScaffold3 = (ColumnScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                UnlockEventComposeBottomSheetFragment.Companion companion3 = UnlockEventComposeBottomSheetFragment.companion;
                if (composer3.shouldExecute((intValue3 & 17) != 16, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1992627762, intValue3, -1, "com.galvibex.android.app.ui.bottom_sheet.UnlockEventComposeBottomSheetFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (UnlockEventComposeBottomSheetFragment.kt:71)");
                    }
                    // Draw, mining and the activity are read again on each run. getActivity can be
                    // null if the fragment is detached, and it is passed through unchanged.
                    Draw draw = unlockFragment.draw;
                    Mining mining = unlockFragment.mining;
                    FragmentActivity activity = unlockFragment.getActivity();
                    boolean changed4 = composer3.changedInstance(scope) | composer3.changed(sheetState) | composer3.changedInstance(unlockFragment);
                    Object onDismiss3 = composer3.rememberedValue();
                    if (changed4 || onDismiss3 == Composer.Companion.getEmpty()) {
                        onDismiss3 = new SheetCoroutineAction(3, sheetState, unlockFragment, scope);
                        composer3.updateRememberedValue(onDismiss3);
                    }
                    Function0 dismissAction = (Function0) onDismiss3;
                    // As in the rating branch, two slots are read in a fixed order, here dismiss
                    // first and action second, and each is recreated when scope, sheet state or
                    // fragment changes.
                    boolean changed5 = composer3.changedInstance(scope) | composer3.changed(sheetState) | composer3.changedInstance(unlockFragment);
                    Object onAction2 = composer3.rememberedValue();
                    if (changed5 || onAction2 == Composer.Companion.getEmpty()) {
                        onAction2 = new SheetActionHandler(scope, sheetState, unlockFragment);
                        composer3.updateRememberedValue(onAction2);
                    }
                    // Hands fragment data, the host activity and both remembered callbacks to the
                    // unlock event composable.
                    UnlockEventBottomSheetKt.UnlockEventBottomSheet(draw, mining, activity, dismissAction, (Function1) onAction2, composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
