/*
 * Hands a WeakReference to N8.b when caseIndex is 0, or to N8.a otherwise. Because only a weak
 * reference is held, the referent can be collected before run executes, so get() may return null
 * by then.
 */
package app.callbacks2;

import com.inmobi.media.N8;

import java.lang.ref.WeakReference;

public final class WeakRefRunnable implements Runnable {
    public final int caseIndex;
    public final WeakReference reference;

    public WeakRefRunnable(int caseIndex, WeakReference reference) {
        this.caseIndex = caseIndex;
        this.reference = reference;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                N8.b(reference);
                return;
            default:
                N8.a(reference);
                return;
        }
    }
}
