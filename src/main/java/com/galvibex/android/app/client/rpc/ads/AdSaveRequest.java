package com.galvibex.android.app.client.rpc.ads;

import com.galvibex.android.app.client.rpc.request.BaseJsonRpcRequest;
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest;
import com.google.gson.annotations.SerializedName;

/**
 * The values the older game screen's ads are logged with (ad.saveAction, sent by
 * LogAdClickedActionIntentService): what happened to the ad, where it showed, its format and the
 * network that served it. It is also the older screens' own ad.saveAction request (the
 * battle-energy sheet's rewarded video, posted through ApiClient2), with the battle and game the ad
 * showed for and the id the ad network knows the user by.
 */
public final class AdSaveRequest extends BaseJsonRpcRequest {

    public static final String ACTION_LOADED = "load";
    public static final String ACTION_CLICKED = AdSaveActionRpcRequest.AD_ACTION_CLICK;
    public static final String ACTION_IMPRESSED = AdSaveActionRpcRequest.AD_ACTION_VIEW;
    // The rewarded video was watched to the end
    public static final String ACTION_COMPLETED = "complete";

    public static final String PLACEMENT_GAME = AdSaveActionRpcRequest.AD_PLACE_IN_GAME;
    public static final String PLACEMENT_BATTLE_ENERGY = "battle_energy";

    public static final String FORMAT_NATIVE = "native";
    public static final String FORMAT_INTERSTITIAL = "interstitial";
    public static final String AD_TYPE_REWARDED_VIDEO = AdSaveActionRpcRequest.AD_TYPE_REWARDED;

    public static final String NETWORK_DEFAULT = "mopub";
    public static final String NETWORK_ADMOB = "admob";
    public static final String NETWORK_AUDIENCE = "audience_network";

    /** A guest's id, as the ad network is started with it. */
    public static final String DEFAULT_USER_ID = "0";

    public AdSaveRequest(String battleId, Integer gameId, String adAction, String adType, String adPlace, String userId) {
        super(new Params(battleId, gameId, adAction, adType, adPlace, userId));
    }

    @Override
    public String getMethod() {
        return "ad.saveAction";
    }

    static final class Params extends BaseJsonRpcRequest.Params {
        @SerializedName("battleId")
        final String battleId;
        @SerializedName("gameId")
        final Integer gameId;
        @SerializedName("adAction")
        final String adAction;
        @SerializedName("adType")
        final String adType;
        @SerializedName("adPlace")
        final String adPlace;
        @SerializedName("userId")
        final String userId;

        Params(String battleId, Integer gameId, String adAction, String adType, String adPlace, String userId) {
            this.battleId = battleId;
            this.gameId = gameId;
            this.adAction = adAction;
            this.adType = adType;
            this.adPlace = adPlace;
            this.userId = userId;
        }
    }
}
