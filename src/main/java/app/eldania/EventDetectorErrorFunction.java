/*
 * Wraps one of two static calls on e, each taking the stored e instance and an Exception, as a
 * Function0 that returns the call's result.
 */
package app.eldania;

import com.drabenex.xmediator.core.domain.fullscreen.eventdetector.e;

import kotlin.jvm.functions.Function0;

public final class EventDetectorErrorFunction implements Function0 {
    private final int kind;

    private final e eventDetector;

    private final Exception error;

    public EventDetectorErrorFunction(e eventDetector, Exception error, int kind) {
        this.kind = kind;
        this.eventDetector = eventDetector;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        // The mapping is the reverse of the Activity variant: here kind 0 selects e.a and any
        // other kind selects e.b.
        switch (this.kind) {
            case 0:
                return e.a(this.eventDetector, this.error);
            default:
                return e.b(this.eventDetector, this.error);
        }
    }
}
