/*
 * Defers one of four static s6 calls on the stored s6 instance into a Runnable, with the call
 * chosen by the kind fixed at construction.
 */
package app.callbacks2;

import com.inmobi.media.s6;

public final class S6ActionRunnable implements Runnable {
    private final int kind;

    private final s6 s6Target;

    public S6ActionRunnable(s6 s6Target, int kind) {
        this.kind = kind;
        this.s6Target = s6Target;
    }

    @Override
    public final void run() {
        // Kinds 0, 1 and 2 map to s6.c, s6.e and s6.d; any other value, for example 3 or -1, runs
        // s6.b.
        switch (this.kind) {
            case 0:
                s6.c(this.s6Target);
                return;
            case 1:
                s6.e(this.s6Target);
                return;
            case 2:
                s6.d(this.s6Target);
                return;
            default:
                s6.b(this.s6Target);
                return;
        }
    }
}
