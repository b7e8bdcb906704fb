/*
 * Passes a stored AdMetaInfo with its G1 target to G1.a when caseIndex is 0, or to G1.b for any
 * other value, each time run is called.
 */
package app.callbacks2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.G1;

public final class G1Runnable implements Runnable {
    public final int caseIndex;
    public final G1 target;
    public final AdMetaInfo info;

    public G1Runnable(G1 target, AdMetaInfo info, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                G1.a(target, info);
                return;
            default:
                G1.b(target, info);
                return;
        }
    }
}
