package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Request for checking tiers for games.
 */
public class CheckGamesTiersRequest {

    @SerializedName("games")
    private List<Game> mGames = new ArrayList<>();

    public CheckGamesTiersRequest(int game) {
        mGames.add(new Game(game));
    }

    /**
     * An empty array yields an empty games list.
     */
    public CheckGamesTiersRequest(int[] games) {
        for (int game : games) {
            mGames.add(new Game(game));
        }
    }

    /**
     * The constructors used here set only the id. A null timestamp is left out of the JSON under
     * Gson's default settings.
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
