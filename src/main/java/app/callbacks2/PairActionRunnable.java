/*
 * Defers one of two static calls on s, each taking the stored F5 target and cc adapter, into a
 * Runnable. Kind 0 runs s.d, and any other kind runs s.b.
 */
package app.callbacks2;

import com.inmobi.media.F5;
import com.inmobi.media.cc;
import com.inmobi.media.s;

public final class PairActionRunnable implements Runnable {
    private final int kind;

    private final F5 target;

    private final cc adapter;

    public PairActionRunnable(F5 target, cc adapter, int kind) {
        this.kind = kind;
        this.target = target;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // The pair is passed in constructor order (target first, then adapter) on both branches.
        switch (this.kind) {
            case 0:
                s.d(this.target, this.adapter);
                return;
            default:
                s.b(this.target, this.adapter);
                return;
        }
    }
}
