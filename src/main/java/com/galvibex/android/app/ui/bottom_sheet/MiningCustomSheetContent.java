/*
 * Compose content lambda for the mining custom sheet, called with a ColumnScope, a Composer and an
 * int of change flags. Kind 0 draws the claim sheet and any other kind draws the booster sheet.
 * Each is given the fragment's current mining and a remembered MiningCustomSheetAction that shares
 * the fragment and the MutableState. The booster branch also remembers a FlagSetAction bound to
 * the same state. Both branches skip their body when the flags allow it, and they wrap the body in
 * trace events only while tracing is active.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.galvibex.android.app.compose.view.mining.MiningBoosterBottomSheetKt;
import com.galvibex.android.app.compose.view.mining.MiningClaimBottomSheetKt;
import com.galvibex.android.app.model.mining.Mining;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class MiningCustomSheetContent implements Function3 {
    // 0: claim sheet, default: booster sheet
    public final int kind;
    public final MiningCustomBottomSheetFragment fragment;
    public final MutableState state;

    public MiningCustomSheetContent(MiningCustomBottomSheetFragment miningCustomBottomSheetFragment, MutableState mutableState, int kind) {
        this.kind = kind;
        this.fragment = miningCustomBottomSheetFragment;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        int kind = this.kind;
        // These constants only feed the skip tests below and never change.
        boolean alwaysFalse = false;
        boolean alwaysTrue = true;
        MutableState mutableState = this.state;
        MiningCustomBottomSheetFragment miningCustomBottomSheetFragment = this.fragment;
        ColumnScope ColumnSheet = (ColumnScope) scopeObject;
        Composer composer = (Composer) composerObject;
        // The third argument holds Compose change bits for this lambda's parameters, and the skip
        // test reads bits 0 and 4 of it.
        int intValue = ((Integer) changedObject).intValue();
        switch (kind) {
            case 0:
                MiningCustomBottomSheetFragment.Companion companion = MiningCustomBottomSheetFragment.companion;
                // getClass is used only as a null check on the scope, which is otherwise unused.
                ColumnSheet.getClass();
                // Masking with 17 keeps bits 0 and 4. Flags of 16 give 16, so shouldExecute
                // receives false and the group may be skipped. Flags of 17, 1 or 0 give a value
                // other than 16, so it receives true. Bit 0 is passed on as the second argument.
                if (composer.shouldExecute((intValue & 17) == 16 ? false : alwaysTrue, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-973579862, intValue, -1, "com.galvibex.android.app.ui.bottom_sheet.MiningCustomBottomSheetFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (MiningCustomBottomSheetFragment.kt:277)");
                    }
                    Mining mining = miningCustomBottomSheetFragment.mining;
                    boolean changedInstance = composer.changedInstance(miningCustomBottomSheetFragment);
                    Object rememberedValue = composer.rememberedValue();
                    // The action is rebuilt only when the fragment instance changed or nothing has
                    // been remembered yet. Otherwise the earlier instance is reused across
                    // recompositions.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Kind 5 binds the action for the claim sheet. The booster branch uses
                        // kind 4 with the same fragment and state.
                        rememberedValue = new MiningCustomSheetAction(miningCustomBottomSheetFragment, mutableState, 5);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The trailing 0 passes no change flags for the arguments, so the callee
                    // compares them itself.
                    MiningClaimBottomSheetKt.MiningClaimBottomSheet(mining, (Function0) rememberedValue, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the previously emitted content in place without reading
                    // mining again.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                MiningCustomBottomSheetFragment.Companion companion2 = MiningCustomBottomSheetFragment.companion;
                ColumnSheet.getClass();
                if (composer.shouldExecute((intValue & 17) != 16 ? true : alwaysFalse, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(123738027, intValue, -1, "com.galvibex.android.app.ui.bottom_sheet.MiningCustomBottomSheetFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (MiningCustomBottomSheetFragment.kt:301)");
                    }
                    Mining mining2 = miningCustomBottomSheetFragment.mining;
                    boolean changedInstance2 = composer.changedInstance(miningCustomBottomSheetFragment);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new MiningCustomSheetAction(miningCustomBottomSheetFragment, mutableState, 4);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function0 function0 = (Function0) rememberedValue2;
                    // This slot depends on nothing, so the FlagSetAction is created on the first
                    // composition and kept afterwards. By contrast, the action above is rebuilt
                    // whenever the fragment instance changes.
                    Object rememberedValue3 = composer.rememberedValue();
                    if (rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new FlagSetAction(mutableState, 3);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    MiningBoosterBottomSheetKt.miningBoosterBottomSheet(mining2, function0, (Function0) rememberedValue3, composer, 384);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
