/*
 * Holds one battle id that Gson writes as the body's battle_id key; LegacyApi.execute calls send
 * with its ApiService, and send hands this object to getBattleAvailableUsers as the request body.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.BattleAvailableUsersResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * The users who may still be invited into a battle (get-battle-available-users).
 */
public class BattleAvailableUsersRequest implements LegacyRequest<BattleAvailableUsersResponse> {

    @SerializedName("battle_id")
    private final int battleId;

    public BattleAvailableUsersRequest(int battleId) {
        this.battleId = battleId;
    }

    @Override
    public Observable<BattleAvailableUsersResponse> send(ApiService api) {
        // The request passes itself, so the battleId set in the constructor is all that is posted.
        return api.getBattleAvailableUsers(this);
    }
}
