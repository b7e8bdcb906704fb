// Stand-in for MoPub's SDK (com.mopub, retired and not served by Maven): see stubs/com/mopub/mobileads/MoPubInterstitial.java.
package com.mopub.nativeads;

import android.view.View;

/** A native ad of texts and image addresses; the stand-in network's ads are of this kind. */
public class StaticNativeAd extends BaseNativeAd {
    private String title, text, mainImageUrl, iconImageUrl, callToAction, clickDestinationUrl, privacyInformationIconClickThroughUrl;
    private boolean impressionRecorded;

    public final String getTitle() { return title; }
    public final String getText() { return text; }
    public final String getMainImageUrl() { return mainImageUrl; }
    public final String getIconImageUrl() { return iconImageUrl; }
    public final String getCallToAction() { return callToAction; }
    public final String getClickDestinationUrl() { return clickDestinationUrl; }
    public final String getPrivacyInformationIconClickThroughUrl() { return privacyInformationIconClickThroughUrl; }

    public final void setTitle(String title) { this.title = title; }
    public final void setText(String text) { this.text = text; }
    public final void setMainImageUrl(String url) { this.mainImageUrl = url; }
    public final void setIconImageUrl(String url) { this.iconImageUrl = url; }
    public final void setCallToAction(String callToAction) { this.callToAction = callToAction; }
    public final void setClickDestinationUrl(String url) { this.clickDestinationUrl = url; }
    public final void setPrivacyInformationIconClickThroughUrl(String url) { this.privacyInformationIconClickThroughUrl = url; }

    /** The app reports a click on one of the ad's views. */
    public void handleClick(View view) {
        notifyAdClicked();
    }

    /** Reports the impression once. */
    public void recordImpression(View view) {
        if (impressionRecorded) return;
        impressionRecorded = true;
        notifyAdImpressed();
    }

    @Override
    public void prepare(View view) {
        // Unlike MoPub's SDK, where this base class's prepare, clear, handleClick and
        // recordImpression do nothing and network subclasses do the tracking, this stub counts the
        // impression as soon as the view is attached to a window, with no check of how much of it
        // is visible or for how long.
        view.setOnClickListener(this::handleClick);
        if (view.isAttachedToWindow()) {
            recordImpression(view);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                recordImpression(v);
            }

            @Override public void onViewDetachedFromWindow(View v) {}
        });
    }

    @Override
    public void clear(View view) {
        view.setOnClickListener(null);
    }

    @Override
    public void destroy() {}
}
