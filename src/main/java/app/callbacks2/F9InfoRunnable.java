/*
 * Delivers a stored AdMetaInfo to an f9 target later. It goes through f9.y when caseIndex is 0 and
 * through f9.B for any other value, such as 1.
 */
package app.callbacks2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.f9;

public final class F9InfoRunnable implements Runnable {
    public final int caseIndex;
    public final f9 target;
    public final AdMetaInfo info;

    public F9InfoRunnable(f9 target, AdMetaInfo info, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                f9.y(target, info);
                return;
            default:
                f9.B(target, info);
                return;
        }
    }
}
