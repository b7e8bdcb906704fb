/*
 * Wraps a SafeContinuation with a selector as a one-argument Kotlin function, so that an init
 * callback can hand its result to a continuation held here. invoke casts its argument by kind, and
 * an argument of the wrong type for the chosen kind fails with ClassCastException.
 */
package com.drabenex.xmediator.mediation.draratix;

import com.drabenex.xmediator.core.domain.core.Either;
import com.drabenex.xmediator.core.utils.SafeContinuation;
import com.drabenex.xmediator.mediation.mintegral.XMediatorMintegralMediationNetwork;
import com.draratix.android.sdk.core.InitResult;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class DraraTixInitContinuation implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ SafeContinuation continuation;

    public /* synthetic */ DraraTixInitContinuation(SafeContinuation safeContinuation, int i) {
        this.kind = i;
        this.continuation = safeContinuation;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return XMediatorDraraTixMediationNetwork.onDraraTixInitResult(this.continuation, (InitResult) obj);
            // Every kind other than 0 comes here and expects an Either.
            default:
                return XMediatorMintegralMediationNetwork.onMintegralInitResult(this.continuation, (Either) obj);
        }
    }
}
