/*
 * Repeats one of two composable calls chosen by kind, with the same six fields meaning different
 * things in each branch. For kind 0 the two Object fields are Modifier values and the call goes to
 * ChestWithGlowKt.ChestWithGlow with a trailing 0; for any other kind they are a MiningUpgrade and
 * a String for MiningUpgradeInfoBottomSheetKt.b. Both branches pass the two booleans in the same
 * order and set bit 0 on the saved flags before updateChangedFlags.
 */
package com.galvibex.android.app.compose.view.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.app.compose.view.mining.MiningUpgradeInfoBottomSheetKt;
import com.galvibex.android.app.model.mining.MiningUpgrade;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChestOrMiningContent implements Function2 {
    public final int kind;
    /**
     * Typed as Object so one class serves both branches; if the stored types do not match kind,
     * the casts in invoke throw ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final boolean flagA;
    public final boolean flagB;
    public final int changedFlags;

    public ChestOrMiningContent(Object first, Object second, boolean flagA, boolean flagB, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flagA = flagA;
        this.flagB = flagB;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.first;
                Modifier modifier2 = (Modifier) this.second;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChestWithGlowKt.ChestWithGlow(modifier, modifier2, this.flagA, this.flagB, composer, updatedFlags, 0);
                return Unit.INSTANCE;
            default:
                MiningUpgrade miningUpgrade = (MiningUpgrade) this.first;
                String text = (String) this.second;
                Composer composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Unboxing the Integer above throws on null, just as the getClass check does in
                // the other branch.
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MiningUpgradeInfoBottomSheetKt.b(miningUpgrade, text, this.flagA, this.flagB, composer2, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
