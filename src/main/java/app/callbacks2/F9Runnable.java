/*
 * Runs one no-argument f9 static method on the stored target, picked by caseIndex.
 */
package app.callbacks2;

import com.inmobi.media.f9;

public final class F9Runnable implements Runnable {
    public final int caseIndex;
    public final f9 target;

    public F9Runnable(f9 target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        // 0 calls f9.C, 1 calls f9.x, and any other index, for example 2, calls f9.A.
        switch (caseIndex) {
            case 0:
                f9.C(target);
                return;
            case 1:
                f9.x(target);
                return;
            default:
                f9.A(target);
                return;
        }
    }
}
