/*
 * Runs Ub.a on the stored target when caseIndex is 0, otherwise Ub.b, each time run is called.
 */
package app.callbacks2;

import com.inmobi.media.Ub;

public final class UbRunnable implements Runnable {
    public final int caseIndex;
    public final Ub target;

    public UbRunnable(Ub target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                Ub.a(target);
                return;
            default:
                Ub.b(target);
                return;
        }
    }
}
