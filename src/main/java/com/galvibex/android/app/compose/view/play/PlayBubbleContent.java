/*
 * Restart callback that reruns PlayBubble with the modifier, amount, label, icon, animation flag,
 * alpha, click callback, state flags and optional badge count captured at construction. There are
 * eleven parameters, which is more than one Compose changed mask covers, so two masks are kept. A
 * third int, flags, is passed along as captured.
 */
package com.galvibex.android.app.compose.view.play;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class PlayBubbleContent implements Function2 {
    public final /* synthetic */ int amount;
    public final /* synthetic */ String label;
    public final /* synthetic */ boolean showLabel;
    public final /* synthetic */ int iconRes;
    public final /* synthetic */ boolean animate;
    public final /* synthetic */ float alpha;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ boolean loading;
    public final /* synthetic */ Integer badgeCount;
    public final /* synthetic */ Modifier modifier;
    private final /* synthetic */ int changedFlags;
    private final /* synthetic */ int changedFlagsExtra;
    private final /* synthetic */ int flags;

    /**
     * The three trailing ints map, in order, to changedFlags, changedFlagsExtra and flags; mixing
     * them up still compiles but changes the recomposition decisions.
     */
    public /* synthetic */ PlayBubbleContent(Modifier modifier, int i, String str, boolean z, int i2, boolean z2, float f, Function0 function0, boolean z3, boolean z4, Integer num, int i3, int i4, int i5) {
        this.modifier = modifier;
        this.amount = i;
        this.label = str;
        this.showLabel = z;
        this.iconRes = i2;
        this.animate = z2;
        this.alpha = f;
        this.onClick = function0;
        this.enabled = z3;
        this.loading = z4;
        this.badgeCount = num;
        this.changedFlags = i3;
        this.changedFlagsExtra = i4;
        this.flags = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets the forced lowest bit; the second is adapted without it.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlagsExtra = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsExtra);
        // flags skips updateChangedFlags and reaches PlayBubble exactly as captured.
        PlayBubbleViewNewKt.PlayBubble(this.modifier, this.amount, this.label, this.showLabel, this.iconRes, this.animate, this.alpha, this.onClick, this.enabled, this.loading, this.badgeCount, composer, updatedFlags, updatedFlagsExtra, this.flags);
        return Unit.INSTANCE;
    }
}
