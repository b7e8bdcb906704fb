/*
 * Runs one no-argument Ve static method on the stored target, chosen by caseIndex.
 */
package app.callbacks2;

import com.inmobi.media.Ve;

public final class VeRunnable implements Runnable {
    public final int caseIndex;
    public final Ve target;

    public VeRunnable(Ve target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        // 0 calls Ve.b, 1 calls Ve.a, and any other value, such as 2, calls Ve.c.
        switch (caseIndex) {
            case 0:
                Ve.b(target);
                return;
            case 1:
                Ve.a(target);
                return;
            default:
                Ve.c(target);
                return;
        }
    }
}
