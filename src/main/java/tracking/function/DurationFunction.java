/*
 * Adapts a tracker F into a one-argument Kotlin function over Duration. It delegates to D.a for
 * kind 0 and to F.a for any other kind, returning whatever that call produces.
 */
package tracking.function;

import com.drabenex.xmediator.core.domain.tracking.D;
import com.drabenex.xmediator.core.domain.tracking.F;

import kotlin.jvm.functions.Function1;
import kotlin.time.Duration;

public final class DurationFunction implements Function1 {
    public final int kind;
    public final F tracker;

    public DurationFunction(F tracker, int i) {
        this.kind = i;
        this.tracker = tracker;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object duration;
        switch (this.kind) {
            case 0:
                duration = D.a(this.tracker, (Duration) obj);
                return duration;
            default:
                duration = F.a(this.tracker, (Duration) obj);
                return duration;
        }
    }
}
