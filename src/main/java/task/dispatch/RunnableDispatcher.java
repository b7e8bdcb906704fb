/*
 * Packs thirty unrelated tasks into one Runnable. The index chosen at construction selects a
 * static method, and the single untyped target is cast to whatever that method takes. Most targets
 * are third-party SDK objects, but three cases take an ArrayList, a WebView or a Network. No state
 * is kept beyond the two final fields, so an instance can be posted to any executor or handler,
 * and each run repeats the same call.
 */
package task.dispatch;

import android.net.Network;
import android.webkit.WebView;

import com.drabenex.xmediator.core.domain.core.h;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.C0;
import com.inmobi.media.Cc;
import com.inmobi.media.D0;
import com.inmobi.media.G;
import com.inmobi.media.G1;
import com.inmobi.media.G7;
import com.inmobi.media.I1;
import com.inmobi.media.J;
import com.inmobi.media.Jf;
import com.inmobi.media.Kf;
import com.inmobi.media.O2;
import com.inmobi.media.P4;
import com.inmobi.media.U4;
import com.inmobi.media.a2_2;
import com.inmobi.media.e0_2;
import com.inmobi.media.e1;
import com.inmobi.media.e4;
import com.inmobi.media.g3;
import com.inmobi.media.ga;
import com.inmobi.media.k_2;
import com.inmobi.media.nf;
import com.inmobi.media.p5;
import com.inmobi.media.s2;
import com.inmobi.media.t3_2;
import com.inmobi.media.v1_2;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.microsoft.clarity.g.P;
import com.microsoft.clarity.i.L;
import com.microsoft.clarity.i.q;
import com.ogury.ad.internal.e8;
import com.ogury.ad.internal.z1_2;

import java.util.ArrayList;

public final class RunnableDispatcher implements Runnable {
    public final int caseIndex;
    /**
     * This field is stored as Object so one field serves every case. Its runtime type must match
     * the cast in the chosen branch, or run throws ClassCastException.
     */
    public final Object target;

    public RunnableDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        // In several cases the cast type differs from the class that owns the method. Case 7 calls
        // C0.a with a D0, case 9 calls G.a with a J, and case 24 calls p5.a with an e4. Pair each
        // target with the cast in its case, not with the method's class.
        switch (caseIndex) {
            case 0:  P.a((P) target);
                     return;
            case 1:  L.a((L) target);
                     return;
            case 2:  q.b((q) target);
                     return;
            case 3:  e8.a((e8) target);
                     return;
            case 4:  z1_2.a((z1_2) target);
                     return;
            case 5:  InMobiAudio.a((InMobiAudio) target);
                     return;
            case 6:  h.a((h) target);
                     return;
            case 7:  C0.a((D0) target);
                     return;
            case 8:  Cc.a((Cc) target);
                     return;
            case 9:  G.a((J) target);
                     return;
            case 10: G1.a((G1) target);
                     return;
            case 11: G7.a((G7) target);
                     return;
            case 12: I1.a((I1) target);
                     return;
            case 13: Jf.a((Kf) target);
                     return;
            case 14: O2.a((ArrayList) target);
                     return;
            case 15: P4.a((P4) target);
                     return;
            case 16: U4.a((U4) target);
                     return;
            case 17: a2_2.a((a2_2) target);
                     return;
            case 18: com.inmobi.media.b.b((com.inmobi.media.b) target);
                     return;
            case 19: e0_2.a((e0_2) target);
                     return;
            case 20: e1.a((e1) target);
                     return;
            case 21: g3.a((g3) target);
                     return;
            case 22: ga.a((ga) target);
                     return;
            case 23: nf.a((nf) target);
                     return;
            case 24: p5.a((e4) target);
                     return;
            case 25: s2.a((WebView) target);
                     return;
            case 26: t3_2.b((Network) target);
                     return;
            case 27: v1_2.b((k_2) target);
                     return;
            case 28: com.inmobi.media.z1_2.a((com.inmobi.media.z1_2) target);
                     return;
            // Any index outside 0 to 28 lands here, so such an instance must carry the user data
            // model type cast below.
            default: InMobiUnifiedIdService.a((InMobiUserDataModel) target);
                     return;
        }
    }
}
