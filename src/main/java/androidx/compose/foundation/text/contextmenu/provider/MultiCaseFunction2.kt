/*
 * Packs several unrelated two-argument callbacks into one function object whose behaviour is
 * picked by caseId. The values captured1 to captured4 are bound when the object is built, and p1
 * and p2 are supplied at each call. Ids 0, 1 and 2 cast their values and forward them to static
 * helpers, returning whatever those return. Ids 3 and 4 are composable bodies that take a Composer
 * and a changed mask and emit a bottom-sheet layout: either a reward confirmation with tokens, a
 * countdown that closes the sheet after 10 seconds and two actions, or a star rating with a
 * confirm button. Any other id opens the avatar card detail sheet for a part. Each case casts its
 * captures to fixed types, so every caseId must be paired with captures in the order its branch
 * reads them, or invoke throws ClassCastException.
 */
package androidx.compose.foundation.text.contextmenu.provider

import android.app.Activity
import android.os.Handler
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentActivity
import callbacks.MultiCaseCallback
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.mediation.adapters.MolocoMediationAdapter
import com.bytedance.adsdk.ugeno.zz.dg.a_2
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.app.compose.style.getTextButton1
import com.galvibex.android.app.compose.style.getTextCaption2
import com.galvibex.android.app.compose.style.getTextHeadline1
import com.galvibex.android.app.compose.view.cards.AvatarCardDetailMode
import com.galvibex.android.app.compose.view.cards.CardsActionFunction
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.compose.view.common.ClaimingRewardView
import com.galvibex.android.app.compose.view.common.DelegatingAction
import com.galvibex.android.app.compose.view.common.basicCountdownTimer
import com.galvibex.android.app.compose.view.play.PlayDelegatingAction
import com.galvibex.android.app.compose.view.rating.riveStarsRating
import com.galvibex.android.app.model.AvatarPart
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.bottom_sheet.AvatarCardDetailBottomSheetFragment
import com.galvibex.android.app.ui.fragment.CardsScreenOnCardClickLambda
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.viewModel.CardsViewModel
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAd
import java.util.Locale
import kotlin.jvm.internal.Ref
import unnamed.ComposeHelpers

/**
 * Two-argument function dispatched on caseId. captured1 to captured4 are fixed at construction and
 * read by the chosen branch, while each call supplies p1 and p2. The fields are read-only, so one
 * instance always runs the same branch with the same captures. The suppressed casts include
 * generic ones such as List<Color> and () -> Unit, which cannot be checked at run time, so a list
 * holding the wrong element type would only fail later, where an element is used.
 */
