/*
 * Holds the composable body for one of two screens in a single three-argument function object,
 * chosen by the mode each constructor sets. The constructors store their arguments in shared
 * untyped fields, and invoke casts them back according to mode, so a field's meaning depends on
 * which constructor ran. On each call, invoke reads the Compose composer and change mask from its
 * second and third arguments and decides whether to run or skip the group. When it runs, it caches
 * the callbacks it builds in remembered slots and hands everything to EnterDrawBottomSheet or
 * ActiveCardsContent.
 */
package com.galvibex.android.app.compose.view.draw

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.compose.view.cards.ActiveCardsContent
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.fragment.ActivityAction
import com.galvibex.android.app.ui.fragment.CardsNewGameLambda
import com.galvibex.android.app.viewModel.CardsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Composable content shared by two screens:
 * mode 0 renders the draw bottom sheet content, mode 1 renders the active cards content.
 */
class ComposableContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set once by the constructor: 0 for the draw-sheet constructor, 1 for the cards one; invoke
     * treats every value other than 0 as the cards branch.
     */
    val mode: Int
    /**
     * first through fourth hold differently typed values per mode, e.g. first is a ScrollState in
     * mode 1 and a Draw in mode 0; a cast in invoke fails if mode and contents ever disagree.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val activity: FragmentActivity
    val fourth: Any?
    val callback: Function<*>
    /**
     * Not read directly here; it is passed into the remembered callbacks of both modes.
     */
    val state: MutableState<*>

    /**
     * The parameter order differs from the field order: activity sits between the two Function0
     * callbacks, and secondCallback lands in fourth.
     */
    constructor(
        scrollState: ScrollState,
        viewModel: CardsViewModel,
        firstCallback: Function0<*>,
        activity: FragmentActivity,
        secondCallback: Function0<*>,
        itemCallback: Function2<*, *, *>,
        state: MutableState<*>
    ) {
        mode = 1
        first = scrollState
        second = viewModel
        third = firstCallback
        this.activity = activity
        fourth = secondCallback
        callback = itemCallback
        this.state = state
    }

    /**
     * scope goes to third and sheetState to fourth, matching the casts in the mode 0 branch of
     * invoke.
     */
    constructor(
        draw: Draw,
        token: VirtualToken,
        activity: FragmentActivity,
        scope: CoroutineScope,
        sheetState: SheetState,
        onSelect: Function1<*, *>,
        state: MutableState<*>
    ) {
        mode = 0
        first = draw
        second = token
        this.activity = activity
        third = scope
        fourth = sheetState
        callback = onSelect
        this.state = state
    }

    /**
     * p1 is the lambda's own argument (a ColumnScope receiver in mode 0, a Boolean in mode 1), p2
     * the Composer and p3 the change bitmask; the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val draw = first as Draw
                val token = second as VirtualToken
                val scope = third as CoroutineScope
                val sheetState = fourth as SheetState
                val onSelect = callback as Function1<*, *>
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // The group runs unless the mask ANDed with 0x11 equals 16; for example changed 16
                // gives 16 and may skip, while 17 (bit 0 set) gives 17 and runs. Bit 0 is also
                // passed on to shouldExecute.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Tracing brackets the body only while a trace is being recorded; the matching
                    // end call below uses the same check.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -788888269,
                            changed,
                            -1,
                            "com.galvibex.android.app.compose.view.draw.DrawBottomSheetContent.<anonymous> (DrawBottomSheetContent.kt:219)"
                        )
                    }
                    // Remembered slots are read by position, so the two
                    // rememberedValue/updateRememberedValue pairs must keep this order on every
                    // composition. The dismiss callback is rebuilt only when the scope instance or
                    // sheet state changed, or on the first pass when the slot holds
                    // Composer.Empty.
                    val dismissChanged = composer.changedInstance(scope) or composer.changed(sheetState)
                    var onDismiss = composer.rememberedValue()
                    val sheetVisibility = this.state
                    if (dismissChanged || onDismiss === Composer.Empty) {
                        onDismiss = HideSheetAction(scope, sheetState, sheetVisibility, 0)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val dismissAction = onDismiss as Function0<*>
                    // The select callback also depends on onSelect, so a new onSelect replaces it
                    // while the dismiss callback stays cached.
                    val selectChanged = composer.changedInstance(scope) or composer.changed(sheetState) or
                        composer.changed(onSelect)
                    var onOptionSelected = composer.rememberedValue()
                    if (selectChanged || onOptionSelected === Composer.Empty) {
                        onOptionSelected = SelectOptionAction(scope, sheetState, onSelect, sheetVisibility)
                        composer.updateRememberedValue(onOptionSelected)
                    }
                    val selectAction = onOptionSelected as Function1<*, *>
                    EnterDrawBottomSheet(draw, token, activity, dismissAction, selectAction, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping leaves the previously composed content of this group in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val scrollState = first as ScrollState
                val viewModel = second as CardsViewModel
                val firstCallback = third as Function0<*>
                val secondCallback = fourth as Function0<*>
                val itemCallback = callback as Function2<*, *, *>
                val value = p1 as Boolean
                val composer = p2 as Composer
                val changed = p3 as Int
                // When bits 1-2 carry no information about value, it is compared through the
                // composer: 4 marks it changed, 2 unchanged. Example: changed 16 with an unchanged
                // value yields 18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(value)) 4 else 2) else changed
                // 0x13 keeps bits 0, 1 and 4; 18 means unchanged and not forced, so dirty 18 may
                // skip, while a changed value giving 20 masks to 16 and runs.
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            61931606,
                            dirty,
                            -1,
                            "com.galvibex.android.app.ui.fragment.CardsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CardsFragment.kt:440)"
                        )
                    }
                    val modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(horizontal = 16.dp)
                    val hostActivity = this.activity
                    // The activity callback depends only on the activity instance; the card
                    // callback in the next slot also depends on the view model, and both slots
                    // must be read in this order.
                    val activityChanged = composer.changedInstance(hostActivity)
                    var onActivityAction = composer.rememberedValue()
                    if (activityChanged || onActivityAction === Composer.Empty) {
                        onActivityAction = ActivityAction(hostActivity, 0)
                        composer.updateRememberedValue(onActivityAction)
                    }
                    val activityAction = onActivityAction as Function0<*>
                    val cardChanged = composer.changedInstance(hostActivity) or composer.changedInstance(viewModel)
                    var onCardAction = composer.rememberedValue()
                    if (cardChanged || onCardAction === Composer.Empty) {
                        onCardAction = CardsNewGameLambda(hostActivity, 0, viewModel, this.state)
                        composer.updateRememberedValue(onCardAction)
                    }
                    // The last argument shifts value's bits 1-3 up to bits 7-9, the slot of
                    // ActiveCardsContent's third parameter, and 0x380 drops every other bit; dirty
                    // 20 becomes 0x100.
                    ActiveCardsContent(
                        viewModel,
                        scrollState,
                        value,
                        firstCallback,
                        activityAction,
                        secondCallback,
                        itemCallback,
                        onCardAction as Function2<*, *, *>,
                        modifier,
                        composer,
                        (dirty shl 6) and 0x380
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
