/*
 * Holds the arguments of one of fourteen calls that each take a Composer, and replays that call
 * when invoke receives a Composer and an Integer. A constructor stores up to four arguments plus
 * index, changed and a kind. Kinds 0 to 12 each have their own branch, and any other kind runs the
 * last one. invoke casts the stored Objects back to the types the chosen kind expects, then calls
 * the matching method. The typed constructors fix kind or take parameters in the order of one
 * branch, while the untyped ones accept anything.
 */
package app.compose.lambda;

import android.app.Activity;

import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material.Colors;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.Shapes;
import androidx.compose.material.Typography;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.window.PopupPositionProvider;

import com.galvibex.android.app.compose.view.unlock.UnlockEventBottomSheetKt;
import com.galvibex.android.app.view.button.ButtonView;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.y;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;

/** Shared composable restart lambda; {@code kind} selects which composable is called again. */
public final class ComposeContentInvoker implements Function2 {

    /**
     * arg1, arg2 and arg3 are untyped slots whose meaning depends on kind; for example, arg1 is a
     * ButtonView.Type in kind 0 but an Activity in kind 11.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Despite its name this slot does not always hold a Modifier: kinds 5 and 7 keep a Function2
     * here, and kind 11 keeps a y instance.
     */
    public final Object modifier;
    /**
     * Passed unchanged to every call; kind 0 gives it as UnlockButton's first argument, and the
     * other kinds give it right after the four stored arguments.
     */
    public final int    index;
    /**
     * Only kind 0 changes this value before passing it on; every other kind hands it on unchanged,
     * next to index and the incoming int.
     */
    public final int    changed;
    /**
     * Picks the branch in invoke; a kind paired with the wrong argument types is not caught at
     * construction and fails later with ClassCastException when invoke casts.
     */
    public final int    kind;

    /**
     * Fixes kind 9; the parameter order modifier, arg1, arg3, arg2 matches the order in which case
     * 9 passes them to ui.q.a.
     */
    public ComposeContentInvoker(Modifier modifier, String arg1, Function0 arg3, q arg2, int index, int changed) {
        this.kind = 9;
        this.modifier = modifier;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.index = index;
        this.changed = changed;
    }

