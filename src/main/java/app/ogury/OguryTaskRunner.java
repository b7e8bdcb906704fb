/*
 * Runs a callback through one of two static methods on f2, passing the stored f2 value and
 * callback. The kind set at construction picks the method, and the call runs on whatever thread
 * executes this Runnable.
 */
package app.ogury;

import com.ogury.ad.internal.f2;

import kotlin.jvm.functions.Function0;

public final class OguryTaskRunner implements Runnable {
    public final int kind;
    public final f2 ogury;
    public final Function0 callback;

    public OguryTaskRunner(f2 ogury, Function0 callback, int kind) {
        this.kind = kind;
        this.ogury = ogury;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // 0 calls b; every other kind calls a.
        switch (kind) {
            case 0:
                f2.b(ogury, callback);
                break;
            default:
                f2.a(ogury, callback);
                break;
        }
    }
}
