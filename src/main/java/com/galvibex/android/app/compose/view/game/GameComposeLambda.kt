/*
 * Supplies one composable body that is invoked with a Composer and an Int of change flags, and
 * `kind` picks which of three bodies runs. Kind 0 builds a bottom sheet in place: a gradient box
 * with rounded top corners that holds a circular close button and a centred column. The column
 * shows a title, a row of three texts, a progress bar and a full-width confirm button. Kind 1
 * passes the stored fields on to `luckyGameContent`, and any other kind passes them on to
 * `recomposeRightIconsView`. The seven constructor fields are untyped or generic slots whose
 * meaning depends on `kind`, so each branch casts them back to the types it needs.
 */
package com.galvibex.android.app.compose.view.game

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.TextStylesKt
import com.galvibex.android.app.compose.view.common.ButtonKt
import com.galvibex.android.app.compose.view.lucky_game.LuckyGameContentKt
import com.galvibex.android.app.model.PiggyBankSettings
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.luckyGame.LuckyGame
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.view.play.RightIconsComposeViewKt
import app.compose.lambda.Function0UnitAdapter
import unnamed.ComposeHelpers
import java.util.ArrayList
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * Composable lambda shared by the level chest sheet (kind 0), the lucky game content (kind 1)
 * and the right icons view (any other kind).
 */
