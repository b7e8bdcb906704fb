/*
 * Carries feedback for one game as a type and a message. Nothing here assigns the feeling field,
 * so it always stays null.
 */
package com.galvibex.android.app.client.request;

import com.google.gson.annotations.SerializedName;

public class SendFeedbackRequest {

    @SerializedName("game_id")
    private int mGameId;

    @SerializedName("feeling")
    private String mFeeling;

    @SerializedName("type")
    private String mType;

    @SerializedName("message")
    private String mMessage;

    public SendFeedbackRequest(int gameId, String type, String message) {
        mGameId = gameId;
        mType = type;
        mMessage = message;
    }
}
