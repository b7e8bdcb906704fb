/*
 * Graphics layer block for Compose that copies one numeric state value into both scale axes, so
 * the content scales uniformly around the layer's pivot. The State is read inside the block rather
 * than captured as a value, so each call uses the current scale.
 */
package com.galvibex.android.app.ui.common.button;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScaleLayerUpdater implements Function1 {
    public final State $scaleState;

    public ScaleLayerUpdater(State state) {
        this.$scaleState = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object layerArg) {
        GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) layerArg;
        State state = this.$scaleState;
        // Any Number type works because floatValue converts it, for example 0.9 draws the content
        // at 90% width and height.
        graphicsLayer.setScaleX(((Number) state.getValue()).floatValue());
        graphicsLayer.setScaleY(((Number) state.getValue()).floatValue());
        return Unit.INSTANCE;
    }
}
