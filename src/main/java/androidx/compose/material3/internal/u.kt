/*
 * Provides one Function2 that acts as the (Composer, changed) lambda for five different composable
 * call sites. The private constructor stores a mode selector, an int, a long and one object
 * payload, and invoke() casts the payload and arguments to suit the mode. Modes 0 and 1 forward to
 * other composables and return their result. Mode 2 and every mode above 3 call a card composable
 * and return Unit. Mode 3 builds a row layout node inline, showing a percentage label and, only
 * when the stored long is positive, a stopwatch icon next to a time read from a long state.
 */
package androidx.compose.material3.internal

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.TextStylesKt
import com.galvibex.android.app.compose.view.common.FeatureCardKt
import com.galvibex.android.app.compose.view.mining.MiningCardKt
import com.galvibex.android.app.compose.view.progress.UnlockedFeature
import com.galvibex.android.core.utils.DateUtils

import unnamed.NodeUpdates

/** Composable body shared by several call sites; [a] selects which one runs. */
class u private constructor(
    @JvmField val a: Int,
    @JvmField val c: Int,
    @JvmField val b_3: Long,
    @JvmField val d: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Always builds mode 3. number becomes c, the value shown in the percentage label. value
     * becomes b_3, which decides whether the timer part is drawn. The state is what the timer
     * reads.
     */
    constructor(number: Int, value: Long, state: MutableLongState) : this(3, number, value, state)

    /**
     * Stores the same four fields as the private constructor in a different order: mode goes to a,
     * number to c, value to b_3 and payload to d.
     */
    constructor(payload: Any?, number: Int, mode: Int, value: Long) : this(mode, number, value, payload)

    constructor(value: Long, function: Function<*>, number: Int, mode: Int) : this(mode, number, value, function)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any mode other than 0 to 3, including a negative one, reaches the else branch, which
        // expects d to be a () -> Unit.
        when (a) {
            0 -> {
                val function = d as (Composer, Int) -> Unit
                val composer = p1 as Composer
                val changed = p2 as Int
                // Mode 0 passes p2 through as the changed flags and returns whatever
                // TextFieldImplKt.d returns.
                return TextFieldImplKt.d(b_3, function, c, composer, changed)
            }
            1 -> {
                val producer = d as FloatProducer
                val composer = p1 as Composer
                val changed = p2 as Int
                return PullToRefreshKt.d(producer, b_3, c, composer, changed)
            }
            2 -> {
                val feature = d as UnlockedFeature
                val composer = p1 as Composer
                // Ignores p2. The changed flags come from c with bit 0 forced on, run through
                // updateChangedFlags. For example, c = 4 passes 5.
                FeatureCardKt.FeatureCard(feature, b_3, composer, RecomposeScopeImplKt.updateChangedFlags(1 or c))
                return Unit
            }
            3 -> {
                val state: LongState = d as MutableLongState
                val composer = p1 as Composer
                val changed = p2 as Int
                // Passes two values to shouldExecute: whether the low two bits of changed differ
                // from 2, and bit 0. If it returns false, the else branch calls skipToGroupEnd and
                // keeps the previous output. For example, changed = 6 gives changed and 3 = 2.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace events are recorded only while tracing is active. The matching
                        // traceEventEnd below is guarded by the same check, so start and end stay
                        // paired.
                        ComposerKt.traceEventStart(-1272229892, changed, -1, "com.galvibex.android.app.compose.view.common.DiscountTimerBadge.<anonymous> (Timer.kt:201)")
                    }
                    // Sets up a row measure policy that places its children 2 dp apart and centers
                    // them vertically.
                    val arrangement: Arrangement.HorizontalOrVertical = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(2f))
                    val centerVertically: Alignment.Vertical = Alignment.Companion.getCenterVertically()
                    val modifierCompanion: Modifier.Companion = Modifier.Companion
                    val policy: MeasurePolicy = RowKt.rowMeasurePolicy(arrangement, centerVertically, composer, 54)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion)
                    val nodeCompanion: ComposeUiNode.Companion = ComposeUiNode.Companion
                    val constructor: () -> ComposeUiNode = nodeCompanion.getConstructor()
                    if (composer.getApplier() == null) {
                        // Rejects composition when the composer has no applier, before any node is
                        // created.
                        ComposablesKt.invalidApplier()
                    }
                    // startReusableNode is balanced by endNode below. While inserting, a new node
                    // is created from the constructor. Otherwise the node already at this position
                    // is reused.
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    // Applies the measure policy, composition locals, composite key hash and
                    // materialized modifier to the node, whether it was just created or reused.
                    NodeUpdates.setMeasurePolicyAndLocals(nodeCompanion, updater, policy, updater, currentCompositionLocalMap)
                    Updater.set_impl_2(updater, modifier, NodeUpdates.applyCompositeKeyHash(nodeCompanion, updater, hashCode, updater))
                    // c supplies the number in the label. The label is drawn as white Headline4
                    // text inside the row.
                    val percentText = androidx.compose.foundation.gestures.LambdaHelpers.buildLabel(c, "-", "%")
                    val percentStyle: TextStyle = TextStylesKt.getTextHeadline4()
                    val colorCompanion = Color.Companion
                    TextKt.Text__4IGK_g(
                        percentText, null, colorCompanion.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, percentStyle, composer, 384, 0, 65530
                    )
                    // The timer part appears only when b_3 is positive. With zero or a negative
                    // value, only the percentage is shown. Both branches open a replace group with
                    // different keys and share the single endReplaceGroup below, so the group
                    // structure stays balanced either way.
                    if (b_3 > 0L) {
                        composer.startReplaceGroup(-1880836724)
                        // Draws a 16 dp stopwatch icon, tinted white at 64% alpha.
                        val iconModifier = SizeKt.size_3ABfNKs(modifierCompanion, Dp.constructor_impl(16f))
                        ImageKt.Image(
                            PainterResources_androidKt.painterResource(R.drawable.ic_stopwatch, composer, 0),
                            null, iconModifier, null, null, 0.0f,
                            ColorFilter.Companion.`tint_xETnrds$default`(
                                ColorFilter.Companion,
                                Color.`copy_wmQWz5c$default`(colorCompanion.getWhite_0d7_KjU(), 0.64f, 0.0f, 0.0f, 0.0f, 14, null),
                                0, 2, null
                            ),
                            composer, Painter.`$stable` or 0x1801b0, 56
                        )
                        // Reads the long state during composition, so a change to its value
                        // recomposes this body. b_3 only decides visibility; the time shown always
                        // comes from the state.
                        val timeText = DateUtils.formatTime(state.getLongValue())
                        // The "tnum" font feature selects tabular digits, so each digit keeps the
                        // same width while the time changes.
                        val timeStyle = TextStyle.`copy_p1EtxEg$default`(
                            TextStylesKt.getTextCaption2(), 0L, 0L, null, null,
                            null, null, "tnum", 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null,
                            null, null, 0, 0, null, 16777151, null
                        )
                        TextKt.Text__4IGK_g(
                            timeText, null, colorCompanion.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, timeStyle, composer, 384, 0, 65530
                        )
                    } else {
                        composer.startReplaceGroup(-1887350878)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Skipping leaves the row, label and timer exactly as the last composition
                    // produced them.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val function = d as () -> Unit
                val composer = p1 as Composer
                // Like mode 2, this ignores p2 and derives the changed flags from c with bit 0
                // set, passing b_3 and the stored callback to the card content.
                MiningCardKt.MiningCardContent(b_3, function, composer, RecomposeScopeImplKt.updateChangedFlags(1 or c))
                return Unit
            }
        }
    }
}
