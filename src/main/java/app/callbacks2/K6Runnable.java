/*
 * Runs K6.a on the stored target when caseIndex is 0, and K6.b for any other value such as 1,
 * whenever the Runnable executes.
 */
package app.callbacks2;

import com.inmobi.media.K6;

public final class K6Runnable implements Runnable {
    public final int caseIndex;
    public final K6 target;

    public K6Runnable(K6 target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                K6.a(target);
                return;
            default:
                K6.b(target);
                return;
        }
    }
}
