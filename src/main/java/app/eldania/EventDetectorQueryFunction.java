/*
 * Wraps one of two static calls on b, each taking the stored b instance and a String, as a
 * Function0 that returns the call's result.
 */
package app.eldania;

import com.drabenex.xmediator.core.domain.fullscreen.eventdetector.b;

import kotlin.jvm.functions.Function0;

public final class EventDetectorQueryFunction implements Function0 {
    private final int kind;

    private final b eventDetector;

    private final String name;

    public EventDetectorQueryFunction(b eventDetector, String name, int kind) {
        this.kind = kind;
        this.eventDetector = eventDetector;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        // Kind 0 selects b.a and any other kind selects b.b, with the same name passed to both.
        switch (this.kind) {
            case 0:
                return b.a(this.eventDetector, this.name);
            default:
                return b.b(this.eventDetector, this.name);
        }
    }
}
