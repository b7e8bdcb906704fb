/*
 * Stores a B6 target and one string and, when run, hands both to a B6 static method chosen by
 * caseIndex.
 */
package app.callbacks2;

import com.inmobi.media.B6;

public final class B6StringRunnable2 implements Runnable {
    public final int caseIndex;
    public final B6 target;
    public final String value;

    public B6StringRunnable2(B6 target, String value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // 0 selects a, 1 selects c, and every other value, for example 3, selects b.
        switch (caseIndex) {
            case 0:
                B6.a(target, value);
                return;
            case 1:
                B6.c(target, value);
                return;
            default:
                B6.b(target, value);
                return;
        }
    }
}
