/*
 * Defers a call that takes a byte, aimed at either a D0 (through C0.a) or an Fe (through Fe.a)
 * depending on caseIndex.
 */
package app.callbacks2;

import com.inmobi.media.C0;
import com.inmobi.media.D0;
import com.inmobi.media.Fe;

public final class ByteRunnable implements Runnable {
    public final int caseIndex;
    public final Object target;
    public final byte value;

    public ByteRunnable(Object target, byte value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // target is held as Object and cast here, so it must be a D0 when caseIndex is 0 and an Fe
        // otherwise, or run throws ClassCastException.
        switch (caseIndex) {
            case 0:
                C0.a((D0) target, value);
                return;
            default:
                Fe.a((Fe) target, value);
                return;
        }
    }
}
