/*
 * Holds all fourteen arguments of ButtonKt.a plus three words of change bits, and repeats that
 * call when invoked with a Composer, returning Unit. Values are forwarded in the order they were
 * stored, and the constructor and the call list them in the same order.
 */
package com.galvibex.android.app.compose.view.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.app.model.VirtualToken;
import com.galvibex.android.app.view.button.ButtonView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FullButtonContent implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final ButtonView.Type type;
    public final ButtonView.Size size;
    public final ButtonView.State state;
    /**
     * The three Integer fields are boxed and may be null; they are forwarded without unboxing, so
     * a null reaches ButtonKt.a unchanged.
     */
    public final Integer iconRes;
    public final Integer textRes;
    public final Function0 onClick;
    public final Integer badgeCount;
    public final VirtualToken token;
    public final boolean enabled;
    public final boolean loading;
    public final Function0 onLongClick;
    public final String contentDescription;
    /**
     * Three words of change bits: the first two are adjusted on each invoke, and the third is
     * forwarded as is.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int extraFlags;

    public FullButtonContent(Modifier modifier, String text, ButtonView.Type type, ButtonView.Size size, ButtonView.State state, Integer iconRes, Integer textRes, Function0 onClick, Integer badgeCount, VirtualToken token, boolean enabled, boolean loading, Function0 onLongClick, String contentDescription, int changedFlags, int changedFlags1, int extraFlags) {
        this.modifier = modifier;
        this.text = text;
        this.type = type;
        this.size = size;
        this.state = state;
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.onClick = onClick;
        this.badgeCount = badgeCount;
        this.token = token;
        this.enabled = enabled;
        this.loading = loading;
        this.onLongClick = onLongClick;
        this.contentDescription = contentDescription;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Only the first word gets bit 0 set before adjustment; the second goes through
        // updateChangedFlags unmodified.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // The Composer goes after the fourteen values and before the three flag words.
        ButtonKt.a(this.modifier, this.text, this.type, this.size, this.state, this.iconRes, this.textRes, this.onClick, this.badgeCount, this.token, this.enabled, this.loading, this.onLongClick, this.contentDescription, composer, updatedFlags, updatedFlags1, this.extraFlags);
        return Unit.INSTANCE;
    }
}
