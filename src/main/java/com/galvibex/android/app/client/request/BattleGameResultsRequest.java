/*
 * Pages the rankings of one game in one battle: the four ints become the battle_id, game_id,
 * offset and limit keys, and send posts this object through ApiService.getBattleGameResults.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.BattleGameResultsResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * One page of the rankings of one game in a battle (get-battle-game-results).
 */
public class BattleGameResultsRequest implements LegacyRequest<BattleGameResultsResponse> {

    @SerializedName("battle_id")
    private final int battleId;

    @SerializedName("game_id")
    private final int gameId;

    /**
     * offset counts the entries to skip and limit caps the page size, so the page after offset 0,
     * limit 20 is offset 20, limit 20.
     */
    @SerializedName("offset")
    private final int offset;

    @SerializedName("limit")
    private final int limit;

    public BattleGameResultsRequest(int battleId, int gameId, int offset, int limit) {
        this.battleId = battleId;
        this.gameId = gameId;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public Observable<BattleGameResultsResponse> send(ApiService api) {
        return api.getBattleGameResults(this);
    }
}
