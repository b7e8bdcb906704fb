/*
 * Defers one of two static T1 calls, each taking the stored target and AdMetaInfo, into a
 * Runnable. Kind 0 runs T1.z, and any other kind runs T1.x.
 */
package app.callbacks2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.T1;

public final class MetaInfoRunnable implements Runnable {
    private final int kind;

    private final T1 target;

    private final AdMetaInfo metaInfo;

    /**
     * The arguments are stored as given; nothing checks them until run() passes them on.
     */
    public MetaInfoRunnable(T1 target, AdMetaInfo metaInfo, int kind) {
        this.kind = kind;
        this.target = target;
        this.metaInfo = metaInfo;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                T1.z(this.target, this.metaInfo);
                return;
            default:
                T1.x(this.target, this.metaInfo);
                return;
        }
    }
}
