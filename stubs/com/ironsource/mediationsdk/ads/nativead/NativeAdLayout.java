// Stand-in for the LevelPlay (ironSource / Unity) SDK (com.unity3d.ads-mediation, not served here): only what the LevelPlay mediation adapters call.
// The app's layout of a native ad: it names the views that show each part; registering the ad binds them (a tap on
// any of them is a click) and counts the impression once the ad is on screen.
package com.ironsource.mediationsdk.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLayout extends FrameLayout {
    private View titleView, bodyView, advertiserView, iconView, callToActionView;
    private LevelPlayMediaView mediaView;
    private LevelPlayNativeAd registered;

    public NativeAdLayout(Context context) { super(context); }

    public void setTitleView(View view) { titleView = view; }
    public void setBodyView(View view) { bodyView = view; }
    public void setAdvertiserView(View view) { advertiserView = view; }
    public void setIconView(View view) { iconView = view; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public void setMediaView(LevelPlayMediaView view) { mediaView = view; }
    public View getTitleView() { return titleView; }
    public View getBodyView() { return bodyView; }
    public View getAdvertiserView() { return advertiserView; }
    public View getIconView() { return iconView; }
    public View getCallToActionView() { return callToActionView; }
    public LevelPlayMediaView getMediaView() { return mediaView; }

    public void registerNativeAdViews(LevelPlayNativeAd ad) {
        registered = ad;
        List<View> parts = new ArrayList<>();
        for (View v : new View[] { titleView, bodyView, advertiserView, iconView, callToActionView, mediaView }) if (v != null) parts.add(v);
        for (View v : parts) v.setOnClickListener(x -> ad.reportClick());
        ad.bind(this, mediaView);
        if (isAttachedToWindow()) ad.reportImpression();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (registered != null) registered.reportImpression();
    }
}
