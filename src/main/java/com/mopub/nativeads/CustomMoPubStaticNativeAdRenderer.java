/*
 * Extends the MoPub static native ad renderer so that, after the base class binds an ad to its
 * view, the ad's impression and click events are passed to a listener supplied at construction.
 */
package com.mopub.nativeads;

import androidx.annotation.NonNull;
import android.view.View;
import com.galvibex.android.app.helper.ads.AdEventListener;

public class CustomMoPubStaticNativeAdRenderer extends MoPubStaticNativeAdRenderer {

	final AdEventListener adEventListener;

    public CustomMoPubStaticNativeAdRenderer(@NonNull final ViewBinder viewBinder, AdEventListener adEventListener) {
		super(viewBinder);
		this.adEventListener = adEventListener;
	}

	@Override
	public void renderAdView(@NonNull View view, @NonNull StaticNativeAd staticNativeAd) {
	    super.renderAdView(view, staticNativeAd);

	    // Attached on every render; each callback calls the stored listener directly, so that
	    // listener must be non-null before any event fires.
	    staticNativeAd.setNativeEventListener(new BaseNativeAd.NativeEventListener() {
            @Override public void onAdImpressed() {
	            adEventListener.onAdImpressed();
            }
            @Override public void onAdClicked() {
	            adEventListener.onAdClicked();
            }
        });
  }
}
