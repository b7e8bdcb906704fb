/*
 * Holds an owner, a MaxAd and a selector so that a call into w.b can be deferred as a no-argument
 * Kotlin function. The stored kind picks which of two methods runs when invoke is called.
 */
package applovin.eldania;

import com.applovin.mediation.MaxAd;

import com.drabenex.xmediator.mediation.applovin.internal.w;

import kotlin.jvm.functions.Function0;

public final class MaxAdCallback implements Function0 {
    /**
     * Selector for invoke: 0 routes to b, and any other value, negative included, routes to a.
     */
    public final int kind;
    public final w owner;
    public final MaxAd ad;

    public MaxAdCallback(w owner, MaxAd maxAd, int i) {
        this.kind = i;
        this.owner = owner;
        this.ad = maxAd;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // w.b's methods are reached through a null receiver of that type
        switch (this.kind) {
            case 0:
                return ((w.b) null).b(this.owner, this.ad);
            default:
                return ((w.b) null).a(this.owner, this.ad);
        }
    }
}
