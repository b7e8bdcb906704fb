/*
 * Captures a d instance so that a later invoke passes it to the static d.a for kind 0 or to d.b
 * for any other kind, returning that result; the call repeats on every invoke.
 */
package app.impression;

import com.drabenex.xmediator.core.domain.banner.impressiontracking.d;

import kotlin.jvm.functions.Function0;

// Deferred call on the tracker; kind selects the target.

    public final class ImpressionTrackerThunk implements Function0 {
    public final d target;
    public final int kind;

    public ImpressionTrackerThunk(
            d tracker,
            int kind
    ) {
        this.kind = kind;
        this.target = tracker;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return d.a(this.target);
            default:
                return d.b(this.target);
        }
    }
}
