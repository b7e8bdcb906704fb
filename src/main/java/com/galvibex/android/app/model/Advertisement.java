/*
 * Copies the text and URL fields of a MoPub StaticNativeAd into a plain mutable holder, so later
 * code can use these values without holding the SDK object. create is the only place the ad object
 * is read. The setters let callers overwrite any copied field afterwards, and the getters return
 * whatever was stored last.
 */
package com.galvibex.android.app.model;

import com.mopub.nativeads.StaticNativeAd;

public class Advertisement {
    private String title;
    private String text;
    private String mainImageUrl;
    private String iconImageUrl;
    private String callToAction;
    private String clickDestinationUrl;
    private String daaIconActionUrl;

    /**
     * This takes a snapshot: fields read here do not follow later changes to the ad object, and
     * any value the ad returns as null stays null.
     */
    public static Advertisement create(StaticNativeAd adView) {
        Advertisement advertisement = new Advertisement();
        advertisement.title = adView.getTitle();
        advertisement.text = adView.getText();
        advertisement.mainImageUrl = adView.getMainImageUrl();
        advertisement.iconImageUrl = adView.getIconImageUrl();
        advertisement.callToAction = adView.getCallToAction();
        advertisement.clickDestinationUrl = adView.getClickDestinationUrl();
        // The privacy-information icon click-through URL is stored under the daaIconActionUrl
        // name, which is the key callers use to read it back.
        advertisement.daaIconActionUrl = adView.getPrivacyInformationIconClickThroughUrl();
        return advertisement;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public String getClickDestinationUrl() {
        return clickDestinationUrl;
    }

    public void setClickDestinationUrl(String clickDestinationUrl) {
        this.clickDestinationUrl = clickDestinationUrl;
    }

    public String getDaaIconActionUrl() {
        return daaIconActionUrl;
    }

    public void setDaaIconActionUrl(String daaIconActionUrl) {
        this.daaIconActionUrl = daaIconActionUrl;
    }
}
