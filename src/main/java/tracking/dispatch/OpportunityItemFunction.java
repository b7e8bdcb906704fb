/*
 * Wraps two static calls on i, b and a, as a no-argument Kotlin function bound to one item.
 */
package tracking.dispatch;

import com.drabenex.xmediator.core.domain.tracking.adopportunity.i;

import kotlin.jvm.functions.Function0;

public final class OpportunityItemFunction implements Function0 {
    public final int caseIndex;
    public final i item;

    public OpportunityItemFunction(i item, int caseIndex) {
        this.caseIndex = caseIndex;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Index 0 selects b, and any other index selects a.
        switch (caseIndex) {
            case 0:  return i.b(item);
            default: return i.a(item);
        }
    }
}
