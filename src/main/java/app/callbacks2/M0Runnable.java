/*
 * Runs a one-argument static method on a stored U0 target, picked by caseIndex.
 */
package app.callbacks2;

import com.inmobi.media.M0;
import com.inmobi.media.U0;

public final class M0Runnable implements Runnable {
    public final int caseIndex;
    public final U0 target;

    public M0Runnable(U0 target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        // 0 calls M0.a, 1 calls M0.b, and any other index, such as 2, calls U0.e on the same
        // target.
        switch (caseIndex) {
            case 0:
                M0.a(target);
                return;
            case 1:
                M0.b(target);
                return;
            default:
                U0.e(target);
                return;
        }
    }
}
