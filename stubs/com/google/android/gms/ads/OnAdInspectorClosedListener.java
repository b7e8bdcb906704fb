// Stand-in for Google Mobile Ads' OnAdInspectorClosedListener: told when the ad inspector closes.
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdError error);
}
