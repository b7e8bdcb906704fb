/*
 * Defers one static call on a stored PurchaseEvent. Kind 0 calls a_2.a and every other kind calls
 * c.a. The result is returned unchanged.
 */
package app.purchase.lambdas;

import com.drabenex.xmediator.core.api.entities.PurchaseEvent;
import com.drabenex.xmediator.core.domain.segmentation.purchases.a_2;
import com.drabenex.xmediator.core.domain.segmentation.purchases.c;

import kotlin.jvm.functions.Function0;

/** Shared lambda body; {@code kind} selects which call runs. */
public final class PurchaseEventInvoker implements Function0 {

    public final PurchaseEvent event;
    public final int kind;

    public PurchaseEventInvoker(PurchaseEvent event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // a_2.a is overloaded, and the PurchaseEvent argument selects this overload at
                // compile time.
                return a_2.a(this.event);
            default:
                return c.a(this.event);
        }
    }
}
