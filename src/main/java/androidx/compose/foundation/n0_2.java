package androidx.compose.foundation;

import android.graphics.RenderNode;

public final class n0_2 {

    /**
     * Returns a new node on every call. RenderNode exists only from API 29.
     */
    public static RenderNode a() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }
}
