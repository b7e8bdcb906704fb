/*
 * Wraps one of two text field callbacks, fixed by the constructor, as a Function1. Mode 0 hands
 * its captured cursor state, offset mapping, field value, field state and brush, plus the
 * ContentDrawScope it is invoked with, to TextFieldCursorKt.a. Mode 1 hands the field value,
 * platform adapter, IME options and two callbacks, plus the incoming input method request, to
 * AndroidLegacyPlatformTextInputServiceAdapter.a. The Object slots c, d, e and f mean different
 * things in each mode, and only b is typed the same in both.
 */
package androidx.compose.foundation.text;

import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter;
import androidx.compose.foundation.text.input.internal.CursorAnimationState;
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class l1 implements Function1 {
    // 0 draws the cursor, 1 builds the input method request.
    public final int a;
    /**
     * Slot meaning by mode: c is the cursor state or the adapter, d the offset mapping or the IME
     * options, e the field state or the first callback, f the brush or the second callback.
     */
    public final Object c;
    public final Object d;
    public final TextFieldValue b;
    public final Object e;
    public final Object f;

    /**
     * Mode 0 constructor; the field value goes into the typed slot b, which both modes read.
     */
    public l1(final CursorAnimationState cursorAnimationState, final OffsetMapping offsetMapping, final TextFieldValue textFieldValue, final LegacyTextFieldState legacyTextFieldState, final Brush brush) {
        this.a = 0;
        this.c = cursorAnimationState;
        this.d = offsetMapping;
        this.b = textFieldValue;
        this.e = legacyTextFieldState;
        this.f = brush;
    }

    /**
     * Mode 1 constructor; its first and second callbacks must stay in e and f in this order,
     * because invoke passes them on in that order.
     */
    public l1(final TextFieldValue textFieldValue, final AndroidLegacyPlatformTextInputServiceAdapter adapter, final ImeOptions imeOptions, final Function1 first, final Function1 second) {
        this.a = 1;
        this.b = textFieldValue;
        this.c = adapter;
        this.d = imeOptions;
        this.e = first;
        this.f = second;
    }

    @Override
    public final Object invoke(final Object p1) {
        final int classId = this.a;
        switch (classId) {
            // Default branch: reached for mode 1, the only other value the constructors set.
            default: {
                final AndroidLegacyPlatformTextInputServiceAdapter adapter = (AndroidLegacyPlatformTextInputServiceAdapter)this.c;
                final ImeOptions imeOptions = (ImeOptions)this.d;
                final Function1 function1 = (Function1)this.e;
                final Function1 function2 = (Function1)this.f;
                // The argument must be an input method request; anything else throws
                // ClassCastException before the adapter is called.
                final LegacyTextInputMethodRequest legacyTextInputMethodRequest = (LegacyTextInputMethodRequest)p1;
                return AndroidLegacyPlatformTextInputServiceAdapter.a(this.b, adapter, imeOptions, function1, function2, legacyTextInputMethodRequest);
            }
            case 0: {
                final CursorAnimationState cursorAnimationState = (CursorAnimationState)this.c;
                final OffsetMapping offsetMapping = (OffsetMapping)this.d;
                final LegacyTextFieldState legacyTextFieldState = (LegacyTextFieldState)this.e;
                final Brush brush = (Brush)this.f;
                // In mode 0 the argument is the draw scope the cursor is drawn into, passed on
                // last.
                final ContentDrawScope scope = (ContentDrawScope)p1;
                return TextFieldCursorKt.a(cursorAnimationState, offsetMapping, this.b, legacyTextFieldState, brush, scope);
            }
        }
    }
}
