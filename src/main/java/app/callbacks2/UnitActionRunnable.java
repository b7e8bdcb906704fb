/*
 * Defers one of three static u6 calls on the stored u6 instance into a Runnable, with the call
 * chosen by a final kind code.
 */
package app.callbacks2;

import com.inmobi.media.u6;

public final class UnitActionRunnable implements Runnable {
    private final int kind;

    private final u6 unit;

    public UnitActionRunnable(u6 unit, int kind) {
        this.kind = kind;
        this.unit = unit;
    }

    @Override
    public final void run() {
        // Kind 0 runs u6.z and kind 1 runs u6.B; every other value falls to u6.y.
        switch (this.kind) {
            case 0:
                u6.z(this.unit);
                return;
            case 1:
                u6.B(this.unit);
                return;
            default:
                u6.y(this.unit);
                return;
        }
    }
}
