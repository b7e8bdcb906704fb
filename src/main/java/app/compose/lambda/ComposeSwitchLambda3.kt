/*
 * Bundles several three-argument lambdas into one class, with kind choosing the branch. Kinds 0 to
 * 3 are Compose content lambdas taking a parameter, a Composer and a changed-flags int. They emit
 * placeholder text, a card grid, a tooltip, or a Box with a hint text, and wrap that work in trace
 * events when tracing is active. Kinds 4 to 6 forward the captured object and some arguments to
 * coroutine helpers, and the fallback releases a captured semaphore or mutex. Every branch casts
 * without checks, so a mismatched kind and value throws ClassCastException.
 */
package app.compose.lambda

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.p
import androidx.compose.foundation.text.y
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.app.compose.view.cards.CardsGrid
import com.galvibex.android.app.compose.view.draw.notEnoughTooltip
import com.galvibex.android.app.model.Card
import com.galvibex.android.app.model.Draw
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl
import kotlin.coroutines.CoroutineContext
import unnamed.ComposeNodeHelpers

class ComposeSwitchLambda3(
    val captured: Any?,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The meaning of p1 to p3 changes with kind; the casts in each branch are the only contract
     * callers must meet.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val text = captured as String
            @Suppress("UNCHECKED_CAST")
            val content = p1 as Function2<Composer, Int, Unit>
            val composer = p2 as Composer
            var gotChanged = p3 as Int
            // When the low two bits of the flags are both zero, the state of content is unknown,
            // so it is compared with the previous composition: 4 marks it changed, 2 marks it
            // unchanged.
            if ((gotChanged and 6) == 0) {
                gotChanged = gotChanged or (if (composer.changedInstance(content)) 4 else 2)
            }
            // Masking with 19 keeps bits 1, 2 and 16, and only the value 18 gives false. For
            // example, content reported unchanged (2) with bit 16 set yields 18, and
            // shouldExecute, also given bit 1, then decides whether the body may be skipped.
            if (composer.shouldExecute((gotChanged and 19) != 18, gotChanged and 1)) {
                if (isTraceInProgress()) traceEventStart(-2067543622, gotChanged, -1, "com.galvibex.android.app.compose.view.unlock.PasswordInput.<anonymous>.<anonymous>.<anonymous> (UnlockEventBottomSheet.kt:245)")
                // An empty text shows a single bar as a placeholder. Both branches open a replace
                // group, so the endReplaceGroup below always has a match.
                if (text.isEmpty()) {
                    composer.startReplaceGroup(-65955925)
                    Text(
                        text = "|",
                        color = colorResource(R.color.body_text_2, composer, 0),
                        style = getTextBody2()
                    )
                } else {
                    composer.startReplaceGroup(-74495960)
                }
                composer.endReplaceGroup()
                // The content and its masked bits are passed to y.a, and the trace is closed only
                // when that call returns true.
                if (y.a(composer, gotChanged and 14, content)) traceEventEnd()
            } else {
                // Skipping leaves the output this group produced last time in place.
                composer.skipToGroupEnd()
            }
            Unit
        }

        1 -> {
            @Suppress("UNCHECKED_CAST")
            val cards = captured as List<Card>
            // scope is unused; the grid depends only on the captured list.
            val scope = p1 as AnimatedVisibilityScope
            val composer = p2 as Composer
            val gotChanged = p3 as Int
            if (isTraceInProgress()) traceEventStart(174230515, gotChanged, -1, "com.galvibex.android.app.compose.view.cards.CardsRevealedContent.<anonymous>.<anonymous> (CardPackClaimingScreen.kt:308)")
            CardsGrid(cards, null, composer, 0)
            if (isTraceInProgress()) traceEventEnd()
            Unit
        }

        2 -> {
            val draw = captured as Draw
            val scope = p1 as AnimatedVisibilityScope
            val composer = p2 as Composer
            val gotChanged = p3 as Int
            if (isTraceInProgress()) traceEventStart(-1658163651, gotChanged, -1, "com.galvibex.android.app.compose.view.draw.CTASection.<anonymous>.<anonymous>.<anonymous> (DrawBottomSheetContent.kt:849)")
            // Only the currency of the entry-fee token reaches the tooltip.
            val coin = draw.entryFeeVirtualToken
            notEnoughTooltip(coin.currency, null, composer, 0)
            if (isTraceInProgress()) traceEventEnd()
            Unit
        }

        3 -> {
            @Suppress("UNCHECKED_CAST")
            val lastAnswer = captured as MutableState<String>
            @Suppress("UNCHECKED_CAST")
            val content = p1 as Function2<Composer, Int, Unit>
            val composer = p2 as Composer
            var gotChanged = p3 as Int
            // Same change check as in kind 0, applied to the content lambda.
            if ((gotChanged and 6) == 0) {
                gotChanged = gotChanged or (if (composer.changedInstance(content)) 4 else 2)
            }
            if (composer.shouldExecute((gotChanged and 19) != 18, gotChanged and 1)) {
                if (isTraceInProgress()) traceEventStart(-814498423, gotChanged, -1, "com.galvibex.android.app.compose.view.tasks.TaskDetailBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TaskDetailBottomSheet.kt:212)")
                val modifier = Modifier.fillMaxSize()
                // Aligns children to the vertical center at the start edge; false is passed as the
                // propagate-min-constraints flag.
                val policy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(modifier)
                val constructor = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // Box layout node, opened here and left open for the inner content
                composer.startReusableNode()
                // A node is created only while inserting; on recomposition the existing node is
                // reused instead.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val updater = Updater<ComposeUiNode>(composer)
                ComposeNodeHelpers.setMeasurePolicyAndLocals(ComposeUiNode.Companion, composer, policy, composer, localMap)
                updater.set(materialized, ComposeNodeHelpers.setCompositeKeyHash(ComposeUiNode.Companion, composer, compositeKeyHash, composer))
                // The hint text shows only while the captured answer is empty. As in kind 0, both
                // branches open a replace group to match the endReplaceGroup below.
                if (lastAnswer.value.isEmpty()) {
                    composer.startReplaceGroup(1600011694)
                    androidx.compose.material3.Text(
                        text = stringResource(R.string.text_code, composer, 0),
                        style = getTextBody2(),
                        color = colorResource(R.color.body_text_2, composer, 0)
                    )
                } else {
                    composer.startReplaceGroup(1590824255)
                }
                composer.endReplaceGroup()
                // The trace ends only when p.f returns true for the content and its masked bits.
                if (p.f(composer, gotChanged and 14, content)) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Arguments are cast in order and forwarded; p1 must be a Throwable and p3 a
        // CoroutineContext.
        4 -> CancellableContinuationImpl.a(captured as Function1<Throwable, Unit>, p1 as Throwable, p2 as Any?, p3 as CoroutineContext)

        // p1 must be a SelectInstance, while p2 and p3 are forwarded as given.
        5 -> BufferedChannel.b(captured as BufferedChannel<*>, p1 as SelectInstance<*>, p2 as Any?, p3 as Any?)

        // Only p2 is forwarded, together with the captured mutex and the constant 1; p1 and p3 are
        // ignored.
        6 -> kotlinx.coroutines.sync.a_2(captured as MutexImpl, p2, 1)

        else -> {
            (captured as SemaphoreAndMutexImpl).release()
            // Any kind above 6 lands here. The release before this line ignores all three
            // arguments, and Unit is returned.
            Unit
        }
    }
}
