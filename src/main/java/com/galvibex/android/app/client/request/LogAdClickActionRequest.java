/*
 * Logs an ad click to the server. The constructor turns three lowercase strings into enums and
 * stores them with a game id. execute then builds an AdClickBody, which turns the enums back into
 * strings, and sends it through the ApiModel service. An unrecognised type or place string leaves
 * its enum null, and the matching body field then stays null. An unrecognised network becomes
 * NULL, which the body also maps to a null string. For example, ("native", "feed", "other", -1)
 * yields ad_type native, ad_place feed, and null ad_network and game_id.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.model.ApiModel;
import com.galvibex.android.app.client.response.LogAdClickActionResponse;
import com.google.gson.annotations.SerializedName;

public class LogAdClickActionRequest extends ApiRequest {

    private AdType adType;
    private AdPlace adPlace;
    private AdNetwork adNetwork;
    private int gameId;

    @Override
    public Object execute() throws Exception {
        return logAdClickAction();
    }

    public LogAdClickActionRequest(String adType, String adPlace, String adNetwork, int gameId) {
        // Passes the response class and ApiModel.class, the same type that getService() is cast to
        // in logAdClickAction.
        super(LogAdClickActionResponse.class, ApiModel.class);

        // A switch on a null String throws NullPointerException, so all three string arguments
        // must be non-null; matching is exact and case-sensitive.
        switch (adType) {
            case "native":
                this.adType = AdType.NATIVE;
                break;
            case "interstitial":
                this.adType = AdType.INTERSTITIAL;
                break;
        }

        switch (adPlace) {
            case "feed":
                this.adPlace = AdPlace.FEED;
                break;
            case "game":
                this.adPlace = AdPlace.GAME;
                break;
        }

        // Unlike the two switches above, this one has a default, so adNetwork is never left null.
        switch (adNetwork) {
            case "mopub":
                this.adNetwork = AdNetwork.MOPUB;
                break;
            case "admob":
                this.adNetwork = AdNetwork.ADMOB;
                break;
            case "audiencenetwork":
                this.adNetwork = AdNetwork.AUDIENCENETWORK;
                break;
            case "unknown":
                this.adNetwork = AdNetwork.UNKNOWN;
                break;
            default:
                this.adNetwork = AdNetwork.NULL;
        }

        this.gameId = gameId;
    }



    public LogAdClickActionResponse logAdClickAction() throws Exception {
        // Each call builds a fresh body from the stored fields, so the request can be executed
        // again with the same values.
        return ((ApiModel) getService()).logAdClickAction(new AdClickBody(adType, adPlace, adNetwork, gameId));
    }

    private static class AdClickBody {
        @SerializedName("ad_type")
        public String adType;

        @SerializedName("ad_place")
        public String adPlace;

        @SerializedName("ad_network")
        public String adNetwork;

        @SerializedName("game_id")
        public Integer gameId;

        public AdClickBody(AdType adType, AdPlace adPlace, AdNetwork adNetwork, int gameId) {
            if (adType != null) switch (adType) {
                case NATIVE:
                    this.adType = "native";
                    break;
                case INTERSTITIAL:
                    this.adType = "interstitial";
                    break;
            }
            if (adPlace != null) switch (adPlace) {
                case FEED:
                    this.adPlace = "feed";
                    break;
                case GAME:
                    this.adPlace = "game";
                    break;
            }
            // No null guard is needed here because the constructor always assigns adNetwork; NULL
            // matches no case and leaves the string null.
            switch (adNetwork) {
                case MOPUB:
                    this.adNetwork = "mopub";
                    break;
                case ADMOB:
                    this.adNetwork = "admob";
                    break;
                case AUDIENCENETWORK:
                    this.adNetwork = "audiencenetwork";
                    break;
                case UNKNOWN:
                    this.adNetwork = "unknown";
                    break;
            }

            // -1 means no game, sent as null
            this.gameId = (gameId == -1 ? null : gameId);
        }
    }

    public enum AdType {
        NATIVE,
        INTERSTITIAL
    }

    public enum AdPlace {
        FEED,
        GAME
    }

    public enum AdNetwork {
        MOPUB,
        ADMOB,
        AUDIENCENETWORK,
        UNKNOWN,
        NULL
    }
}
