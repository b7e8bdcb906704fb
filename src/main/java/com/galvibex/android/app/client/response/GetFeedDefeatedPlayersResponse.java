/*
 * Binds the "result" array of defeated players to Profile objects. The constructor's empty list
 * keeps getPlayers non-null when "result" is omitted.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.Profile;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetFeedDefeatedPlayersResponse extends BaseResponse {
    @SerializedName("result")
    private List<Profile> players;

    public GetFeedDefeatedPlayersResponse() {
        this.players = new ArrayList<>();
    }

    public List<Profile> getPlayers() {
        return players;
    }
}
