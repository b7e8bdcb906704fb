/*
 * Creates a new platform RenderNode with a fixed debug name on every call.
 */
package androidx.compose.foundation;

import android.graphics.RenderNode;

public final class OverscrollRenderNodeFactory {

    public static RenderNode create() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }
}
