/*
 * Builds a games array with one id entry per given game id, in input order, and sends itself as a
 * LegacyRequest through ApiService.checkGamesTiers.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.CheckGamesTiersResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Request for checking tiers for games.
 */
public class CheckGamesTiersRequest implements LegacyRequest<CheckGamesTiersResponse> {

    @SerializedName("games")
    private List<Game> mGames = new ArrayList<>();

    public CheckGamesTiersRequest(int game) {
        mGames.add(new Game(game));
    }

    /**
     * An empty array gives an empty games list, and repeated ids are kept as separate entries.
     */
    public CheckGamesTiersRequest(int[] games) {
        for (int game : games) {
            mGames.add(new Game(game));
        }
    }

    // The tiers overview sends it through the old REST client.
    @Override
    public Observable<CheckGamesTiersResponse> send(ApiService api) {
        return api.checkGamesTiers(this);
    }

    /**
     * One element of the games array; the one-argument constructor used above leaves timestamp
     * null, so only the id is filled.
     */
    static class Game {
        @SerializedName("id")
        int gameId;

        @SerializedName("timestamp")
        private String timestamp;

        Game(int gameId) {
            this.gameId = gameId;
        }

        public Game(int gameId, String timestamp) {
            this.gameId = gameId;
            this.timestamp = timestamp;
        }
    }
}
