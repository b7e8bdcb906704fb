/*
 * Turns a one-argument selection callback into a no-argument action that passes a preset value
 * chosen by classId. The value's type depends on the branch: callbacks bound with classId 0 to 4
 * receive a Rarity.Type or null, while those with any other classId receive an Integer.
 */
package com.galvibex.android.app.compose.view.cards;

import com.galvibex.android.app.model.Rarity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RarityFilterLambda implements Function0 {
    // Cases 0-4 pass a rarity (or none), the others a fixed number.
    public final int classId;
    public final Function1 onSelect;

    public RarityFilterLambda(Function1 onSelect, int classId) {
        this.classId = classId;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.onSelect.invoke(null);
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(Rarity.Type.LEGENDARY);
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke(Rarity.Type.EPIC);
                return Unit.INSTANCE;
            case 3:
                this.onSelect.invoke(Rarity.Type.RARE);
                return Unit.INSTANCE;
            case 4:
                this.onSelect.invoke(Rarity.Type.COMMON);
                return Unit.INSTANCE;
            case 5:
                // Cases 5 and 8 both pass 0, so they behave the same. Example: classId 7 passes
                // 10000, while classId 12 falls to default and passes 1000.
                Integer num = 0;
                this.onSelect.invoke(num);
                return Unit.INSTANCE;
            case 6:
                Integer num2 = 1;
                this.onSelect.invoke(num2);
                return Unit.INSTANCE;
            case 7:
                Integer num3 = 10000;
                this.onSelect.invoke(num3);
                return Unit.INSTANCE;
            case 8:
                Integer num4 = 0;
                this.onSelect.invoke(num4);
                return Unit.INSTANCE;
            default:
                Integer num5 = 1000;
                this.onSelect.invoke(num5);
                return Unit.INSTANCE;
        }
    }
}
