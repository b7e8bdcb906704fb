/*
 * Graphics-layer block that copies the current value of an Animatable into both scale axes, so the
 * layer scales uniformly. Both variants do identical work; the variant only picks the switch
 * branch.
 */
package com.galvibex.android.app.compose.view.play;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ScaleAnimationBlock implements Function1 {
    public final /* synthetic */ int variant;
    private final /* synthetic */ Animatable scale;

    public /* synthetic */ ScaleAnimationBlock(Animatable scale, int variant) {
        this.variant = variant;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object layerArg) {
        switch (this.variant) {
            case 0:
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) layerArg;
                // Calling getClass on the cast scope throws NullPointerException at once if the
                // layer argument is null.
                graphicsLayerScope.getClass();
                // The value is read as a Number and converted to float, so the Animatable must
                // hold a numeric type. For example, 1.2 scales both X and Y by 1.2.
                graphicsLayerScope.setScaleX(((Number) this.scale.getValue()).floatValue());
                graphicsLayerScope.setScaleY(((Number) this.scale.getValue()).floatValue());
                return Unit.INSTANCE;
            default:
                GraphicsLayerScope graphicsLayerScope2 = (GraphicsLayerScope) layerArg;
                graphicsLayerScope2.getClass();
                graphicsLayerScope2.setScaleX(((Number) this.scale.getValue()).floatValue());
                graphicsLayerScope2.setScaleY(((Number) this.scale.getValue()).floatValue());
                return Unit.INSTANCE;
        }
    }
}
