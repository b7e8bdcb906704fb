/*
 * Sends a battle id, the user ids to invite and an all flag; send posts this object through
 * ApiService.invitePlayersToBattle.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.InvitePlayersToBattleResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * Invites users into a battle (invite-players-to-battle): the given ones, or all the user's followers.
 */
public class InvitePlayersToBattleRequest implements LegacyRequest<InvitePlayersToBattleResponse> {

    @SerializedName("battle_id")
    private final int battleId;

    @SerializedName("users")
    private final int[] users;

    /**
     * The flag is a primitive boolean, so all is always in the body; it is false unless the
     * three-argument form sets it.
     */
    @SerializedName("all")
    private final boolean all;

    /**
     * Invites only the listed users, by delegating with all set to false.
     */
    public InvitePlayersToBattleRequest(int battleId, int[] users) {
        this(battleId, users, false);
    }

    public InvitePlayersToBattleRequest(int battleId, int[] users, boolean all) {
        this.battleId = battleId;
        this.users = users;
        this.all = all;
    }

    @Override
    public Observable<InvitePlayersToBattleResponse> send(ApiService api) {
        return api.invitePlayersToBattle(this);
    }
}
