/*
 * Turns a captured Indication and InteractionSource into a three-argument lambda that forwards
 * them, with the modifier, composer and flags it receives, to IndicationKt.b.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

public final class e0_2 implements Function3 {
    public final Indication a;
    public final InteractionSource b;

    /**
     * The source comes first but is stored in b, and the Indication in a.
     */
    public e0_2(InteractionSource b, Indication a) {
        this.a = a;
        this.b = b;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        return IndicationKt.b(this.a, this.b, modifier, composer, intValue);
    }
}
