/*
 * Defers one of two static R0 calls, each taking the stored U0 and a WeakReference, into a
 * Runnable. Kind 0 runs R0.b, and any other kind runs R0.a.
 */
package app.callbacks2;

import com.inmobi.media.R0;
import com.inmobi.media.U0;

import java.lang.ref.WeakReference;

public final class WeakRefRunnable2 implements Runnable {
    private final int kind;

    private final U0 unit;

    private final WeakReference reference;

    public WeakRefRunnable2(U0 unit, WeakReference reference, int kind) {
        this.kind = kind;
        this.unit = unit;
        this.reference = reference;
    }

    @Override
    public final void run() {
        // run() never dereferences the WeakReference itself, so checking whether its referent is
        // still alive is left to the called method.
        switch (this.kind) {
            case 0:
                R0.b(this.unit, this.reference);
                return;
            default:
                R0.a(this.unit, this.reference);
                return;
        }
    }
}
