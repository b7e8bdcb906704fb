/*
 * A one-argument callback: kind 0 passes a Function0 and the tap Offset to
 * ButtonKt$ButtonBackground$1$1.onTap and returns its result, and any other kind sets a graphics
 * layer's Z rotation from a State.
 */
package com.galvibex.android.app.compose.view.common;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RotationLayerBlock implements Function1 {
    public final int kind;
    public final Object rotation;

    public RotationLayerBlock(Object rotation, int kind) {
        this.kind = kind;
        this.rotation = rotation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        Object result;
        switch (this.kind) {
            case 0:
                result = ButtonKt$ButtonBackground$1$1.onTap((Function0) this.rotation, (Offset) arg);
                break;
            default:
                State state = (State) this.rotation;
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) arg;
                graphicsLayerScope.getClass();
                // Reads the State on each call, so the layer gets the latest value; any Number is
                // accepted and converted to float, so an Integer 90 becomes 90.0 degrees.
                graphicsLayerScope.setRotationZ(((Number) state.getValue()).floatValue());
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
