/*
 * Adapts MolocoInitializationListener so one class can forward an initialization status to either
 * of two handlers. The three Object fields are untyped and are cast in
 * onMolocoInitializationStatus according to the selector. The caller must therefore store values
 * of the matching types, or the cast throws ClassCastException when the status arrives rather than
 * at construction.
 */
package com.drabenex.xmediator.mediation.moloco;

import com.drabenex.xmediator.core.utils.SafeContinuation;
import com.drabenex.xmediator.mediation.moloco.entities.MolocoInitParams;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityInitCallback;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityPlugin;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.moloco.sdk.publisher.MolocoInitializationListener;

public final /* synthetic */ class MolocoInitCallbackAdapter implements MolocoInitializationListener {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object target;
    public final /* synthetic */ Object argument;
    public final /* synthetic */ Object callback;

    public /* synthetic */ MolocoInitCallbackAdapter(Object target, int selector, Object argument, Object callback) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
        this.callback = callback;
    }

    public final void onMolocoInitializationStatus(MolocoInitStatus molocoInitStatus) {
        // Selector 0 expects target to be an XMediatorMolocoMediationNetwork, argument a
        // MolocoInitParams and callback a SafeContinuation. Any other selector expects two Strings
        // and a MolocoUnityInitCallback for MolocoUnityPlugin.b. In both branches the received
        // status is appended as the last argument.
        switch (this.selector) {
            case 0:
                XMediatorMolocoMediationNetwork.onInitializationStatus((XMediatorMolocoMediationNetwork) this.target, (MolocoInitParams) this.argument, (SafeContinuation) this.callback, molocoInitStatus);
                return;
            default:
                MolocoUnityPlugin.b((String) this.target, (String) this.argument, (MolocoUnityInitCallback) this.callback, molocoInitStatus);
                return;
        }
    }
}
