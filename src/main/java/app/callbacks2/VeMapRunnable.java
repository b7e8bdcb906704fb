/*
 * Passes a stored Map with its Ve target to Ve.a when caseIndex is 0, or to Ve.b for any other
 * value. Only the reference is held, so changes made to the map before run executes are seen by
 * the call.
 */
package app.callbacks2;

import com.inmobi.media.Ve;

import java.util.Map;

public final class VeMapRunnable implements Runnable {
    public final int caseIndex;
    public final Ve target;
    public final Map params;

    public VeMapRunnable(Ve target, Map params, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.params = params;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                Ve.a(target, params);
                return;
            default:
                Ve.b(target, params);
                return;
        }
    }
}
