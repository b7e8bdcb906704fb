/*
 * Runs one of three d8 static methods on the stored target when executed, chosen by caseIndex.
 */
package app.callbacks2;

import com.inmobi.media.d8;

public final class D8Runnable implements Runnable {
    public final int caseIndex;
    public final d8 target;

    public D8Runnable(d8 target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        // 0 gives d8.d, 1 gives d8.b, and any other index, such as 2, gives d8.a.
        switch (caseIndex) {
            case 0:
                d8.d(target);
                return;
            case 1:
                d8.b(target);
                return;
            default:
                d8.a(target);
                return;
        }
    }
}
