/*
 * Runnable that, when run, passes the held Cb to a static b method of one of three loader classes
 * chosen by kind: banner for 0, interstitial for 1, rewarded for anything else.
 */
package solrivia;

import com.ironsource.Cb;
import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;

public final class AdLoaderRunnable implements Runnable {
    public final int kind;
    public final Cb cb;

    public AdLoaderRunnable(Cb cb, int i) {
        this.kind = i;
        this.cb = cb;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // An unexpected kind such as 5 or -1 ends in the rewarded loader rather than failing.
        switch (this.kind) {
            case 0:
                BannerAdLoader.b(this.cb);
                return;
            case 1:
                InterstitialAdLoader.b(this.cb);
                return;
            default:
                RewardedAdLoader.b(this.cb);
                return;
        }
    }
}
