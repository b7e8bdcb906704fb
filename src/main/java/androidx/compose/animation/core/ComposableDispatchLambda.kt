/*
 * Stands in for many two-argument composable lambdas with one class: each instance holds a case
 * number, two captured arguments and an int, and its invoke method routes the Composer and Int it
 * receives to the composable chosen by that case number. Cases 0 to 11 forward to library
 * composables, passing the stored int and the incoming int as separate arguments. Cases 12 to 28,
 * and any other number, call app composables and ignore the incoming int. Case 20 builds a row
 * inline instead of calling out. An instance keeps no state between calls, so the same instance
 * can be invoked again on every recomposition.
 */
package androidx.compose.animation.core

import androidx.compose.foundation.CanvasKt
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalContext
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaNImpl
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.CompositionDataRecord
import androidx.compose.ui.tooling.InspectableKt
import androidx.compose.ui.unit.Dp

import coil.compose.SingletonAsyncImageKt

import com.galvibex.android.app.compose.style.TextStylesKt
import com.galvibex.android.app.compose.view.ShopItemInfoAboutContentBottomSheetKt
import com.galvibex.android.app.compose.view.cards.ActivationCluster
import com.galvibex.android.app.compose.view.cards.AlbumContentKt
import com.galvibex.android.app.compose.view.cards.CardPackClaimingScreenKt
import com.galvibex.android.app.compose.view.common.WelcomeGiftBottomSheetKt
import com.galvibex.android.app.compose.view.draw.DrawBottomSheetContentKt
import com.galvibex.android.app.compose.view.draw.DrawDetailBottomSheetKt
import com.galvibex.android.app.compose.view.draw.DrawUnderLuckyMultiplierKt
import com.galvibex.android.app.compose.view.game.Callback
import com.galvibex.android.app.compose.view.game.OutOfLIvesDialogKt
import com.galvibex.android.app.compose.view.mining.MiningBoosterBottomSheetKt
import com.galvibex.android.app.compose.view.mining.MiningClaimBottomSheetKt
import com.galvibex.android.app.compose.view.mining.MiningVillageKt
import com.galvibex.android.app.compose.view.profile.ProfileBottomSheetContentKt
import com.galvibex.android.app.compose.view.rating.RatingBottomSheetKt
import com.galvibex.android.app.compose.view.seasonProgress.SeasonProgressHeaderKt
import com.galvibex.android.app.compose.view.shop.BuyShopItemBottomSheetKt
import com.galvibex.android.app.compose.view.shop.RewardItem
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.Lives
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.app.model.Token
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.cards.Card
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.app.model.mining.MiningBooster
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.model.rewardedProgress.RewardedProgress

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

import unnamed.NodeUpdates

/**
 * All four fields are set once at construction and never change. The case number alone decides how
 * invoke casts the two stored arguments, so a caller must store objects of the types that case
 * expects, or invoke fails with a cast exception.
 */
