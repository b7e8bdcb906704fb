/*
 * Runs one no-argument yc static method on the stored target when executed.
 */
package app.callbacks2;

import com.inmobi.media.yc;

public final class YcRunnable implements Runnable {
    public final int caseIndex;
    public final yc target;

    public YcRunnable(yc target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        // 0 calls yc.a, 1 calls yc.c, and every other index, such as 2, calls yc.b.
        switch (caseIndex) {
            case 0:
                yc.a(target);
                return;
            case 1:
                yc.c(target);
                return;
            default:
                yc.b(target);
                return;
        }
    }
}
