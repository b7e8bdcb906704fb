/*
 * Loads a Facebook Audience Network native ad as soon as the activity is created, and shows it in
 * a single MediaView when it arrives.
 */
package com.galvibex.android.app.ui.activity;

import android.os.Bundle;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.ui.activity.base.BaseActivity;

public class NativeAdTestActivity extends BaseActivity {
    private static final String TAG = AppUtils.getTag(NativeAdTestActivity.class);
    // UI
    private MediaView adMediaView;

    // Variables
    private NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Facebook Native Ad");

        bindViews();

        // The listener is attached before loadAd is called, so the load result is delivered to it.
        nativeAd = new NativeAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        nativeAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The identity check binds the media view only for this activity's own NativeAd
                // instance.
                if (ad == nativeAd) {
                    Logger.debug(TAG, "onAdLoaded");
                    nativeAd.getAdCoverImage();
                    adMediaView.setNativeAd(nativeAd);
                }
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // A failed load is only logged, and the media view stays empty.
                Logger.debug(TAG, "onError: " + error.getErrorMessage());
            }
        });

        nativeAd.loadAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_native_ad_test;
    }

    private void bindViews() {
        adMediaView = (MediaView) findViewById(R.id.native_ad_media);
    }
}
