/*
 * Defers a call with the stored result item to one of eight single-argument static helpers chosen
 * by id and returns its result: 0 and 1 go to P.b and P.c, 2 and 3 to Q.b and Q.c, 4 to the
 * adrepository d.a, and 5 and 6 to l.a and l.b.
 */
package app.raltevo;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.P;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.Q;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.l;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.n;

import kotlin.jvm.functions.Function0;

public final class WaterfallResultItemAction implements Function0 {
    // Selects which body invoke() runs
    public final int id;
    public final com.drabenex.xmediator.core.domain.waterfall.entities.result.d.a_2 item;

    public WaterfallResultItemAction(com.drabenex.xmediator.core.domain.waterfall.entities.result.d.a_2 item, int i) {
        this.id = i;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return P.b(this.item);
            case 1:
                return P.c(this.item);
            case 2:
                return Q.b(this.item);
            case 3:
                return Q.c(this.item);
            case 4:
                // Written in full because this d is the adrepository class, not the result
                // package's d that encloses the item's type.
                return com.drabenex.xmediator.core.domain.adprovider.adrepository.d.a(this.item);
            case 5:
                return l.a(this.item);
            case 6:
                return l.b(this.item);
            default:
                // Every other id, including negatives, calls c on the nested a_2 of the imported
                // n.
                return n.a_2.c(this.item);
        }
    }
}
