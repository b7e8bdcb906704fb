/*
 * Re-invokes one of two composables with the captured rarity, modifier and changed mask. classId 0
 * gives RarityBadgeSmall from AvatarCardKt, and any other value gives PackImage from
 * CardPackClaimingScreenKt.
 */
package com.galvibex.android.app.compose.view.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.app.model.Rarity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RarityCardLambda implements Function2 {
    public final int classId;
    public final Rarity.Type rarity;
    public final Modifier modifier;
    public final int changed;

    /**
     * The constructor takes the rarity as type and takes classId last.
     */
    public RarityCardLambda(Rarity.Type type, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.rarity = type;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both targets take the rarity, the modifier and the Composer, then the mask with bit 0
        // set and normalized by updateChangedFlags; the Integer argument is only unboxed.
        switch (this.classId) {
            case 0:
                AvatarCardKt.RarityBadgeSmall(this.rarity, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                CardPackClaimingScreenKt.PackImage(this.rarity, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
