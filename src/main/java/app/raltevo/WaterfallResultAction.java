/*
 * Defers a call with the stored waterfall result to one of four single-argument static helpers
 * chosen by id: 0 calls M$c.a, 1 calls N$c.a, 2 calls O.b, and any other value calls S.b. invoke()
 * returns that helper's result unchanged.
 */
package app.raltevo;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.M$c;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.N$c;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.O;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.S;

import kotlin.jvm.functions.Function0;

public final class WaterfallResultAction implements Function0 {
    // Selects which body invoke() runs
    public final int id;
    public final com.drabenex.xmediator.core.domain.waterfall.entities.result.d result;

    public WaterfallResultAction(com.drabenex.xmediator.core.domain.waterfall.entities.result.d result, int i) {
        this.id = i;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return M$c.a(this.result);
            case 1:
                return N$c.a(this.result);
            case 2:
                return O.b(this.result);
            // Negative ids and all ids above 2 take this branch.
            default:
                return S.b(this.result);
        }
    }
}
