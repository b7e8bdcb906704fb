/*
 * Binds a tracking batch instance to one of two static calls in different packages,
 * adopportunity.b.a or batch.f.b, and exposes it as a no-argument Kotlin function.
 */
package tracking.dispatch;

import com.drabenex.xmediator.core.domain.tracking.batch.f;

import kotlin.jvm.functions.Function0;

public final class BatchOpportunityFunction implements Function0 {
    public final int caseIndex;
    public final com.drabenex.xmediator.core.domain.tracking.batch.a_2 batch;

    public BatchOpportunityFunction(com.drabenex.xmediator.core.domain.tracking.batch.a_2 batch, int caseIndex) {
        this.caseIndex = caseIndex;
        this.batch = batch;
    }

    @Override
    public final Object invoke() {
        // Index 0 calls the adopportunity helper, and every other index calls f.b.
        switch (caseIndex) {
            case 0:  return com.drabenex.xmediator.core.domain.tracking.adopportunity.b.a(batch);
            default: return f.b(batch);
        }
    }
}
