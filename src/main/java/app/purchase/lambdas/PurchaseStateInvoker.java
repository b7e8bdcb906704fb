/*
 * Defers one static call on a stored n. Kind 0 calls a_2.a, kinds 1 and 2 call i.a and i.b, and
 * every other value calls r.a. The result is returned unchanged.
 */
package app.purchase.lambdas;

import com.drabenex.xmediator.core.domain.segmentation.purchases.a_2;
import com.drabenex.xmediator.core.domain.segmentation.purchases.i;
import com.drabenex.xmediator.core.domain.segmentation.purchases.n;
import com.drabenex.xmediator.core.domain.segmentation.purchases.repository.room.r;

import kotlin.jvm.functions.Function0;

/** Shared lambda body; {@code kind} selects which call runs. */
public final class PurchaseStateInvoker implements Function0 {

    /**
     * Never read or null-checked here; it is handed as it is to the chosen method.
     */
    public final n state;

    public final int kind;

    public PurchaseStateInvoker(n state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return a_2.a(this.state);
            case 1:
                return i.a(this.state);
            case 2:
                return i.b(this.state);
            default:
                return r.a(this.state);
        }
    }
}