class GameComposeLambda (
    val first: Any?,
    val second: Any?,
    val progress: Int,
    val total: Int,
    val third: Any?,
    val offset: Int,
    val kind: Int
): (Any?, Any? ) -> Any? {

    /**
     * Creates the lambda that recomposes the right icons view.
     */
    constructor(
        activity: HomeActivity,
        setting: PiggyBankSettings,
        currentTimes: Int,
        data: ArrayList<*>,
        maxCounts: Int,
        unlockProgressOffset: Int
    ) : this(activity, setting, currentTimes, maxCounts, data, unlockProgressOffset, kind = 2)

    /**
     * `p1` must be the Composer and `p2` the Int change flags; a wrong type fails the cast with
     * ClassCastException. Each branch reads the shared fields differently, so the field order used
     * at construction must match the branch chosen by `kind`.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // The generic cast is unchecked, so a list of another element type fails only
                // later, when the gradient reads its items.
                val gradientColors = this.first as List<androidx.compose.ui.graphics.Color>
                val onClose = this.second as Function0<Unit>
                val label = this.third as String
                val composer = p1 as Composer
                val flags = p2 as Int
                // The low two bits of the flags decide whether the body must run. For example,
                // flags = 2 gives 2 and 3 = 2, so the first argument is false and the composer may
                // skip. Flags = 3 gives 3, so the body runs.
                if (composer.shouldExecute(flags and 0x3 != 0x2, flags and 0x1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Tracing runs only while a trace is active, and this start is paired with
                        // `traceEventEnd` near the end of the branch.
                        ComposerKt.traceEventStart(
                            235874044,
                            flags,
                            -1,
                            "com.galvibex.android.app.compose.view.game.LevelChestBottomSheet.<anonymous> (LevelChestBottomSheet.kt:68)"
                        )
                    }
                    val modifierCompanion: Modifier.Companion = Modifier.Companion_2
                    // The mask 1 tells the default-argument stub to use the default fraction, so
                    // the modifier fills the whole width.
                    val fullWidth: Modifier = SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null)
                    val spacingLarge = 24f
                    // Mask 12 (binary 1100) leaves the last two corner sizes at their default, so
                    // only the two top corners get the 24 dp radius. Mask 14 leaves the gradient's
                    // start, end and tile mode at their defaults, and mask 6 does the same for the
                    // background's shape and alpha.
                    val sheetModifier: Modifier = BackgroundKt.`background$default`(
                        ClipKt.clip(
                            fullWidth,
                            RoundedCornerShapeKt.`RoundedCornerShape_a9UjIt4$default`(
                                Dp.constructor_impl(spacingLarge),
                                Dp.constructor_impl(spacingLarge), 0.0f, 0.0f, 12, null
                            )
                        ),
                        Brush.Companion.`verticalGradient_8A_3gB4$default`(
                            Brush.Companion, gradientColors, 0.0f, 0.0f, 0, 14, null
                        ),
                        null, 0.0f, 6, null
                    )

                    // Sheet box
                    val alignment: Alignment.Companion = Alignment.Companion_2
                    // The sheet box places children at top-start unless a child sets its own
                    // alignment, and it does not pass minimum constraints down.
                    val sheetPolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false)
                    // The composer's Long composite key is folded to an Int so it can be stored on
                    // the layout node.
                    val sheetKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val sheetLocals: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val sheetMaterialized: Modifier = ComposedModifierKt.materializeModifier(composer, sheetModifier)
                    val nodeCompanion: ComposeUiNode.Companion = ComposeUiNode.Companion_2
                    val sheetConstructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    // Node emission needs an applier, so a missing one ends composition here
                    // rather than creating a detached node.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // Starts a node that must be closed by a matching `endNode`, and the sheet's
                    // own `endNode` is the last one in this branch. Children emitted before that
                    // call become its children in order.
                    composer.startReusableNode()
                    // On first composition a new node is created; on later passes the node already
                    // in the slot table is reused.
                    if (composer.getInserting()) {
                        composer.createNode(sheetConstructor)
                    } else {
                        composer.useNode()
                    }
                    val sheetUpdater: Composer = Updater.constructor_impl(composer)
                    // Writes the measure policy and the composition-local map onto the node
                    // through the updater.
                    ComposeHelpers.applyPolicyAndLocals(nodeCompanion, sheetUpdater, sheetPolicy, sheetUpdater, sheetLocals)
                    // Sets the materialized modifier and the key hash; nodes that were reused get
                    // these values written again on each pass.
                    Updater.set_impl_2(
                        sheetUpdater, sheetMaterialized,
                        ComposeHelpers.applyKeyHash(nodeCompanion, sheetUpdater, sheetKeyHash, sheetUpdater)
                    )

                    // Close button
                    val closePadding: Modifier = PaddingKt.padding_3ABfNKs(
                        BoxScopeInstance.INSTANCE.align(modifierCompanion, alignment.getTopStart()),
                        Dp.constructor_impl(16f)
                    )
                    // This 32 dp value sizes the close circle and also sets the column's
                    // horizontal padding.
                    val spacingXLarge = 32f
                    // The close box is padded 16 dp from the top-start corner, sized to 32 dp,
                    // clipped to a circle and filled with `tr_bg_6`.
                    val closeBackground: Modifier = BackgroundKt.`background_bw27NRU$default`(
                        ClipKt.clip(
                            SizeKt.size_3ABfNKs(closePadding, Dp.constructor_impl(spacingXLarge)),
                            RoundedCornerShapeKt.getCircleShape()
                        ),
                        ColorResources_androidKt.colorResource(R.color.tr_bg_6, composer, 0), null, 2, null
                    )
                    // The click wrapper is cached in the composer's slot and rebuilt only when
                    // `onClose` changes or the slot is still empty. This keeps the clickable
                    // modifier from receiving a new lambda on each pass.
                    val closeChanged = composer.changed(onClose)
                    var closeClick = composer.rememberedValue()
                    if (closeChanged || closeClick == Composer.Companion_2.getEmpty()) {
                        closeClick = Function0UnitAdapter(onClose, 22)
                        composer.updateRememberedValue(closeClick)
                    }
                    // Only the click handler is supplied, and mask 15 leaves the other clickable
                    // parameters at their defaults.
                    val closeModifier: Modifier = ClickableKt.`clickable_oSLSa3U$default`(
                        closeBackground, false, null, null, null, closeClick as Function0<Unit>, 15, null
                    )
                    // Centre alignment places the 22 dp icon inside the 32 dp circle, which leaves
                    // 5 dp on each side.
                    val closePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false)
                    val closeKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val closeLocals: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val closeMaterialized: Modifier = ComposedModifierKt.materializeModifier(composer, closeModifier)
                    val closeConstructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(closeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val closeUpdater: Composer = Updater.constructor_impl(composer)
                    ComposeHelpers.applyPolicyAndLocals(nodeCompanion, closeUpdater, closePolicy, closeUpdater, closeLocals)
                    Updater.set_impl_2(
                        closeUpdater, closeMaterialized,
                        ComposeHelpers.applyKeyHash(nodeCompanion, closeUpdater, closeKeyHash, closeUpdater)
                    )
                    // The `text_close` string is passed as the icon's content description, and the
                    // icon is tinted with the `primary` colour.
                    IconKt.Icon_ww6aTOc(
                        PainterResources_androidKt.painterResource(R.drawable.ic_close, composer, 0),
                        StringResources_androidKt.stringResource(R.string.text_close, composer, 0),
                        SizeKt.size_3ABfNKs(modifierCompanion, Dp.constructor_impl(22f)),
                        ColorResources_androidKt.colorResource(R.color.primary, composer, 0),
                        composer, Painter.`$stable` or 0x180, 0
                    )
                    // Closes the close-button box so that the column that follows becomes the
                    // sheet box's next child.
                    composer.endNode()

                    // Content column
                    val columnModifier: Modifier = PaddingKt.`padding_qDBjuR0$default`(
                        PaddingKt.`padding_VpY3zN4$default`(
                            SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null),
                            Dp.constructor_impl(spacingXLarge), 0.0f, 2, null
                        ),
                        0.0f, Dp.constructor_impl(64f), 0.0f, Dp.constructor_impl(spacingLarge), 5, null
                    )
                    val centerHorizontally: Alignment.Horizontal = alignment.getCenterHorizontally()
                    val arrangement: Arrangement = Arrangement.INSTANCE
                    // The column stacks its items from the top and centres them horizontally. Its
                    // 64 dp top padding starts the content below the close button, which ends at
                    // 16 + 32 = 48 dp in the same box. Its horizontal padding is 32 dp and its
                    // bottom padding is 24 dp.
                    val columnPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(
                        arrangement.getTop(), centerHorizontally, composer, 48
                    )
                    val columnKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val columnLocals: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val columnMaterialized: Modifier = ComposedModifierKt.materializeModifier(composer, columnModifier)
                    val columnConstructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater: Composer = Updater.constructor_impl(composer)
                    ComposeHelpers.applyPolicyAndLocals(nodeCompanion, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                    Updater.set_impl_2(
                        columnUpdater, columnMaterialized,
                        ComposeHelpers.applyKeyHash(nodeCompanion, columnUpdater, columnKeyHash, columnUpdater)
                    )
                    val columnScope = ColumnScopeInstance.INSTANCE

                    // Title
                    val title = StringResources_androidKt.stringResource(R.string.text_level_chest, composer, 0)
                    // The title is centred and uses the display style.
                    val titleStyle: TextStyle = TextStylesKt.getTextDisplay2()
                    TextKt.Text__4IGK_g(
                        title, null,
                        ColorResources_androidKt.colorResource(R.color.primary, composer, 0),
                        0L, null, null, null, 0L, null,
                        TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 65018
                    )
                    // An 8 dp gap separates the title from the row below it.
                    SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifierCompanion, Dp.constructor_impl(8f)), composer, 6)

                    // Progress Text
                    val centerVertically: Alignment.Vertical = alignment.getCenterVertically()
                    // The row lays out three texts side by side from the start and centres them
                    // vertically.
                    val rowPolicy: MeasurePolicy = RowKt.rowMeasurePolicy(
                        arrangement.getStart(), centerVertically, composer, 48
                    )
                    val rowKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val rowLocals: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    // The row gets a plain modifier, so it wraps its content, and the column's
                    // horizontal alignment centres it.
                    val rowMaterialized: Modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion)
                    val rowConstructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(rowConstructor)
                    } else {
                        composer.useNode()
                    }
                    val rowUpdater: Composer = Updater.constructor_impl(composer)
                    ComposeHelpers.applyPolicyAndLocals(nodeCompanion, rowUpdater, rowPolicy, rowUpdater, rowLocals)
                    Updater.set_impl_2(
                        rowUpdater, rowMaterialized,
                        ComposeHelpers.applyKeyHash(nodeCompanion, rowUpdater, rowKeyHash, rowUpdater)
                    )
                    val rowScope = RowScopeInstance.INSTANCE
                    val finishLevel = StringResources_androidKt.stringResource(R.string.text_finish_level, composer, 0)
                    val finishLevelStyle: TextStyle = TextStylesKt.getTextBody2()
                    TextKt.Text__4IGK_g(
                        finishLevel, null,
                        ColorResources_androidKt.colorResource(R.color.primary, composer, 0),
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, finishLevelStyle,
                        composer, 0, 0, 65530
                    )
                    // The value passed is offset + progress − total − 1. For example, offset 10,
                    // progress 3 and total 5 give 10 + 3 − 5 − 1 = 7. No range check is made, so a
                    // zero or negative result is passed on unchanged.
                    val remainingLevels = androidx.compose.foundation.gestures.LambdaHelpers.buildLabel(offset + progress - total - 1, " ", " ")
                    val remainingStyle: TextStyle = TextStylesKt.getTextHeadline2()
                    TextKt.Text__4IGK_g(
                        remainingLevels, null,
                        ColorResources_androidKt.colorResource(R.color.primary, composer, 0),
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, remainingStyle,
                        composer, 0, 0, 65530
                    )
                    val toOpen = StringResources_androidKt.stringResource(R.string.text_to_open, composer, 0)
                    val toOpenStyle: TextStyle = TextStylesKt.getTextBody2()
                    TextKt.Text__4IGK_g(
                        toOpen, null,
                        ColorResources_androidKt.colorResource(R.color.primary, composer, 0),
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, toOpenStyle,
                        composer, 0, 0, 65530
                    )
                    // Ends the row; the nodes that follow go back into the column.
                    composer.endNode()

                    // A 24 dp gap separates the row from the progress bar.
                    SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifierCompanion, Dp.constructor_impl(spacingLarge)), composer, 6)
                    // The progress bar receives the raw `progress` and `total` with the label from
                    // `third`; no clamping is done here.
                    QuestProgressBarKt.QuestProgressBar(progress, total, label, 0L, null, composer, 3072, 48)
                    com.bytedance.adsdk.ugeno.zz.dg.a_2.o(spacingLarge, modifierCompanion, composer, 6)

                    // Confirm Button
                    val okay = StringResources_androidKt.stringResource(R.string.text_okay, composer, 0)
                    // The confirm button uses the green type at its default size.
                    val buttonType = ButtonView.Type.GREEN
                    val buttonSize = ButtonView.Size.DEFAULT
                    val buttonModifier: Modifier = SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null)
                    // The confirm button keeps its own cached wrapper of `onClose` in a separate
                    // slot, so tapping confirm and tapping close both call the same callback.
                    val okayChanged = composer.changed(onClose)
                    var okayClick = composer.rememberedValue()
                    if (okayChanged || okayClick == Composer.Companion_2.getEmpty()) {
                        okayClick = Function0UnitAdapter(onClose, 23)
                        composer.updateRememberedValue(okayClick)
                    }
                    ButtonKt.Button(
                        buttonModifier, okay, buttonType, buttonSize, null, null, null,
                        okayClick as Function0<Unit>, null, null, false, false, null, null,
                        composer, 3462, 0, 16240
                    )
                    // Ends the content column.
                    composer.endNode()
                    // Ends the sheet box.
                    composer.endNode()

                    if (androidx.compose.material3.d.f(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When the flags allow skipping, the composer keeps the output of the previous
                    // pass for this group.
                    composer.skipToGroupEnd()
                }
                // The content is emitted as a side effect on the composer, so the branch returns
                // only Unit.
                return Unit
            }

            // Here `progress` and `total` are passed on as plain ints, and `third` holds the
            // activity.
            1 -> {
                val luckyGame = this.first as LuckyGame
                val newToken = this.second as VirtualToken
                val activity = this.third as HomeActivity
                val composer = p1 as Composer
                p2 as Int
                // The flags are built from the stored `offset`, not from `p2`, and bit 0 is forced
                // on. For example, an offset of 0 becomes 1 before `updateChangedFlags` runs.
                val flags = RecomposeScopeImplKt.updateChangedFlags(this.offset or 1)
                LuckyGameContentKt.luckyGameContent(
                    luckyGame, newToken, this.progress, this.total, activity, composer, flags
                )
                return Unit
            }

            else -> {
                // The fields come in the order set by the secondary constructor: `progress` holds
                // `currentTimes`, `total` holds `maxCounts`, `third` holds `data`, and `offset`
                // holds `unlockProgressOffset`.
                val activity = this.first as HomeActivity
                val setting = this.second as PiggyBankSettings
                val data = this.third as ArrayList<*>
                val composer = p1 as Composer
                val flags = p2 as Int
                // These arguments restore the order in which the secondary constructor received
                // them. The call's own result is returned instead of Unit.
                return RightIconsComposeViewKt.recomposeRightIconsView(
                    activity,
                    setting,
                    this.progress,
                    data,
                    this.total,
                    this.offset,
                    composer,
                    flags
                )
            }
        }
    }
}
