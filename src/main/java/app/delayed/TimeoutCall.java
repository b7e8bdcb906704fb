/*
 * Holds a Duration and passes it to one of two static entry points when invoke runs.
 */
package app.delayed;

import com.drabenex.xmediator.core.domain.waterfall.actions.C;

import kotlin.jvm.functions.Function0;
import kotlin.time.Duration;

public final class TimeoutCall implements Function0 {
    public final int kind;
    public final Duration timeout;

    public TimeoutCall(Duration timeout, int kind) {
        this.kind = kind;
        this.timeout = timeout;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls C.a directly. Every other kind goes through C.b.a, which gets the same
        // timeout value.
        switch (kind) {
            case 0:
                return C.a(timeout);
            default:
                return C.b.a(timeout);
        }
    }
}
