/*
 * Describes a game search, and each constructor sets a single kind of filter while the other
 * fields stay null. The order starts as "game_release" unless a constructor overrides it, and send
 * posts the object through ApiService.findGames.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.FindGamesResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

import java.util.List;

/**
 * Request to find games.
 */
public class FindGamesRequest implements LegacyRequest<FindGamesResponse> {

    /**
     * Value for an 'order' parameter, to order by trendings
     */
    public static final String ORDER_BY_TRENDINGS = "trending";

    /**
     * Carried as 1 or 0 rather than a boolean, and left null unless the featured constructor runs.
     */
    @SerializedName("featured")
    private Integer mFeatured;

    @SerializedName("battle_ready")
    private Integer mBattlesReady;

    @SerializedName("order")
    private String mOrder = "game_release";

    @SerializedName("name")
    private String mName;

    @SerializedName("offset")
    private Integer mOffset;

    @SerializedName("limit")
    private Integer mLimit;

    @SerializedName("genres")
    private List<Integer> mGenres;

    @SerializedName("developers")
    private List<Integer> mDevelopers;

    /**
     * Either value of featured also switches the order to trending, so false still yields
     * featured=0 with order "trending".
     */
    public FindGamesRequest(boolean featured) {
        this.mFeatured = featured ? 1 : 0;
        mOrder = ORDER_BY_TRENDINGS;
    }

    /**
     * Whatever order is passed replaces the default, including null.
     */
    public FindGamesRequest(String order) {
        mOrder = order;
    }

    public FindGamesRequest(String order, int limit, int offset) {
        mOrder = order;
        mLimit = limit;
        mOffset = offset;
    }

    /**
     * Keeps the caller's list reference; genres alone are set, with the default order.
     */
    public FindGamesRequest(List<Integer> genres) {
        mGenres = genres;
    }

    /**
     * The int is stored unchanged, not reduced to 1 or 0 like featured.
     */
    public FindGamesRequest(int gamesBattleReady) {
        this.mBattlesReady = gamesBattleReady;
    }

    // The genre and latest-games lists send it through the old REST client.
    @Override
    public Observable<FindGamesResponse> send(ApiService api) {
        return api.findGames(this);
    }
}
