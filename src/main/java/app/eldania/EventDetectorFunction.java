/*
 * Wraps one of two single-argument static calls on e as a Function0 that returns that call's
 * result for the stored e instance.
 */
package app.eldania;

import com.drabenex.xmediator.core.domain.fullscreen.eventdetector.e;

import kotlin.jvm.functions.Function0;

public final class EventDetectorFunction implements Function0 {
    private final int kind;

    private final e eventDetector;

    public EventDetectorFunction(e eventDetector, int kind) {
        this.kind = kind;
        this.eventDetector = eventDetector;
    }

    @Override
    public final Object invoke() {
        // Kind 0 selects e.a; every other kind, for example 1, selects e.b.
        switch (this.kind) {
            case 0:
                return e.a(this.eventDetector);
            default:
                return e.b(this.eventDetector);
        }
    }
}
