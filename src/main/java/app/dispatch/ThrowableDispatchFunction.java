/*
 * Defers one of two calls that each take a throwable and a message, running the selected call only
 * when invoked.
 */
package app.dispatch;

import kotlin.jvm.functions.Function0;

public final class ThrowableDispatchFunction implements Function0 {

    // Selects which wrapped lambda body runs.
    public final int index;

    public final Throwable error;

    public final String text;

    /**
     * Overload resolution picks the index: arguments in (Throwable, String) order give index 0 and
     * the first call.
     */
    public ThrowableDispatchFunction(Throwable error, String text) {
        this.index = 0;
        this.error = error;
        this.text = text;
    }

    /**
     * Reversed parameters give index 1, and the second call takes text before error to match this
     * order.
     */
    public ThrowableDispatchFunction(String text, Throwable error) {
        this.index = 1;
        this.text = text;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return com.drabenex.xmediator.consent.infrastructure.e.a(error, text);
            default: return com.drabenex.xmediator.mediation.applovin.internal.g.a(text, error);
        }
    }
}
