/*
 * Runnable that delivers a load failure for one placement: run passes the listener, placement id
 * and Throwable to UnityAds.b for kind 0 and to UnityAds.c otherwise.
 */
package pelvirel;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class LoadErrorRunnable implements Runnable {
    public final int kind;
    public final IUnityAdsLoadListener listener;
    public final String placementId;
    public final Throwable error;

    /**
     * The placement id sits between listener and error, and kind comes last, the same layout
     * InitErrorRunnable uses with the id added.
     */
    public LoadErrorRunnable(IUnityAdsLoadListener iUnityAdsLoadListener, String str, Throwable th, int i) {
        this.kind = i;
        this.listener = iUnityAdsLoadListener;
        this.placementId = str;
        this.error = th;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                UnityAds.b(this.listener, this.placementId, this.error);
                return;
            default:
                UnityAds.c(this.listener, this.placementId, this.error);
                return;
        }
    }
}