@Suppress("UNCHECKED_CAST")
class MultiCaseFunction2(
    @JvmField val caseId: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Builds the card-detail variant with id 5, which only the fallback branch handles. The
     * arguments are stored out of parameter order: captured1 is the activity, captured2 the first
     * state, captured3 the view model and captured4 the second state, matching the casts in that
     * branch. Reordering them here would make invoke throw a ClassCastException or pass the two
     * states in swapped positions.
     */
    constructor(model: CardsViewModel, state: MutableState<*>, state1: MutableState<*>, activity: FragmentActivity) : this(
        5,
        activity,
        state,
        model,
        state1,
    )

    /**
     * Runs the branch for caseId with the call-time arguments. p1 and p2 have a different type in
     * each branch, so a caller must pass exactly what that branch casts them to. Cases 3, 4 and
     * the fallback return Unit, while cases 0 to 2 return the result of the helper they call.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            // Passes the captured modifier, state, content function and provider, plus the
            // Composer and changed mask, to BasicTextContextMenuProviderKt.e. As in the composable
            // cases below, p1 must be a Composer and p2 an Int.
            0 -> BasicTextContextMenuProviderKt.e(
                captured1 as androidx.compose.ui.Modifier,
                captured2 as MutableState<*>,
                captured3 as Function2<*, *, *>,
                captured4 as BasicTextContextMenuProvider,
                p1 as Composer,
                p2 as Int
            )
            // Expects a Banner in p1 and an AdCreateError in p2. These go, together with the
            // adapter, ad format, banner listener and response parameters captured at
            // construction, unchanged to the adapter's static j.
            1 -> MolocoMediationAdapter.j(
                captured1 as MolocoMediationAdapter,
                captured2 as MaxAdFormat,
                captured3 as MaxAdViewAdapterListener,
                captured4 as MaxAdapterResponseParameters,
                p1 as Banner,
                p2 as MolocoAdError.AdCreateError
            )
            // Same shape as the banner case but for native ads. p1 must be a NativeAd and p2 an
            // AdCreateError, and the captured native listener, parameters and activity go to the
            // adapter's static b.
            2 -> MolocoMediationAdapter.b(
                captured1 as MolocoMediationAdapter,
                captured2 as MaxNativeAdAdapterListener,
                captured3 as MaxAdapterResponseParameters,
                captured4 as Activity,
                p1 as NativeAd,
                p2 as MolocoAdError.AdCreateError
            )
            // Composable body of a confirmation sheet. captured1 holds the gradient colours,
            // captured2 the callback that closes the sheet, captured3 the reward tokens to show
            // and captured4 the callback for the double-rewards button. p1 is the Composer and p2
            // its changed mask.
            3 -> {
                val gradient = captured1 as List<Color>
                val invoke = captured2 as () -> Unit
                val list = captured3 as ArrayList<VirtualToken>
                val invoke2 = captured4 as () -> Unit
                val composer = p1 as Composer
                val i = p2 as Int
                // The low two bits of the changed mask equal 2 when no input changed. In that case
                // shouldExecute may return false, and the else branch skips the whole body with
                // skipToGroupEnd.
                if (composer.shouldExecute((i and 3) != 2, i and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1505292208,
                            i,
                            -1,
                            "com.galvibex.android.app.compose.view.common.DismissDoubleBottomSheet.<anonymous> (DismissBoubleBottomSheet.kt:72)"
                        )
                    }
                    val companion = Modifier.Companion
                    // The card spans the full width; the default mask leaves the fraction at its
                    // default.
                    val modifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                    val f = 24f
                    // The card is clipped to a shape with 24dp top-start and top-end corners and
                    // square bottom corners, then filled with a vertical gradient built from the
                    // captured colours. Clipping before the background makes the gradient follow
                    // the rounded top.
                    val modifier1 = BackgroundKt.`background$default`(
                        ClipKt.clip(
                            modifier,
                            RoundedCornerShapeKt.`RoundedCornerShape_a9UjIt4$default`(
                                Dp.constructor_impl(f),
                                Dp.constructor_impl(f),
                                0.0f,
                                0.0f,
                                12,
                                null
                            )
                        ),
                        Brush.Companion.`verticalGradient_8A_3gB4$default`(Brush.Companion, gradient, 0.0f, 0.0f, 0, 14, null),
                        null,
                        0.0f,
                        6,
                        null
                    )
                    val companion1 = Alignment.Companion
                    // The outer Box aligns children top start. The steps below expand a Box
                    // inline: read the key hash and composition locals, materialize the modifier,
                    // then create or reuse the layout node.
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(companion1.topStart, false)
                    // The composite key hash ties the node to its position in the composition, for
                    // example for restoring saved state.
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier2 = ComposedModifierKt.materializeModifier(composer, modifier1)
                    val companion2 = ComposeUiNode.Companion
                    val nodeConstructor = companion2.constructor
                    // Emitting a layout node needs the UI applier. Without it, invalidApplier
                    // throws instead of building a broken tree.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // On first composition the node is created with the ComposeUiNode constructor;
                    // on recomposition the node already at this position is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // Through the Updater, the helper calls store the measure policy, the
                    // composition locals, the materialized modifier and the key hash on the node
                    // just started.
                    val composer1 = Updater.constructor_impl(composer)
                    ComposeHelpers.applyMeasurePolicy(companion2, composer1, policy, composer1, currentCompositionLocalMap)
                    Updater.set_impl_2(
                        composer1,
                        modifier2,
                        ComposeHelpers.applyCompositeKeyHash(companion2, composer1, hashCode, composer1)
                    )
                    // Close button in the top start corner
                    val modifier3 = BoxScopeInstance.align(companion, companion1.topStart)
                    val f1 = 16f
                    val modifier4 = PaddingKt.padding_3ABfNKs(modifier3, Dp.constructor_impl(f1))
                    val f2 = 32f
                    // A 32dp circular button inset 16dp from the sheet's top-start corner, so its
                    // centre sits 16 + 16 = 32dp from both edges. It uses the tr_bg_6 colour.
                    val modifier5 = BackgroundKt.`background_bw27NRU$default`(
                        ClipKt.clip(SizeKt.size_3ABfNKs(modifier4, Dp.constructor_impl(f2)), RoundedCornerShapeKt.getCircleShape()),
                        ColorResources_androidKt.colorResource(R.color.tr_bg_6, composer, 0),
                        null,
                        2,
                        null
                    )
                    // Remembers the click wrapper keyed on invoke. rememberedValue returns Empty
                    // on first composition, and changed is true when a different invoke arrives,
                    // so the wrapper is rebuilt only then and the clickable keeps the same lambda
                    // otherwise.
                    val changed = composer.changed(invoke)
                    var closeAction = composer.rememberedValue()
                    if (changed || closeAction == Composer.Companion.Empty) {
                        closeAction = DelegatingAction(invoke, 2)
                        composer.updateRememberedValue(closeAction)
                    }
                    val modifier6 = ClickableKt.`clickable_oSLSa3U$default`(
                        modifier5,
                        false,
                        null,
                        null,
                        null,
                        closeAction as () -> Unit,
                        15,
                        null
                    )
                    // The inner Box centres the icon inside the 32dp circle.
                    val policy1 = BoxKt.maybeCachedBoxMeasurePolicy(companion1.center, false)
                    val hashCode1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                    val modifier7 = ComposedModifierKt.materializeModifier(composer, modifier6)
                    val nodeConstructor1 = companion2.constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor1)
                    } else {
                        composer.useNode()
                    }
                    val composer2 = Updater.constructor_impl(composer)
                    ComposeHelpers.applyMeasurePolicy(companion2, composer2, policy1, composer2, currentCompositionLocalMap1)
                    Updater.set_impl_2(
                        composer2,
                        modifier7,
                        ComposeHelpers.applyCompositeKeyHash(companion2, composer2, hashCode1, composer2)
                    )
                    // A 22dp close icon tinted with the primary colour. The text_close string
                    // becomes its content description for accessibility services.
                    IconKt.Icon_ww6aTOc(
                        PainterResources_androidKt.painterResource(R.drawable.ic_close, composer, 0),
                        StringResources_androidKt.stringResource(R.string.text_close, composer, 0),
                        SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(22f)),
                        ColorResources_androidKt.colorResource(R.color.primary, composer, 0),
                        composer,
                        Painter.`$stable` or 0x180,
                        0
                    )
                    // Closes the close-button Box, so the column below becomes another child of
                    // the outer Box and does not sit inside the button.
                    composer.endNode()
                    // A full-width column with 64dp top and bottom padding. The content therefore
                    // starts below the close button, whose bottom edge is at 16 + 32 = 48dp.
                    val modifier8 = PaddingKt.`padding_VpY3zN4$default`(
                        SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                        0.0f,
                        Dp.constructor_impl(64f),
                        1,
                        null
                    )
                    val centerHorizontally = companion1.centerHorizontally
                    val arrangement = Arrangement
                    val policy2 = a_2.g(f1, arrangement, centerHorizontally, composer, 54)
                    val hashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                    val modifier9 = ComposedModifierKt.materializeModifier(composer, modifier8)
                    val nodeConstructor2 = companion2.constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor2)
                    } else {
                        composer.useNode()
                    }
                    val composer3 = Updater.constructor_impl(composer)
                    ComposeHelpers.applyMeasurePolicy(companion2, composer3, policy2, composer3, currentCompositionLocalMap2)
                    Updater.set_impl_2(
                        composer3,
                        modifier9,
                        ComposeHelpers.applyCompositeKeyHash(companion2, composer3, hashCode2, composer3)
                    )
                    val scope: ColumnScope = ColumnScopeInstance
                    // Title and description share 32dp horizontal padding and centred text.
                    val s = StringResources_androidKt.stringResource(R.string.text_are_you_sure, composer, 0)
                    val style = getTextHeadline1()
                    // This 32dp side padding equals the amount subtracted on each side when the
                    // available token width is computed below.
                    val modifier10 = PaddingKt.`padding_VpY3zN4$default`(companion, Dp.constructor_impl(f2), 0.0f, 2, null)
                    val colorResource = ColorResources_androidKt.colorResource(R.color.primary, composer, 0)
                    val companion3 = TextAlign.Companion
                    TextKt.Text__4IGK_g(
                        s,
                        modifier10,
                        colorResource,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.box_impl(companion3.getCenter_e0LSkKk()),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        48,
                        0,
                        65016
                    )
                    val s1 = StringResources_androidKt.stringResource(R.string.text_dismiss_double_description, composer, 0)
                    val style1 = getTextBody2()
                    TextKt.Text__4IGK_g(
                        s1,
                        PaddingKt.`padding_VpY3zN4$default`(companion, Dp.constructor_impl(f2), 0.0f, 2, null),
                        ColorResources_androidKt.colorResource(R.color.primary, composer, 0),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.box_impl(companion3.getCenter_e0LSkKk()),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style1,
                        composer,
                        48,
                        0,
                        65016
                    )
                    // A 24dp gap before the token row.
                    SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(f)), composer, 6)
                    // The width the tokens may use is the screen width in dp minus twice the 32dp
                    // side padding. On a 360dp-wide screen that is 360 - 64 = 296dp.
                    val availableWidth = Dp.constructor_impl(
                        Dp.constructor_impl(
                            composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()).screenWidthDp.toFloat()
                        ) - Dp.constructor_impl(Dp.constructor_impl(f2) * 2)
                    )
                    // 80dp is the width taken by one token; it is also the result for an empty or
                    // single-token list.
                    var rowWidth = Dp.constructor_impl(80f)
                    val f3 = 8f
                    val spacing = Dp.constructor_impl(f3)
                    // Width of the token row: 80dp per token plus 8dp between tokens
                    val changed1 = composer.changed(list.size)
                    var rememberedRowWidth = composer.rememberedValue()
                    if (changed1 || rememberedRowWidth == Composer.Companion.Empty) {
                        // For n > 1 tokens the width is 80n + 8(n - 1) dp: 3 tokens give 240 + 16
                        // = 256dp, and 4 give 320 + 24 = 344dp. The result is remembered per list
                        // size, so recompositions with the same count reuse it.
                        if (list.size > 1) {
                            val tokensWidth = Dp.constructor_impl(rowWidth * list.size)
                            rowWidth = Dp.constructor_impl(Dp.constructor_impl(spacing * (list.size - 1)) + tokensWidth)
                        }
                        rememberedRowWidth = Dp.box_impl(rowWidth)
                        composer.updateRememberedValue(rememberedRowWidth)
                    }
                    // The scrolling row is used only when the tokens are strictly wider than the
                    // space. With a 296dp budget, 4 tokens at 344dp scroll and 3 tokens at 256dp
                    // are centred. A width exactly equal to the budget stays in the centred
                    // branch.
                    if (Dp.compareTo_0680j_4((rememberedRowWidth as Dp).unbox_impl(), availableWidth) > 0) {
                        // Tokens don't fit on screen: scrollable row
                        composer.startReplaceGroup(-614062159)
                        // Scroll state starts at offset 0. The 32dp padding comes after
                        // horizontalScroll in the chain, so it belongs to the scrolling content
                        // and moves with the tokens instead of staying fixed at the screen edges.
                        val modifier11 = PaddingKt.`padding_VpY3zN4$default`(
                            ScrollKt.`horizontalScroll$default`(
                                SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                                ScrollKt.rememberScrollState(0, composer, 0, 1),
                                false,
                                null,
                                false,
                                14,
                                null
                            ),
                            Dp.constructor_impl(f2),
                            0.0f,
                            2,
                            null
                        )
                        // spacedBy(8dp) supplies the 8dp gaps assumed in the width formula, so
                        // this branch emits no Spacer.
                        val policy3 = RowKt.rowMeasurePolicy(
                            arrangement.spacedBy_0680j_4(Dp.constructor_impl(f3)),
                            companion1.top,
                            composer,
                            6
                        )
                        val hashCode3 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                        val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
                        val modifier12 = ComposedModifierKt.materializeModifier(composer, modifier11)
                        val nodeConstructor3 = companion2.constructor
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor3)
                        } else {
                            composer.useNode()
                        }
                        val composer4 = Updater.constructor_impl(composer)
                        ComposeHelpers.applyMeasurePolicy(companion2, composer4, policy3, composer4, currentCompositionLocalMap3)
                        Updater.set_impl_2(
                            composer4,
                            modifier12,
                            ComposeHelpers.applyCompositeKeyHash(companion2, composer4, hashCode3, composer4)
                        )
                        // Tokens are emitted in list order without per-item keys, so each token's
                        // composition state follows its position in the list.
                        composer.startReplaceGroup(2064962539)
                        for (token in list) {
                            ClaimingRewardView(token as VirtualToken, null, composer, 0)
                        }
                        composer.endReplaceGroup()
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // This replace-group key differs from the scrolling branch's. Switching
                        // branches therefore discards the other row's nodes instead of reusing
                        // them.
                        composer.startReplaceGroup(-613518264)
                        val modifier11 = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                        // Arrangement.center centres the whole group of tokens when they fit; the
                        // gaps come from the explicit spacers below.
                        val policy3 = RowKt.rowMeasurePolicy(arrangement.center, companion1.top, composer, 6)
                        val hashCode3 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                        val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
                        val modifier12 = ComposedModifierKt.materializeModifier(composer, modifier11)
                        val nodeConstructor3 = companion2.constructor
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor3)
                        } else {
                            composer.useNode()
                        }
                        val composer4 = Updater.constructor_impl(composer)
                        ComposeHelpers.applyMeasurePolicy(companion2, composer4, policy3, composer4, currentCompositionLocalMap3)
                        Updater.set_impl_2(
                            composer4,
                            modifier12,
                            ComposeHelpers.applyCompositeKeyHash(companion2, composer4, hashCode3, composer4)
                        )
                        composer.startReplaceGroup(1040829824)
                        list.forEachIndexed { index, token ->
                            ClaimingRewardView(token as VirtualToken, null, composer, 0)
                            // An 8dp spacer follows every token except the last, giving the same n
                            // - 1 gaps as the width formula.
                            if (index < list.size - 1) {
                                composer.startReplaceGroup(662677048)
                                SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(f3)), composer, 6)
                            } else {
                                // The last item still opens an empty group, so every iteration
                                // starts and ends exactly one group whichever side runs.
                                composer.startReplaceGroup(655823103)
                            }
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                    val companion4 = Modifier.Companion
                    a_2.o(f3, companion4, composer, 6)
                    // A pill behind the countdown, using the icon_bg_7 colour with a 32dp corner
                    // radius.
                    val timerBackground = BackgroundKt.background_bw27NRU(
                        companion4,
                        ColorResources_androidKt.colorResource(R.color.icon_bg_7, composer, 0),
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(f2))
                    )
                    val f4 = 4f
                    val topPadding = Dp.constructor_impl(f4)
                    val bottomPadding = Dp.constructor_impl(f4)
                    // The padding sits inside the pill: 4dp at the start, top and bottom, and 8dp
                    // at the end.
                    val timerModifier = PaddingKt.padding_qDBjuR0(
                        timerBackground,
                        Dp.constructor_impl(f4),
                        topPadding,
                        Dp.constructor_impl(f3),
                        bottomPadding
                    )
                    val companion5 = Alignment.Companion
                    // ColumnScope.align centres the timer horizontally. It uses the body_text_6
                    // colour resource and the caption text style.
                    basicCountdownTimer(
                        scope.align(timerModifier, companion5.centerHorizontally),
                        R.color.body_text_6,
                        10000L,
                        getTextCaption2(),
                        true,
                        composer,
                        24960
                    )
                    // Dismiss automatically once the 10 s countdown is over
                    val handler = Handler()
                    // Keyed on invoke, so every recomposition keeps the same Runnable until invoke
                    // itself changes.
                    val changed2 = composer.changed(invoke)
                    var dismissRunnable = composer.rememberedValue()
                    if (changed2 || dismissRunnable == Composer.Companion.Empty) {
                        dismissRunnable = Runnable { invoke.invoke() }
                        composer.updateRememberedValue(dismissRunnable)
                    }
                    // Keep this 10000 ms delay equal to the countdown duration passed at the timer
                    // call. Otherwise the sheet closes before or after the timer reaches zero. It is
                    // posted once per invoke and removed when the sheet leaves the composition.
                    val runnable = dismissRunnable as Runnable
                    // The DisposableEffect is keyed on invoke. When invoke changes, the old effect
                    // is disposed, which removes the earlier post, before the new effect posts
                    // again. The dispose closure keeps the same handler and runnable it posted
                    // with, so removeCallbacks targets the right queue even though a new Handler
                    // is created on every composition. A Handler created without arguments binds
                    // to the Looper of the composing thread.
                    EffectsKt.DisposableEffect(invoke, { _: DisposableEffectScope ->
                        handler.postDelayed(runnable, 10000L)
                        object : DisposableEffectResult {
                            override fun dispose() = handler.removeCallbacks(runnable)
                        }
                    }, composer, 0)
                    // A green double-rewards button with the rewarded-ad icon, full width inside
                    // 32dp side padding.
                    val s2 = StringResources_androidKt.stringResource(R.string.button_double_rewards, composer, 0)
                    val icRewardedAd = R.drawable.ic_rewarded_ad
                    val type = ButtonView.Type.GREEN
                    val buttonModifier = PaddingKt.`padding_VpY3zN4$default`(
                        SizeKt.`fillMaxWidth$default`(companion4, 0.0f, 1, null),
                        Dp.constructor_impl(f2),
                        0.0f,
                        2,
                        null
                    )
                    // The click wrapper for invoke2 is rebuilt only when invoke2 changes.
                    val changed3 = composer.changed(invoke2)
                    var doubleRewardsAction = composer.rememberedValue()
                    if (changed3 || doubleRewardsAction == Composer.Companion.Empty) {
                        doubleRewardsAction = DelegatingAction(invoke2, 3)
                        composer.updateRememberedValue(doubleRewardsAction)
                    }
                    Button(
                        buttonModifier,
                        s2,
                        type,
                        null,
                        null,
                        null,
                        icRewardedAd,
                        doubleRewardsAction as () -> Unit,
                        null,
                        null,
                        false,
                        false,
                        null,
                        null,
                        composer,
                        390,
                        0,
                        16184
                    )
                    // A full-width, 56dp-tall tap area for the not-now label.
                    val notNowModifier = SizeKt.height_3ABfNKs(
                        SizeKt.`fillMaxWidth$default`(companion4, 0.0f, 1, null),
                        Dp.constructor_impl(56f)
                    )
                    // Not now calls the same invoke as the close button and the timed dismissal,
                    // so all three exits reach one callback; each keeps its own remembered
                    // wrapper.
                    val changed4 = composer.changed(invoke)
                    var notNowAction = composer.rememberedValue()
                    if (changed4 || notNowAction == Composer.Companion.Empty) {
                        notNowAction = DelegatingAction(invoke, 4)
                        composer.updateRememberedValue(notNowAction)
                    }
                    val notNowClickable = ClickableKt.`clickable_oSLSa3U$default`(
                        notNowModifier,
                        false,
                        null,
                        null,
                        null,
                        notNowAction as () -> Unit,
                        15,
                        null
                    )
                    val f5 = 20f
                    val startPadding = Dp.constructor_impl(f5)
                    val f6 = 0f
                    // The clickable is applied before this 20dp side padding, so taps on the
                    // padding also count.
                    val notNowPadded = PaddingKt.padding_qDBjuR0(
                        notNowClickable,
                        startPadding,
                        Dp.constructor_impl(f6),
                        Dp.constructor_impl(f5),
                        Dp.constructor_impl(f6)
                    )
                    // A Box around the label lets the text be centred inside the 56dp tap area.
                    val policy4 = BoxKt.maybeCachedBoxMeasurePolicy(companion5.topStart, false)
                    val hashCode4 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap4 = composer.currentCompositionLocalMap
                    val notNowMaterialized = ComposedModifierKt.materializeModifier(composer, notNowPadded)
                    val companion6 = ComposeUiNode.Companion
                    val nodeConstructor4 = companion6.constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor4)
                    } else {
                        composer.useNode()
                    }
                    val composer5 = Updater.constructor_impl(composer)
                    ComposeHelpers.applyMeasurePolicy(companion6, composer5, policy4, composer5, currentCompositionLocalMap4)
                    Updater.set_impl_2(
                        composer5,
                        notNowMaterialized,
                        ComposeHelpers.applyCompositeKeyHash(companion6, composer5, hashCode4, composer5)
                    )
                    val scope1: BoxScope = BoxScopeInstance
                    val s3 = StringResources_androidKt.stringResource(R.string.text_not_now, composer, 0).uppercase(Locale.ROOT)
                    val style2 = getTextButton1(composer)
                    TextKt.Text__4IGK_g(
                        s3,
                        scope1.align(companion4, companion5.center),
                        ColorResources_androidKt.colorResource(R.color.primary, composer, 0),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style2,
                        composer,
                        0,
                        0,
                        65528
                    )
                    if (androidx.compose.material3.d.g(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // On a skipped composition, jump to the group end so the nodes emitted earlier
                    // stay as they are.
                    composer.skipToGroupEnd()
                }
                // The composable branches have nothing to return, so the call yields Unit.
                Unit
            }
            // Composable body of a rating sheet. captured1 holds the gradient colours, captured2
            // the close callback, captured3 an IntRef with the current star value and captured4 a
            // callback taking an Int for the confirm action. p1 and p2 are the Composer and
            // changed mask, as in case 3.
            4 -> {
                val gradient2 = captured1 as List<Color>
                val invoke3 = captured2 as () -> Unit
                // Ref.IntRef is a plain mutable holder, not snapshot state, so writing its element
                // does not by itself recompose this body. The rating view's callback and the
                // confirm action both receive this same IntRef.
                val intRef = captured3 as Ref.IntRef
                val invoke4 = captured4 as (Int) -> Unit
                val composer2 = p1 as Composer
                val i5 = p2 as Int
                if (composer2.shouldExecute((i5 and 3) != 2, i5 and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -950941166,
                            i5,
                            -1,
                            "com.galvibex.android.app.compose.view.rating.RatingBottomSheet.<anonymous> (RatingBottomSheet.kt:77)"
                        )
                    }
                    val companion = Modifier.Companion
                    val modifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                    val f = 24f
                    // The same gradient card with 24dp rounded top corners as in the confirmation
                    // sheet.
                    val modifier1 = BackgroundKt.`background$default`(
                        ClipKt.clip(
                            modifier,
                            RoundedCornerShapeKt.`RoundedCornerShape_a9UjIt4$default`(
                                Dp.constructor_impl(f),
                                Dp.constructor_impl(f),
                                0.0f,
                                0.0f,
                                12,
                                null
                            )
                        ),
                        Brush.Companion.`verticalGradient_8A_3gB4$default`(Brush.Companion, gradient2, 0.0f, 0.0f, 0, 14, null),
                        null,
                        0.0f,
                        6,
                        null
                    )
                    val companion1 = Alignment.Companion
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(companion1.topStart, false)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0).hashCode()
                    val currentCompositionLocalMap = composer2.currentCompositionLocalMap
                    val modifier2 = ComposedModifierKt.materializeModifier(composer2, modifier1)
                    val companion2 = ComposeUiNode.Companion
                    val nodeConstructor = companion2.constructor
                    if (composer2.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer2.startReusableNode()
                    if (composer2.inserting) {
                        composer2.createNode(nodeConstructor)
                    } else {
                        composer2.useNode()
                    }
                    val composer3 = Updater.constructor_impl(composer2)
                    ComposeHelpers.applyMeasurePolicy(companion2, composer3, policy, composer3, currentCompositionLocalMap)
                    Updater.set_impl_2(
                        composer3,
                        modifier2,
                        ComposeHelpers.applyCompositeKeyHash(companion2, composer3, hashCode, composer3)
                    )
                    // Close button in the top start corner
                    val modifier3 = BoxScopeInstance.align(companion, companion1.topStart)
                    val f1 = 16f
                    val modifier4 = PaddingKt.padding_3ABfNKs(modifier3, Dp.constructor_impl(f1))
                    val f2 = 32f
                    val modifier5 = BackgroundKt.`background_bw27NRU$default`(
                        ClipKt.clip(SizeKt.size_3ABfNKs(modifier4, Dp.constructor_impl(f2)), RoundedCornerShapeKt.getCircleShape()),
                        ColorResources_androidKt.colorResource(R.color.tr_bg_6, composer2, 0),
                        null,
                        2,
                        null
                    )
                    // Here the close wrapper is a PlayDelegatingAction around invoke3, remembered
                    // and rebuilt only when invoke3 changes. The button's size, inset and icon
                    // match the confirmation sheet.
                    val changed = composer2.changed(invoke3)
                    var closeAction = composer2.rememberedValue()
                    if (changed || closeAction == Composer.Companion.Empty) {
                        closeAction = PlayDelegatingAction(invoke3, 5)
                        composer2.updateRememberedValue(closeAction)
                    }
                    val modifier6 = ClickableKt.`clickable_oSLSa3U$default`(
                        modifier5,
                        false,
                        null,
                        null,
                        null,
                        closeAction as () -> Unit,
                        15,
                        null
                    )
                    val policy1 = BoxKt.maybeCachedBoxMeasurePolicy(companion1.center, false)
                    val hashCode1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0).hashCode()
                    val currentCompositionLocalMap1 = composer2.currentCompositionLocalMap
                    val modifier7 = ComposedModifierKt.materializeModifier(composer2, modifier6)
                    val nodeConstructor1 = companion2.constructor
                    if (composer2.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer2.startReusableNode()
                    if (composer2.inserting) {
                        composer2.createNode(nodeConstructor1)
                    } else {
                        composer2.useNode()
                    }
                    val composer4 = Updater.constructor_impl(composer2)
                    ComposeHelpers.applyMeasurePolicy(companion2, composer4, policy1, composer4, currentCompositionLocalMap1)
                    Updater.set_impl_2(
                        composer4,
                        modifier7,
                        ComposeHelpers.applyCompositeKeyHash(companion2, composer4, hashCode1, composer4)
                    )
                    IconKt.Icon_ww6aTOc(
                        PainterResources_androidKt.painterResource(R.drawable.ic_close, composer2, 0),
                        StringResources_androidKt.stringResource(R.string.text_close, composer2, 0),
                        SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(22f)),
                        ColorResources_androidKt.colorResource(R.color.primary, composer2, 0),
                        composer2,
                        Painter.`$stable` or 0x180,
                        0
                    )
                    composer2.endNode()
                    // The column has 32dp horizontal and 64dp vertical padding. Unlike case 3, the
                    // side padding is on the column itself, so every child is inset.
                    val modifier8 = PaddingKt.padding_VpY3zN4(
                        SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                        Dp.constructor_impl(f2),
                        Dp.constructor_impl(64f)
                    )
                    val centerHorizontally = companion1.centerHorizontally
                    // Children stack from the top and are centred horizontally.
                    val policy2 = ColumnKt.columnMeasurePolicy(Arrangement.top, centerHorizontally, composer2, 48)
                    val hashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0).hashCode()
                    val currentCompositionLocalMap2 = composer2.currentCompositionLocalMap
                    val modifier9 = ComposedModifierKt.materializeModifier(composer2, modifier8)
                    val nodeConstructor2 = companion2.constructor
                    if (composer2.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer2.startReusableNode()
                    if (composer2.inserting) {
                        composer2.createNode(nodeConstructor2)
                    } else {
                        composer2.useNode()
                    }
                    val composer5 = Updater.constructor_impl(composer2)
                    ComposeHelpers.applyMeasurePolicy(companion2, composer5, policy2, composer5, currentCompositionLocalMap2)
                    Updater.set_impl_2(
                        composer5,
                        modifier9,
                        ComposeHelpers.applyCompositeKeyHash(companion2, composer5, hashCode2, composer5)
                    )
                    // The title has no modifier and relies on the column's padding and centring.
                    val s = StringResources_androidKt.stringResource(R.string.rating_title, composer2, 0)
                    val style = getTextHeadline1()
                    val colorResource = ColorResources_androidKt.colorResource(R.color.primary, composer2, 0)
                    val companion3 = TextAlign.Companion
                    TextKt.Text__4IGK_g(
                        s,
                        null,
                        colorResource,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.box_impl(companion3.getCenter_e0LSkKk()),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer2,
                        0,
                        0,
                        65018
                    )
                    val s1 = StringResources_androidKt.stringResource(R.string.rating_subtitle, composer2, 0)
                    val style1 = getTextBody2()
                    val colorResource1 = ColorResources_androidKt.colorResource(R.color.secondary, composer2, 0)
                    val center = companion3.getCenter_e0LSkKk()
                    // The subtitle sits 16dp below the title, in the secondary colour.
                    TextKt.Text__4IGK_g(
                        s1,
                        PaddingKt.`padding_qDBjuR0$default`(companion, 0.0f, Dp.constructor_impl(f1), 0.0f, 0.0f, 13, null),
                        colorResource1,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.box_impl(center),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style1,
                        composer2,
                        48,
                        0,
                        65016
                    )
                    val f3 = 40f
                    a_2.o(f3, companion, composer2, 6)
                    // The stars show intRef.element as read during this composition, 80dp tall and
                    // as wide as their content. MultiCaseCallback is built around the same IntRef.
                    riveStarsRating(
                        intRef.element,
                        MultiCaseCallback(intRef, 27),
                        SizeKt.height_3ABfNKs(
                            SizeKt.`wrapContentWidth$default`(companion, null, false, 3, null),
                            Dp.constructor_impl(80f)
                        ),
                        composer2,
                        384
                    )
                    a_2.o(f3, companion, composer2, 6)
                    val s2 = StringResources_androidKt.stringResource(R.string.text_confirm, composer2, 0)
                    val type = ButtonView.Type.GREEN
                    val size = ButtonView.Size.DEFAULT
                    // The confirm button fills the width inside the column's 32dp padding. Its
                    // action is built from invoke4 and the shared IntRef, so it reads the same
                    // holder the rating callback was given.
                    Button(
                        SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                        s2,
                        type,
                        size,
                        null,
                        null,
                        null,
                        CardsActionFunction(7, invoke4, intRef),
                        null,
                        null,
                        false,
                        false,
                        null,
                        null,
                        composer2,
                        3462,
                        0,
                        16240
                    )
                    if (androidx.compose.material3.d.f(composer2)) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // A skipped composition leaves the rating sheet's nodes untouched.
                    composer2.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Fallback for any id other than 0 to 4, including the 5 set by the secondary
                // constructor. p1 is an AvatarPart and p2 a Boolean that picks the mode.
                val activity = captured1 as FragmentActivity
                val model = captured3 as CardsViewModel
                val state = captured2 as MutableState<*>
                val state1 = captured4 as MutableState<*>
                val part = p1 as AvatarPart
                val isActive = p2 as Boolean
                // true opens the sheet in ACTIVATION mode and false in DEFAULT.
                val mode = if (isActive) AvatarCardDetailMode.ACTIVATION else AvatarCardDetailMode.DEFAULT
                // Shows the detail sheet over the captured activity, with the argument from
                // Utility.cardDetailArgument. A new CardsScreenOnCardClickLambda, built from the
                // same model, both states and the activity, is passed in for clicks inside the
                // sheet.
                AvatarCardDetailBottomSheetFragment.Companion.show(
                    activity,
                    part,
                    Utility.cardDetailArgument(),
                    mode,
                    CardsScreenOnCardClickLambda(model, state, state1, activity)
                )
                // Returns Unit after the sheet is requested, like the composable branches.
                Unit
            }
        }
    }
}
