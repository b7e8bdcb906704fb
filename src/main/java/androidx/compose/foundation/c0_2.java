/*
 * Holds nine one-argument lambda bodies that capture nothing. The case index is the only state,
 * and invoke() casts its argument to the type the chosen static helper takes, then returns that
 * helper's result.
 */
package androidx.compose.foundation;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class c0_2 implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;

    /**
     * No other fields exist, so two instances with the same index behave the same way.
     */
    public c0_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return ImageKt$Image$1$1.a((Placeable.PlacementScope) obj);
            case 1:
                return MagnifierNode$onAttach$1.c((Long) obj);
            case 2:
                return AndroidExternalSurface_androidKt.f((SurfaceView) obj);
            case 3:
                return AndroidExternalSurface_androidKt.c((Context) obj);
            case 4:
                return AndroidExternalSurface_androidKt.a((TextureView) obj);
            case 5:
                return BorderKt.b((ContentDrawScope) obj);
            case 6:
                return OverscrollKt.a((CompositionLocalAccessorScope) obj);
            case 7:
                return ProgressSemanticsKt.b((SemanticsPropertyReceiver) obj);
            // Index 8 and any index above 7 land here, so the argument must then be an Integer.
            default:
                return ScrollState.d((Integer) obj);
        }
    }
}
