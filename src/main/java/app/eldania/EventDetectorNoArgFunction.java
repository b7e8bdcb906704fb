/*
 * Wraps one of three single-argument static calls on b as a Function0 that returns the call's
 * result for the stored b instance.
 */
package app.eldania;

import com.drabenex.xmediator.core.domain.fullscreen.eventdetector.b;

import kotlin.jvm.functions.Function0;

public final class EventDetectorNoArgFunction implements Function0 {
    private final int kind;

    private final b eventDetector;

    public EventDetectorNoArgFunction(b eventDetector, int kind) {
        this.kind = kind;
        this.eventDetector = eventDetector;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 map to b.c and b.b; any other value, for example 2 or -1, falls to b.a.
        switch (this.kind) {
            case 0:
                return b.c(this.eventDetector);
            case 1:
                return b.b(this.eventDetector);
            default:
                return b.a(this.eventDetector);
        }
    }
}
