/*
 * Runs one static method on a captured target whenever run is called. The id picks both the method
 * and the cast applied to the target.
 */
package app.task;

import com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.a_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;

public final class CallbackRunnable implements Runnable {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;
    public final Object target;

    public CallbackRunnable(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Id 0 casts the target to InMobiUnifiedIdInterface for InMobiUnifiedIdService.b, id 1 to
        // a_2 for a_2.a, and any other id to LevelPlayNativeAd for LevelPlayNativeAd.c. A target
        // of the wrong type fails when run, not when constructed.
        switch (this.classId) {
            case 0:
                InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) this.target);
                return;
            case 1:
                a_2.a((a_2) this.target);
                return;
            default:
                LevelPlayNativeAd.c((LevelPlayNativeAd) this.target);
                return;
        }
    }
}
