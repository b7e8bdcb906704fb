package com.galvibex.android.app.helper.ads;

/**
 * What a native ad's renderer reports about the ad it drew (the MoPub renderers of the older game
 * screen): the ad was seen, or tapped. The game screen logs each (LogAdClickedActionIntentService).
 */
public interface AdEventListener {

    void onAdClicked();

    void onAdImpressed();
}