public class ComposableDispatchLambda private constructor(
    @JvmField public val caseIndex: Int,
    @JvmField public val changedFlags: Int,
    @JvmField public val firstArg: Any?,
    @JvmField public val secondArg: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes the case number at 20. Here the int is stored in changedFlags, but case 20 reads it
     * only as input to the first text, while the Compose change flags for that case come from
     * invoke's second argument.
     */
    public constructor(changedFlags: Int, mining: Mining?, duration: String?) :
        this(20, changedFlags, mining, duration)

    /**
     * Takes the same values as the next constructor in a different parameter order; both store
     * them unchanged through the private constructor.
     */
    public constructor(firstArg: Any?, changedFlags: Int, secondArg: Any?, caseIndex: Int) :
        this(caseIndex, changedFlags, firstArg, secondArg)

    public constructor(firstArg: Any?, secondArg: Any?, changedFlags: Int, caseIndex: Int) :
        this(caseIndex, changedFlags, firstArg, secondArg)

    /**
     * p1 must be a Composer and p2 a non-null Int, or the casts throw. Cases that end in .let { }
     * return Unit, and so does case 20; cases 0 to 11 return whatever the called function returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            // In cases 0 to 11 the stored changedFlags and p2 travel as two separate arguments, so
            // the called function receives both values unmerged.
            0 -> Transition.a(
                firstArg as Transition<*>, secondArg, changedFlags, p1 as Composer, p2 as Int
            )

            1 -> CanvasKt.c(
                firstArg as Modifier,
                secondArg as Function1<DrawScope, Unit>,
                changedFlags,
                p1 as Composer,
                p2 as Int,
            )

            2 -> ContextMenuScope.b(
                firstArg as ContextMenuScope,
                secondArg as ContextMenuColors,
                changedFlags,
                p1 as Composer,
                p2 as Int,
            )

            3 -> LazyLayoutItemContentFactoryKt.b(
                firstArg as LazyLayoutItemProvider, changedFlags, secondArg, p1 as Composer, p2 as Int
            )

            4 -> CompositionLocalKt.a(
                firstArg as ProvidedValue<Any?>,
                secondArg as Function2<Composer, Int, Unit>,
                changedFlags,
                p1 as Composer,
                p2 as Int,
            )

            5 -> CompositionLocalKt.c(
                firstArg as Array<ProvidedValue<Any?>>,
                secondArg as Function2<Composer, Int, Unit>,
                changedFlags,
                p1 as Composer,
                p2 as Int,
            )

            6 -> CompositionLocalKt.b(
                firstArg as CompositionLocalContext,
                secondArg as Function2<Composer, Int, Unit>,
                changedFlags,
                p1 as Composer,
                p2 as Int,
            )

            7 -> ComposableLambdaImpl.o(
                firstArg as ComposableLambdaImpl, secondArg, changedFlags, p1 as Composer, p2 as Int
            )

            // Unlike most cases, the captured lambda object here sits in secondArg and the
            // argument array sits in firstArg.
            8 -> ComposableLambdaNImpl.a(
                firstArg as Array<Any?>, changedFlags, secondArg as ComposableLambdaNImpl, p1 as Composer, p2 as Int
            )

            9 -> LocalRetainedValuesStoreKt.a(
                firstArg as RetainedValuesStore,
                secondArg as Function2<Composer, Int, Unit>,
                changedFlags,
                p1 as Composer,
                p2 as Int,
            )

            10 -> ComposeViewAdapter.k(
                firstArg as ComposeViewAdapter,
                secondArg as Function2<Composer, Int, Unit>,
                changedFlags,
                p1 as Composer,
                p2 as Int,
            )

            11 -> InspectableKt.b(
                firstArg as CompositionDataRecord,
                secondArg as Function2<Composer, Int, Unit>,
                changedFlags,
                p1 as Composer,
                p2 as Int,
            )

            // From this case on, p2 is ignored. The stored flags get their lowest bit set before
            // they pass through updateChangedFlags; for example, a stored value of 6 becomes 7 and
            // a stored 7 stays 7.
            12 -> ShopItemInfoAboutContentBottomSheetKt.ShopItemInfoAboutContentBottomSheet(
                firstArg as RewardItem.Type,
                secondArg as Function0<Unit>, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1)
            ).let {  }

            13 -> AlbumContentKt.ClusterSectionHeader(
                firstArg as ActivationCluster,
                secondArg as Modifier, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1)
            ).let {  }

            14 -> CardPackClaimingScreenKt.CardsGrid(
                firstArg as List<Card>,
                secondArg as Modifier, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1)
            ).let {  }

            15 -> WelcomeGiftBottomSheetKt.ctaSection(
                firstArg as VirtualToken,
                secondArg as Function1<VirtualToken, Unit>, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1)
            ).let {  }

            16 -> DrawBottomSheetContentKt.notEnoughTooltip(
                firstArg as Token,
                secondArg as Modifier, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1)
            ).let {  }

            17 -> DrawDetailBottomSheetKt.drawDetailBottomSheet(
                firstArg as Draw,
                secondArg as Function0<Unit>, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1)
            ).let {  }

            18 -> DrawUnderLuckyMultiplierKt.drawTokenComparison(
                firstArg as VirtualToken,
                secondArg as VirtualToken, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1)
            ).let {  }

            19 -> OutOfLIvesDialogKt.OutOfLivesDialog(
                firstArg as Lives,
                secondArg as Callback, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1)
            ).let {  }

            // Composes a row inline: a multiplier text, a currency icon, a per-hour label and a
            // duration badge, laid out in that order.
            20 -> {
                // mining and duration may both be null. A null mining only leaves the icon without
                // a model, and duration goes to durationBadge as given.
                val mining = firstArg as Mining?
                val duration = secondArg as String?
                val composer = p1 as Composer
                val `$changed` = p2 as Int
                // The body runs unless the two lowest bits of $changed equal 2. For example,
                // $changed 2 gives 2 & 3 = 2 and the group is skipped, while 3 or 1 runs it. The
                // lowest bit is also passed to shouldExecute as its second argument.
                if (composer.shouldExecute((`$changed` and 0x3) != 2, `$changed` and 0x1)) {
                    // Tracing starts only while a trace is in progress, and the same check guards
                    // traceEventEnd below so that start and end stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-459064365, `$changed`, -1, "com.galvibex.android.app.compose.view.mining.BoostInfoPill.<anonymous> (MiningBoosterBottomSheet.kt:205)")
                    }

                    val centerVertically = Alignment.Companion_2.getCenterVertically()
                    val arrangement = Arrangement.INSTANCE
                    // This one value sets both the gap between the row's children and one of the
                    // two padding amounts, so changing it changes both.
                    val spacing = 4f
                    val horizontalArrangement = arrangement.spacedBy_0680j_4(Dp.constructor_impl(spacing))
                    val companion = Modifier.Companion_2
                    // Pads the row by 6 dp and by the 4 dp spacing value.
                    val rowModifier = PaddingKt.padding_VpY3zN4(
                        companion,
                        Dp.constructor_impl(6f),
                        Dp.constructor_impl(spacing)
                    )
                    // Children are spaced 4 dp apart and centered vertically.
                    val measurePolicy: MeasurePolicy =
                        RowKt.rowMeasurePolicy(horizontalArrangement, centerVertically, composer, 54)
                    // The key hash, the current locals and the materialized modifier are read
                    // before the node starts, then written into it through the updater below.
                    val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val materializedModifier = ComposedModifierKt.materializeModifier(composer, rowModifier)
                    val nodeCompanion = ComposeUiNode.Companion_2
                    val nodeFactory: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    // Composing a UI node without an applier is rejected before any node work
                    // begins.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // On the first composition a new node is created from the factory; on later
                    // passes the existing node is reused. This call must be matched by the endNode
                    // call after the children.
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and locals are applied first, then the modifier, together
                    // with the composite key hash update.
                    val nodeComposer = Updater.constructor_impl(composer)
                    NodeUpdates.applyMeasurePolicyAndLocals(
                        nodeCompanion, nodeComposer, measurePolicy, nodeComposer, localMap
                    )
                    Updater.set_impl_2(
                        nodeComposer,
                        materializedModifier,
                        NodeUpdates.applyCompositeKeyHash(nodeCompanion, nodeComposer, compositeKeyHash, nodeComposer)
                    )
                    val rowScope = RowScopeInstance.INSTANCE

                    // The first text is built by a_2.d from the stored changedFlags and a fixed
                    // symbol string, so in this case that field carries display input, not change
                    // flags.
                    val multiplierText = androidx.compose.ui.semantics.a_2.d(changedFlags, "\u00d7")
                    val multiplierStyle: TextStyle = TextStylesKt.getTextHeadline3()
                    TextKt.Text__4IGK_g(
                        multiplierText, null,
                        ColorResources_androidKt.colorResource(
                            com.galvibex.android.app.R.color.dark_gunmetal, composer, 0
                        ),
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, multiplierStyle,
                        composer, 0, 0, 65530
                    )

                    // The model is mining?.currency?.icon, so if either mining or its currency is
                    // null the image gets no model. The icon is sized to 32 dp and scaled to fit.
                    SingletonAsyncImageKt.b(
                        mining?.currency?.icon,
                        null,
                        SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(32f)),
                        ContentScale.Companion_2.getFit(),
                        composer,
                        1573296
                    )

                    val perHourStyle: TextStyle = TextStylesKt.getTextHeadline3()
                    // The label uses the same color resource as the multiplier text, copied with
                    // alpha 0.64, so it shows lighter than the number before it.
                    TextKt.Text__4IGK_g(
                        "/h", null,
                        Color.`copy_wmQWz5c$default`(
                            ColorResources_androidKt.colorResource(
                                com.galvibex.android.app.R.color.dark_gunmetal, composer, 0
                            ),
                            0.64f,
                            0f,
                            0f,
                            0f,
                            14,
                            null
                        ),
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, perHourStyle,
                        composer, 6, 0, 65530
                    )

                    // The badge is the last child and must be composed before endNode closes the
                    // row.
                    MiningBoosterBottomSheetKt.durationBadge(composer, 0, duration)
                    // Closes the node opened by startReusableNode; every child above is placed in
                    // this row.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When shouldExecute returns false, the whole group is skipped and the row's
                    // previous contents stay in place.
                    composer.skipToGroupEnd()
                }
                // Case 20 always yields Unit, whether the row was composed or skipped.
                Unit
            }

            // Unlike case 20, this case does not compose a row inline; it calls an app composable
            // with a non-null Mining and a MiningBooster.
            21 -> MiningBoosterBottomSheetKt.BoostInfoPill(
                firstArg as Mining,
                secondArg as MiningBooster, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1)
            ).let {  }

            22 -> MiningBoosterBottomSheetKt.ctaButton(
                firstArg as MiningBooster,
                secondArg as Function0<Unit>, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1)
            ).let {  }

            23 -> MiningClaimBottomSheetKt.MiningClaimBottomSheet(
                firstArg as Mining,
                secondArg as Function0<Unit>, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1)
            ).let {  }

            24 -> MiningVillageKt.PlaySmoke(
                firstArg as MiningUpgrade,
                secondArg as Modifier, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1)
            ).let {  }

            25 -> ProfileBottomSheetContentKt.ProfileTextItem(
                firstArg as String,
                secondArg as Function1<String, Unit>, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1)
            ).let {  }

            // The argument order is swapped here: the Function0 comes from secondArg and the Int
            // callback from firstArg, so the constructor must store them that way round.
            26 -> RatingBottomSheetKt.ratingBottomSheet(
                secondArg as Function0<Unit>,
                firstArg as Function1<Int, Unit>, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1)
            ).let {  }

            27 -> SeasonProgressHeaderKt.RewardedProgressHeader(
                firstArg as RewardedProgress,
                secondArg as Modifier, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1)
            ).let {  }

            // Case 28 is the last numbered case. Any other case number, including negative numbers
            // and numbers above 28, falls through to rewardItemView, which expects a RewardItem
            // and its callback.
            28 -> BuyShopItemBottomSheetKt.additionalRewardsSection(
                firstArg as ShopItem,
                secondArg as Function1<ShopItem, Unit>, p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1)
            ).let {  }

            else -> BuyShopItemBottomSheetKt.rewardItemView(
                firstArg as RewardItem,
                secondArg as Function1<RewardItem, Unit>,
                p1 as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1),
            ).let {  }
        }
    }
}
