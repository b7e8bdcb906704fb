/*
 * Captures an h instance so that a later invoke passes it to the static h.a for kind 0 or to h.b
 * for any other kind, returning that result; the call repeats on every invoke.
 */
package app.impression;

import com.drabenex.xmediator.core.domain.banner.impressiontracking.h;

import kotlin.jvm.functions.Function0;

// Deferred call on the notifier; kind selects the target.

public final class ImpressionHandlerThunk implements Function0 {
    public final h target;
    public final int kind;

    public ImpressionHandlerThunk(
            h notifier,
            int kind
    ) {
        this.kind = kind;
        this.target = notifier;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return h.a(this.target);
            default:
                return h.b(this.target);
        }
    }
}
