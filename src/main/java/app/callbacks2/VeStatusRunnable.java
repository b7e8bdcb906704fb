/*
 * Carries an InMobiAdRequestStatus to a Ve target for later delivery. run passes both to Ve.a when
 * caseIndex is 0 and to Ve.b for every other index.
 */
package app.callbacks2;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Ve;

public final class VeStatusRunnable implements Runnable {
    public final int caseIndex;
    public final Ve target;
    public final InMobiAdRequestStatus status;

    public VeStatusRunnable(Ve target, InMobiAdRequestStatus status, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.status = status;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                Ve.a(target, status);
                return;
            default:
                Ve.b(target, status);
                return;
        }
    }
}
