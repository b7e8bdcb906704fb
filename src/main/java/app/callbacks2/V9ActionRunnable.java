/*
 * Defers one of four static v9 calls on the stored v9 instance into a Runnable, with the call
 * chosen by a final kind code.
 */
package app.callbacks2;

import com.inmobi.media.v9;

public final class V9ActionRunnable implements Runnable {
    private final int kind;

    private final v9 target;

    public V9ActionRunnable(v9 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0, 1 and 2 map to v9.b, v9.c and v9.a; any other value, for example 4, runs v9.e.
        switch (this.kind) {
            case 0:
                v9.b(this.target);
                return;
            case 1:
                v9.c(this.target);
                return;
            case 2:
                v9.a(this.target);
                return;
            default:
                v9.e(this.target);
                return;
        }
    }
}
