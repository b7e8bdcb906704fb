/*
 * Holds an Sf, a Wc, an Fc and a yc and, when run, passes all four in that order to Ec.b or Ec.a
 * depending on caseIndex.
 */
package app.callbacks2;

import com.inmobi.media.Ec;
import com.inmobi.media.Fc;
import com.inmobi.media.Sf;
import com.inmobi.media.Wc;
import com.inmobi.media.yc;

public final class EcRunnable implements Runnable {
    public final int caseIndex;
    public final Sf source;
    public final Wc sink;
    public final Fc listener;
    public final yc handler;

    public EcRunnable(Sf source, Wc sink, Fc listener, yc handler, int caseIndex) {
        this.caseIndex = caseIndex;
        this.source = source;
        this.sink = sink;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Only caseIndex 0 reaches Ec.b; 1 or any other value runs Ec.a, with the same four
        // arguments in the same order.
        switch (caseIndex) {
            case 0:
                {
                    Fc listener = this.listener;
                    yc handler = this.handler;
                    Ec.b(source, sink, listener, handler);
                    return;
                }
            default:
                {
                    Fc listener = this.listener;
                    yc handler = this.handler;
                    Ec.a(source, sink, listener, handler);
                    return;
                }
        }
    }
}
