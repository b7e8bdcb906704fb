/*
 * Holds an AdOpportunityEvent and, on each invoke, hands it to one of two static calls,
 * adopportunity.b.a or adopportunity.e.a, chosen by the index given at construction.
 */
package tracking.dispatch;

import com.drabenex.xmediator.core.api.entities.AdOpportunityEvent;
import com.drabenex.xmediator.core.domain.tracking.adopportunity.e;

import kotlin.jvm.functions.Function0;

public final class OpportunityEventFunction implements Function0 {
    public final int caseIndex;
    public final AdOpportunityEvent event;

    public OpportunityEventFunction(AdOpportunityEvent event, int caseIndex) {
        this.caseIndex = caseIndex;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        // The b.a used here is the overload that takes an event, distinct from the batch overload
        // in BatchOpportunityFunction and the no-argument one in FactoryFunction. Any index other
        // than 0 uses e.a.
        switch (caseIndex) {
            case 0:  return com.drabenex.xmediator.core.domain.tracking.adopportunity.b.a(event);
            default: return e.a(event);
        }
    }
}
