/*
 * Restart callback that reruns SmallBubble with the modifier, button type, index, total, badge,
 * enabled flag, alignment, loading flag and click callback captured at construction. The Composer
 * comes from the first argument. The Integer second argument is ignored, and the captured
 * changedFlags drives the rerun instead.
 */
package com.galvibex.android.app.compose.view.play;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.galvibex.android.app.view.button.ButtonView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class MiningPlayButtonBarContent implements Function2 {
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ ButtonView.Type button;
    private final /* synthetic */ int index;
    private final /* synthetic */ int total;
    private final /* synthetic */ Integer badge;
    private final /* synthetic */ boolean enabled;
    private final /* synthetic */ Alignment alignment;
    private final /* synthetic */ boolean loading;
    private final /* synthetic */ Modifier modifier;

    /**
     * The badge is a boxed Integer and is forwarded unchanged, null included; the argument order
     * in invoke must match SmallBubble's parameters.
     */
    public /* synthetic */ MiningPlayButtonBarContent(Modifier modifier, ButtonView.Type type, int i, int i2, Integer num, boolean z, Alignment alignment, boolean z2, Function0 function0, int i3) {
        this.modifier = modifier;
        this.button = type;
        this.index = i;
        this.total = i2;
        this.badge = num;
        this.enabled = z;
        this.alignment = alignment;
        this.loading = z2;
        this.onClick = function0;
        this.changedFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Forces the lowest bit on so the rerun recomposes, e.g. a mask of 4 becomes 5 before
        // updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MiningPlayButtonBarKt.SmallBubble(this.modifier, this.button, this.index, this.total, this.badge, this.enabled, this.alignment, this.loading, this.onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
