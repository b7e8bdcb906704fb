/*
 * Runnable that delivers an initialization failure: when run, it hands the stored listener and
 * Throwable to UnityAds.f for kind 0 or to UnityAds.e for any other kind.
 */
package pelvirel;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class InitErrorRunnable implements Runnable {
    public final int kind;
    public final IUnityAdsInitializationListener listener;
    public final Throwable error;

    /**
     * Construction only captures the values; nothing reaches the listener until run() is called.
     */
    public InitErrorRunnable(IUnityAdsInitializationListener iUnityAdsInitializationListener, Throwable th, int i) {
        this.kind = i;
        this.listener = iUnityAdsInitializationListener;
        this.error = th;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                UnityAds.f(this.listener, this.error);
                return;
            default:
                UnityAds.e(this.listener, this.error);
                return;
        }
    }
}
