/*
 * Bottom-sheet content lambdas taking three arguments; the constructor used picks one of three
 * bodies. Each constructor stores its inputs in the same five fields under shared names, so self,
 * activity and scope hold different types per case and invoke casts them back. Cases 0 and 1 are
 * composable bodies (ColumnScope, Composer, changed flags) that either skip or emit a sheet: case
 * 0 an unlock-event sheet for a Draw, with show and expand callbacks remembered against the scope
 * and sheet state, and case 1 an upgrade-info sheet for a MiningUpgrade. Case 2 forwards a
 * Boolean, an ArrayList and a String to a rewarded-ad handler.
 */
package com.galvibex.android.app.compose.view.draw;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.compose.view.mining.MiningStateResetAction;
import com.galvibex.android.app.compose.view.mining.MiningUpgradeInfoBottomSheetKt;
import com.galvibex.android.app.compose.view.tasks.TasksBottomSheetContentKt$TasksBottomSheetContent$adObserver$1;
import com.galvibex.android.app.compose.view.unlock.UnlockEventBottomSheetKt;
import com.galvibex.android.app.model.Draw;
import com.galvibex.android.core.model.Token;
import com.galvibex.android.app.model.mining.Mining;
import com.galvibex.android.app.model.mining.MiningUpgrade;
import com.galvibex.android.app.viewModel.TasksViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class DrawSheetContentLambda implements Function3 {
    // Selects which of the three lambda bodies invoke runs
    public final int switchCase;

    /**
     * Holds a Draw in case 0, a Mining in case 1 and a TasksViewModel in case 2; invoke casts it
     * according to the case.
     */
    public final Object self;

    /**
     * A FragmentActivity in cases 0 and 2, but the Function1 callback in case 1.
     */
    public final Object activity;

    /**
     * A CoroutineScope in cases 0 and 2; in case 1 a MutableState that is handed to the remembered
     * reset action.
     */
    public final Object scope;

    /**
     * Despite its name, this is the sheet's SheetState in every case.
     */
    public final SheetState draw;

    /**
     * Passed through to the callbacks in cases 0 and 2; in case 1 it holds the MiningUpgrade to
     * show.
     */
    public final MutableState contentState;

    public DrawSheetContentLambda(Draw draw, FragmentActivity fragmentActivity, CoroutineScope coroutineScope, SheetState sheetState, MutableState mutableState) {
        switchCase = 0;
        self = draw;
        activity = fragmentActivity;
        this.scope = coroutineScope;
        this.draw = sheetState;
        this.contentState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (switchCase) {
            case 0:
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Null check on the scope receiver: a null ColumnScope throws NullPointerException
                // here.
                columnScope.getClass();
                // Runs the body only when the changed flags or the composer require it; otherwise
                // the else branch skips the group and keeps the last emitted output.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    // Trace events are emitted only while composition tracing is active, and each
                    // start is paired with the end call after the sheet.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-210122124, intValue, -1, "com.galvibex.android.app.compose.view.draw.DrawBottomSheetContent.<anonymous> (DrawBottomSheetContent.kt:263)");
                    }
                    Object[] objArr = {this.scope, this.draw};
                    // The show callback is rebuilt when the scope instance or the sheet state
                    // changes, or on first composition when the slot is empty; otherwise the same
                    // lambda is reused, so the sheet receives a stable reference.
                    boolean changedInstance = composer.changedInstance(objArr[0]) | composer.changed(objArr[1]);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // contentState is captured but is not one of the keys, so a different
                        // state instance on its own does not rebuild this callback. The trailing 1
                        // selects the ShowSheetLambda body.
                        rememberedValue = new ShowSheetLambda((CoroutineScope) objArr[0], (SheetState) objArr[1], this.contentState, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> function0 = (Function0) rememberedValue;
                    // A second remembered slot, read after the first, holds the expand callback.
                    // Remembered slots are matched by call order, so these two steps must stay in
                    // this order and run unconditionally.
                    Object[] objArr2 = {this.scope, this.draw};
                    boolean changedInstance2 = composer.changedInstance(objArr2[0]) | composer.changed(objArr2[1]);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new ExpandSheetLambda((CoroutineScope) objArr2[0], (SheetState) objArr2[1], this.contentState);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    // The show callback is passed as the Function0 argument and the expand
                    // callback as the Function1 argument.
                    UnlockEventBottomSheetKt.UnlockEventBottomSheet((Draw) this.self, null, (FragmentActivity) this.activity, function0, (Function1) rememberedValue2, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                ColumnScope columnScope2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                columnScope2.getClass();
                if (composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1242806029, intValue2, -1, "com.galvibex.android.app.compose.view.mining.MiningCustomUpgradeBottomSheet.<anonymous> (MiningCustomUpgradeBottomSheet.kt:273)");
                    }
                    Mining mining = (Mining) this.self;
                    Function1 function1 = (Function1) this.activity;
                    MutableState mutableState = (MutableState) this.scope;
                    MutableState mutableState2 = this.contentState;
                    // The upgrade is read from contentState on each composition. getClass() makes
                    // a null upgrade fail here with NullPointerException instead of inside the
                    // sheet.
                    MiningUpgrade miningUpgrade = (MiningUpgrade) mutableState2.getValue();
                    miningUpgrade.getClass();
                    Token currency;
                    String image;
                    // The image is null when mining or its currency is null; otherwise it is the
                    // currency token's image.
                    if (mining != null && (currency = mining.getCurrency()) != null) {
                        image = currency.getImage();
                    } else {
                        image = null;
                    }
                    Object rememberedValue3 = composer2.rememberedValue();
                    // Remembered with no keys, so it is built only when the slot is empty. It is
                    // created from the scope-field state and contentState of that composition and
                    // then reused.
                    if (rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new MiningStateResetAction(mutableState, mutableState2, 1);
                        composer2.updateRememberedValue(rememberedValue3);
                    }
                    // this.draw is the sheet state here, and the Function1 taken from the activity
                    // field becomes the sheet's callback argument.
                    MiningUpgradeInfoBottomSheetKt.upgradeInfoBottomSheet(miningUpgrade, image, this.draw, (Function0) rememberedValue3, function1, null, composer2, 3072);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Not composable: the three arguments are cast to Boolean, ArrayList and String,
                // and the handler's result is returned as is instead of Unit.
                return TasksBottomSheetContentKt$TasksBottomSheetContent$adObserver$1.onRewardedChanged((FragmentActivity) this.activity, (CoroutineScope) this.scope, (TasksViewModel) this.self, this.draw, this.contentState, ((Boolean) obj).booleanValue(), (ArrayList) obj2, (String) obj3);
        }
    }

    /**
     * Case 1 mapping: function1 goes into activity, the first MutableState into contentState and
     * the second into scope.
     */
    public DrawSheetContentLambda(Mining mining, SheetState sheetState, Function1 function1, MutableState mutableState, MutableState mutableState2) {
        switchCase = 1;
        self = mining;
        this.draw = sheetState;
        activity = function1;
        contentState = mutableState;
        this.scope = mutableState2;
    }

    /**
     * Case 2 fills the fields with the same roles as case 0 (activity, scope, sheet state, content
     * state), with the view model in self.
     */
    public DrawSheetContentLambda(TasksViewModel tasksViewModel, MutableState mutableState, FragmentActivity fragmentActivity, CoroutineScope coroutineScope, SheetState sheetState) {
        switchCase = 2;
        activity = fragmentActivity;
        this.scope = coroutineScope;
        self = tasksViewModel;
        this.draw = sheetState;
        this.contentState = mutableState;
    }
}