    /**
     * Takes any kind with the four slots in declaration order; kinds 5, 6, 7 and 11 read their
     * fields in this layout.
     */
    public ComposeContentInvoker(Object arg1, Object arg2, Object arg3, Object modifier, int index, int changed, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.modifier = modifier;
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    ButtonView.Type buttonType = (ButtonView.Type) this.arg1;
                    ButtonView.State buttonState = (ButtonView.State) this.arg2;
                    Function0 function0 = (Function0) this.arg3;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    // The Integer argument above is only cast and null-checked, then discarded.
                    // The low bit is ORed into the saved changed value, and the result goes
                    // through the runtime's updateChangedFlags. For example, a saved changed of 6
                    // becomes 7 before that call.
                    int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // index comes first here, unlike in every other branch.
                    UnlockEventBottomSheetKt.UnlockButton(this.index, buttonType, buttonState, function0, modifier, composer, iUpdateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    PopupPositionProvider arg1 = (PopupPositionProvider) this.arg1;
                    Function0 arg3 = (Function0) this.arg3;
                    Modifier modifier = (Modifier) this.modifier;
                    Function1 arg2 = (Function1) this.arg2;
                    Composer composer = (Composer) p1;
                    // Unboxing throws NullPointerException if p2 is null and ClassCastException if
                    // it is not an Integer; every branch below unboxes it the same way.
                    int intValue = (Integer) p2;
                    // Unlike kind 0, this passes on both the raw changed value and the incoming
                    // int, and returns the helper's result as it is rather than Unit.
                    return ContextMenuUiKt.b(arg1, arg3, modifier, arg2, this.index, this.changed, composer, intValue);
                }
            case 2:
                {
                    Function0 arg3 = (Function0) this.arg3;
                    Modifier modifier = (Modifier) this.modifier;
                    LazyLayoutPrefetchState arg1 = (LazyLayoutPrefetchState) this.arg1;
                    Function2 arg2 = (Function2) this.arg2;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    // Kinds 2 and 3 share one field layout; they differ only in arg2's type (a
                    // Function2 here, a LazyLayoutMeasurePolicy in kind 3) and in the LazyLayoutKt
                    // method called.
                    return LazyLayoutKt.c(arg3, modifier, arg1, arg2, this.index, this.changed, composer, intValue);
                }
            case 3:
                {
                    Function0 arg3 = (Function0) this.arg3;
                    Modifier modifier = (Modifier) this.modifier;
                    LazyLayoutPrefetchState arg1 = (LazyLayoutPrefetchState) this.arg1;
                    LazyLayoutMeasurePolicy arg2 = (LazyLayoutMeasurePolicy) this.arg2;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return LazyLayoutKt.d(arg3, modifier, arg1, arg2, this.index, this.changed, composer, intValue);
                }
            case 4:
                {
                    Modifier modifier = (Modifier) this.modifier;
                    Selection arg1 = (Selection) this.arg1;
                    Function1 arg2 = (Function1) this.arg2;
                    Function2 arg3 = (Function2) this.arg3;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return SelectionContainerKt.i(modifier, arg1, arg2, arg3, this.index, this.changed, composer, intValue);
                }
            case 5:
                {
                    Colors arg1 = (Colors) this.arg1;
                    Typography arg2 = (Typography) this.arg2;
                    Shapes arg3 = (Shapes) this.arg3;
                    Function2 modifier = (Function2) this.modifier;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    // Takes the androidx.compose.material Colors, Typography and Shapes, with the
                    // content function in the modifier slot.
                    return MaterialThemeKt.a(arg1, arg2, arg3, modifier, this.index, this.changed, composer, intValue);
                }
            case 6:
                {
                    Painter arg1 = (Painter) this.arg1;
                    ColorProducer arg2 = (ColorProducer) this.arg2;
                    String arg3 = (String) this.arg3;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return IconKt.f(arg1, arg2, arg3, modifier, this.index, this.changed, composer, intValue);
                }
            case 7:
                {
                    ColorScheme arg1 = (ColorScheme) this.arg1;
                    // Fully qualified names keep these material3 types apart from the imported
                    // androidx.compose.material Shapes and Typography that kind 5 uses.
                    androidx.compose.material3.Shapes arg2 = (androidx.compose.material3.Shapes) this.arg2;
                    androidx.compose.material3.Typography arg3 = (androidx.compose.material3.Typography) this.arg3;
                    Function2 modifier = (Function2) this.modifier;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return androidx.compose.material3.MaterialThemeKt.d(arg1, arg2, arg3, modifier, this.index, this.changed, composer, intValue);
                }
            case 8:
                {
                    Modifier modifier = (Modifier) this.modifier;
                    String arg1 = (String) this.arg1;
                    r arg2 = (r) this.arg2;
                    Function1 arg3 = (Function1) this.arg3;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    // The class is written out in full because the simple name a_2 is not imported
                    // in this class.
                    return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a_2.a(modifier, arg1, arg2, arg3, this.index, this.changed, composer, intValue);
                }
            case 9:
                {
                    Modifier modifier = (Modifier) this.modifier;
                    String arg1 = (String) this.arg1;
                    Function0 arg3 = (Function0) this.arg3;
                    q arg2 = (q) this.arg2;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    // Written out in full because the simple name q already refers to the imported
                    // internal.q, which is the type of arg2 cast just above.
                    return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.q.a(modifier, arg1, arg3, arg2, this.index, this.changed, composer, intValue);
                }
            case 10:
                {
                    Modifier modifier = (Modifier) this.modifier;
                    com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c.a_4 arg1 = (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c.a_4) this.arg1;
                    Function1 arg2 = (Function1) this.arg2;
                    Function3 arg3 = (Function3) this.arg3;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return y.a(modifier, arg1, arg2, arg3, this.index, this.changed, composer, intValue);
                }
            case 11:
                {
                    Activity activity = (Activity) this.arg1;
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2 arg2 = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2) this.arg2;
                    Function2 arg3 = (Function2) this.arg3;
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.y modifier = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.y) this.modifier;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.c.a(activity, arg2, arg3, modifier, this.index, this.changed, composer, intValue);
                }
            case 12:
                {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.e arg1 = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.e) this.arg1;
                    Function0 arg3 = (Function0) this.arg3;
                    Function6 arg2 = (Function6) this.arg2;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f.a(arg1, arg3, arg2, modifier, this.index, this.changed, composer, intValue);
                }
            default:
                {
                    // Reached by every kind outside 0 to 12; if the fields were stored for another
                    // kind, one of the casts below throws ClassCastException unless the values are
                    // null or happen to match.
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.j_2 arg1 = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.j_2) this.arg1;
                    Function0 arg3 = (Function0) this.arg3;
                    Function0 arg2 = (Function0) this.arg2;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.l.a(arg1, arg3, arg2, modifier, this.index, this.changed, composer, intValue);
                }
        }
    }

    /**
     * Modifier-first layout for kinds 4, 8 and 10, each of which casts arg3 to a different arity:
     * Function2, Function1 and Function3.
     */
    public ComposeContentInvoker(Modifier modifier, Object arg1, Object arg2, Function arg3, int index, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.index = index;
        this.changed = changed;
    }

    /**
     * Fixes kind 0, with parameters in UnlockButton's own order, index first.
     */
    public ComposeContentInvoker(int index, ButtonView.Type arg1, ButtonView.State arg2, Function0 arg3, Modifier modifier, int changed) {
        this.kind = 0;
        this.index = index;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Fixes kind 1, with parameters in the order case 1 passes them to ContextMenuUiKt.b.
     */
    public ComposeContentInvoker(PopupPositionProvider arg1, Function0 arg3, Modifier modifier, Function1 arg2, int index, int changed) {
        this.kind = 1;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.modifier = modifier;
        this.arg2 = arg2;
        this.index = index;
        this.changed = changed;
    }

    /**
     * Layout for kind 12 and the default branch; arg2 is a Function6 in kind 12 and a Function0 in
     * the default branch.
     */
    public ComposeContentInvoker(Object arg1, Function0 arg3, Function arg2, Modifier modifier, int index, int changed, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.modifier = modifier;
        this.index = index;
        this.changed = changed;
    }

    /**
     * Layout for kinds 2 and 3, which pass arg3, modifier, arg1 and arg2 to their helper in this
     * parameter order.
     */
    public ComposeContentInvoker(Function0 arg3, Modifier modifier, LazyLayoutPrefetchState arg1, Object arg2, int index, int changed, int kind) {
        this.kind = kind;
        this.arg3 = arg3;
        this.modifier = modifier;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.index = index;
        this.changed = changed;
    }
}
