/*
 * Defers one of two static u6 calls, each taking the stored u6 target and AdMetaInfo, into a
 * Runnable. Kind 0 runs u6.A, and any other kind runs u6.x.
 */
package app.callbacks2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.u6;

public final class UnitMetaRunnable implements Runnable {
    private final int kind;

    private final u6 target;

    private final AdMetaInfo metaInfo;

    public UnitMetaRunnable(u6 target, AdMetaInfo metaInfo, int kind) {
        this.kind = kind;
        this.target = target;
        this.metaInfo = metaInfo;
    }

    @Override
    public final void run() {
        // Because kind is final, reposting the same instance repeats the same call with the same
        // meta info.
        switch (this.kind) {
            case 0:
                u6.A(this.target, this.metaInfo);
                return;
            default:
                u6.x(this.target, this.metaInfo);
                return;
        }
    }
}
