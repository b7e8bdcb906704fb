/*
 * Packs one of four static calls and their four arguments into a Runnable, so the call can be
 * handed to anything that accepts a Runnable and run later. The constructor stores a kind code and
 * four untyped slots. run() picks the call from the kind and casts each slot to the type that call
 * expects, so the caller must fill the slots in the order and with the types of the chosen branch.
 * For example, kind 1 needs a Context, a SdkInitializationListener, a String and a JSONObject, in
 * that order, for InMobiSdk.a.
 */
package app.callbacks2;

import android.content.Context;

import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.F5;
import com.inmobi.media.rf;
import com.inmobi.media.sf;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import org.json.JSONObject;

public final class AdInitRunnable implements Runnable {
    private final int kind;

    private final Object first;

    private final Object second;

    private final Object third;

    private final Object fourth;

    public AdInitRunnable(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        // The slots are cast only here, so a wrong type is not caught at construction and instead
        // throws ClassCastException when run() executes; null slots pass the casts as null.
        switch (this.kind) {
            case 0:
                rf.b((com.inmobi.media.h) this.first, (AdConfig) this.second, (sf) this.third, (F5) this.fourth);
                return;
            case 1:
                InMobiSdk.a(
                        (Context) this.first,
                        (SdkInitializationListener) this.second,
                        (String) this.third,
                        (JSONObject) this.fourth);
                return;
            case 2:
                IronSourceNativeAdAdapter.a(
                        (IronSourceNativeAdAdapter) this.first,
                        (JSONObject) this.second,
                        (NativeAdSmashListener) this.third,
                        (String) this.fourth);
                return;
            // Any kind other than 0, 1 or 2, negatives included, lands here; for example, kind 7
            // calls LevelPlayNativeAd.b.
            default:
                LevelPlayNativeAd.b(
                        (LevelPlayNativeAd) this.first,
                        (AdapterNativeAdData) this.second,
                        (AdapterNativeAdViewBinder) this.third,
                        (AdInfo) this.fourth);
                return;
        }
    }
}
