/*
 * Wraps one of two static calls on e, each taking the stored e instance and an Activity, as a
 * Function0 whose invoke() returns that call's result unchanged. Kind 0 selects e.b, and any other
 * kind selects e.a.
 */
package app.eldania;

import android.app.Activity;

import com.drabenex.xmediator.core.domain.fullscreen.eventdetector.e;

import kotlin.jvm.functions.Function0;

public final class EventDetectorActivityFunction implements Function0 {
    private final int kind;

    private final e eventDetector;

    private final Activity activity;

    public EventDetectorActivityFunction(e eventDetector, Activity activity, int kind) {
        this.kind = kind;
        this.eventDetector = eventDetector;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The result is returned as a plain Object, so its type is whatever the chosen e method
        // returns.
        switch (this.kind) {
            case 0:
                return e.b(this.eventDetector, this.activity);
            default:
                return e.a(this.eventDetector, this.activity);
        }
    }
}
