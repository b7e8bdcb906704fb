/*
 * Restart callback that reruns CashlessPanel with the amount, progress, enabled and selected
 * flags, both click callbacks and the modifier captured at construction. It takes a Composer as
 * the first argument and ignores the Integer second argument. It rebuilds the changed mask from
 * the captured changedFlags with the lowest bit forced on, so the rerun recomposes instead of
 * skipping.
 */
package com.galvibex.android.app.compose.view.play;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class CashlessPanelContent implements Function2 {
    public final /* synthetic */ int amount;
    public final /* synthetic */ float progress;
    public final /* synthetic */ Modifier modifier;
    private final /* synthetic */ boolean enabled;
    private final /* synthetic */ boolean selected;
    private final /* synthetic */ Function0 onPrimaryClick;
    private final /* synthetic */ Function0 onSecondaryClick;
    private final /* synthetic */ int changedFlags;

    public /* synthetic */ CashlessPanelContent(int i, float f, boolean z, boolean z2, Function0 function0, Function0 function02, Modifier modifier, int i2) {
        this.amount = i;
        this.progress = f;
        this.enabled = z;
        this.selected = z2;
        this.onPrimaryClick = function0;
        this.onSecondaryClick = function02;
        this.modifier = modifier;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, a captured mask of 0 becomes 1 before updateChangedFlags adapts it for the
        // restart.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        CashlessPanelKt.CashlessPanel(this.amount, this.progress, this.enabled, this.selected, this.onPrimaryClick, this.onSecondaryClick, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
