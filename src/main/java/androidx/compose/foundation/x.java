/*
 * Captures the arguments of one of three modifier-building calls as a three-argument function of
 * the Modifier, Composer and changed flags, so the modifier can be built later. Tag a picks the
 * target: 0 a click helper, 1 a toggle helper, anything else a text-field scroll helper. Slots e,
 * c and d are cast back to that target's types.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.selection.ToggleableKt;
import androidx.compose.foundation.text.TextFieldScrollKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.state.ToggleableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class x implements Function3 {
    public final int a;
    public final Object e;
    public final Object c;
    public final Object d;
    public final boolean b;

    /**
     * Generic form; the tag decides whether e holds a ToggleableState, a TextFieldScrollerPosition
     * or a label string.
     */
    public x(Object first, boolean flag, Object second, Object third, int id) {
        this.a = id;
        this.e = first;
        this.b = flag;
        this.c = second;
        this.d = third;
    }

    /**
     * Fixed to tag 0, so e holds the label string and d the action.
     */
    public x(boolean flag, String label, Role role, Function0 action) {
        this.a = 0;
        this.b = flag;
        this.e = label;
        this.c = role;
        this.d = action;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        int id = this.a;
        Object first = this.e;
        Object third = this.d;
        Object second = this.c;
        switch (id) {
            case 0:
                return ClickableKt.b(this.b, (String) first, (Role) second, (Function0) third, (Modifier) modifierArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return ToggleableKt.a((ToggleableState) first, this.b, (Role) second, (Function0) third, (Modifier) modifierArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                // Any tag other than 0 or 1 lands here, casting c to an OverscrollEffect and d to
                // an interaction source.
                return TextFieldScrollKt.b((TextFieldScrollerPosition) first, this.b, (OverscrollEffect) second, (MutableInteractionSource) third, (Modifier) modifierArg, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
