/*
 * Renders a mining level badge or reruns MiningImage, depending on the variant set by the
 * constructor used. The (boolean, int) constructor gives variant 0, which calls MiningImage with
 * checked and treats value as a changed-flag mask. The (int, boolean) constructor gives variant 1,
 * which treats value as the level number. Variant 1 emits a padded, vertically centred row holding
 * the level text and a 24dp status icon. Both variants cast the first argument to a Composer and
 * return Unit.
 */
package com.galvibex.android.app.compose.view.mining;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galvibex.android.app.R;
import com.galvibex.android.app.compose.style.TextStylesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.ComposeHelpers;

public final /* synthetic */ class MiningLevelBadgeContent implements Function2 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ boolean checked;
    /**
     * Means the level number in variant 1 but a changed-flag mask in variant 0, so callers must
     * pass whichever meaning their chosen constructor expects.
     */
    public final /* synthetic */ int value;

    public /* synthetic */ MiningLevelBadgeContent(int i, boolean z) {
        this.variant = 1;
        this.value = i;
        this.checked = z;
    }

    public /* synthetic */ MiningLevelBadgeContent(boolean z, int i) {
        this.variant = 0;
        this.checked = z;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets the lowest bit so the rerun call recomposes instead of skipping, then lets
                // updateChangedFlags adapt the mask for the restart; the boxed Integer argument is
                // ignored.
                MiningImageKt.MiningImage(this.checked, composer, RecomposeScopeImplKt.updateChangedFlags(1 | this.value));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int changed = (Integer) obj2;
                // Skips only when the low two bits equal 2 (no argument changed) and the composer
                // allows skipping. For example, changed = 2 while skipping goes to skipToGroupEnd,
                // but changed = 0 or 1 always draws the row.
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1301539160, changed, -1, "com.galvibex.android.app.compose.view.referral.LevelBadge.<anonymous> (ReferralBottomSheetContent.kt:352)");
                    }
                    Modifier modifier = Modifier.Companion;
                    // Applies 2dp padding on both axes around the whole row.
                    Modifier paddedModifier = PaddingKt.padding_VpY3zN4(modifier, Dp.constructor_impl((float) 2), Dp.constructor_impl((float) 2));
                    MeasurePolicy measurePolicy = androidx.compose.material3.d.c(4, Arrangement.INSTANCE, Alignment.Companion.getCenterVertically(), composer2, 54);
                    // The key hash and local map are read before the node starts, so they describe
                    // this call site; both are written into the node below.
                    int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                    CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer2, paddedModifier);
                    ComposeUiNode.Companion companion = ComposeUiNode.Companion;
                    Function0 constructor = companion.getConstructor();
                    // A row node needs an applier; invalidApplier throws when none is attached.
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // Creates a new layout node on first composition (inserting) and reuses the
                    // existing one on recomposition. The endNode call further down must pair with
                    // this start.
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    Composer nodeComposer = Updater.constructor_impl(composer2);
                    // Stores the measure policy and composition locals first, then the
                    // materialized modifier together with the composite key hash.
                    ComposeHelpers.setMeasurePolicyAndLocals(companion, nodeComposer, measurePolicy, nodeComposer, currentCompositionLocalMap);
                    Updater.set_impl_2(nodeComposer, materializedModifier, ComposeHelpers.applyCompositeKeyHash(companion, nodeComposer, currentCompositeKeyHash, nodeComposer));
                    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                    // Formats text_level_x with the level value, e.g. value 5 fills in 5. The
                    // trailing 65530 mask tells Text which optional arguments keep their defaults.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.text_level_x, new Object[]{Integer.valueOf(this.value)}, composer2, 0), null, ColorResources_androidKt.colorResource(R.color.dark_gunmetal, composer2, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStylesKt.getBadgeTextStyle(), composer2, 0, 0, 65530);
                    // Shows the green check icon when checked is true, otherwise the pending icon,
                    // always in a 24dp square.
                    ImageKt.Image(PainterResources_androidKt.painterResource(this.checked ? R.drawable.ic_check_in_green_circle : R.drawable.img_pending_icon, composer2, 0), null, SizeKt.size_3ABfNKs(modifier, Dp.constructor_impl((float) 24)), null, null, 0.0f, null, composer2, Painter.$stable | 432, 120);
                    // Closes the node opened by startReusableNode; traceEventEnd runs only when
                    // tracing is on, matching traceEventStart.
                    composer2.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                // Nothing changed, so the group keeps its previous output.
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
