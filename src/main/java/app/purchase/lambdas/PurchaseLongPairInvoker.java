/*
 * Defers one static call on two stored longs, passed as first then second. Kind 0 goes to a_2.a
 * and any other kind goes to r.a. The result is returned unchanged.
 */
package app.purchase.lambdas;

import com.drabenex.xmediator.core.domain.segmentation.purchases.a_2;
import com.drabenex.xmediator.core.domain.segmentation.purchases.repository.room.r;

import kotlin.jvm.functions.Function0;

/** Shared lambda body; {@code kind} selects which call runs. */
public final class PurchaseLongPairInvoker implements Function0 {

    public final long first;
    public final long second;
    public final int  kind;

    public PurchaseLongPairInvoker(long first, long second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return a_2.a(this.first, this.second);
            default:
                // The argument types select the two-long overload of r.a; the same class also has
                // overloads taking an Exception and an n.
                return r.a(this.first, this.second);
        }
    }
}
