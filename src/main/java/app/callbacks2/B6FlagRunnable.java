/*
 * Defers a call on a B6 target until the Runnable runs, carrying a boolean and a String captured
 * at construction. caseIndex is fixed for the object's life and decides whether B6.a or B6.b
 * receives them.
 */
package app.callbacks2;

import com.inmobi.media.B6;

public final class B6FlagRunnable implements Runnable {
    public final int caseIndex;
    public final B6 target;
    public final boolean flag;
    public final String value;

    public B6FlagRunnable(B6 target, boolean flag, String value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final void run() {
        // Only 0 selects B6.a; every other index, for example 1 or 5, runs B6.b with the same
        // target, flag and value.
        switch (caseIndex) {
            case 0:
                {
                    boolean flag = this.flag;
                    String value = this.value;
                    B6.a(target, flag, value);
                    return;
                }
            default:
                {
                    boolean flag = this.flag;
                    String value = this.value;
                    B6.b(target, flag, value);
                    return;
                }
        }
    }
}
