/*
 * Identifies a game either by numeric id or by code; each constructor fills one and leaves the
 * other null.
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class GetGameRequest {

    @SerializedName("id")
    private Integer mGameId;

    @SerializedName("code")
    private String mGameCode;

    public GetGameRequest(Integer gameId) {
        mGameId = gameId;
    }

    public GetGameRequest(String gameCode) {
        mGameCode = gameCode;
    }
}
