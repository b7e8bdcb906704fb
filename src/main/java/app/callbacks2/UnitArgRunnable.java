/*
 * Defers one of two static U0 calls, each taking the stored U0 and yc values, into a Runnable.
 * Kind 0 runs U0.c, and any other kind runs U0.b.
 */
package app.callbacks2;

import com.inmobi.media.U0;
import com.inmobi.media.yc;

public final class UnitArgRunnable implements Runnable {
    private final int kind;

    private final U0 unit;

    private final yc argument;

    public UnitArgRunnable(U0 unit, yc argument, int kind) {
        this.kind = kind;
        this.unit = unit;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Both branches pass the same two stored references, so only the kind decides which call
        // runs.
        switch (this.kind) {
            case 0:
                U0.c(this.unit, this.argument);
                return;
            default:
                U0.b(this.unit, this.argument);
                return;
        }
    }
}
