/*
 * Runs one no-argument B6 static method on the stored target when executed, with the method picked
 * by caseIndex.
 */
package app.callbacks2;

import com.inmobi.media.B6;

public final class B6Runnable implements Runnable {
    public final int caseIndex;
    public final B6 target;

    public B6Runnable(B6 target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        // 0 runs B6.c, 1 runs B6.a, and any other value, such as 2 or 9, runs B6.b.
        switch (caseIndex) {
            case 0:
                B6.c(target);
                return;
            case 1:
                B6.a(target);
                return;
            default:
                B6.b(target);
                return;
        }
    }
}
