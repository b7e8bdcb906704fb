package com.galvibex.android.app.client.rpc.ads;

import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest;

/**
 * The values the older game screen's ads are logged with (ad.saveAction, sent by
 * LogAdClickedActionIntentService): what happened to the ad, where it showed, its format and the
 * network that served it.
 */
public final class AdSaveRequest {

    public static final String ACTION_LOADED = "load";
    public static final String ACTION_CLICKED = AdSaveActionRpcRequest.AD_ACTION_CLICK;
    public static final String ACTION_IMPRESSED = AdSaveActionRpcRequest.AD_ACTION_VIEW;

    public static final String PLACEMENT_GAME = AdSaveActionRpcRequest.AD_PLACE_IN_GAME;

    public static final String FORMAT_NATIVE = "native";
    public static final String FORMAT_INTERSTITIAL = "interstitial";

    public static final String NETWORK_DEFAULT = "mopub";
    public static final String NETWORK_ADMOB = "admob";
    public static final String NETWORK_AUDIENCE = "audience_network";

    private AdSaveRequest() {
    }
}
