/*
 * Bundles game statuses, a timestamp string and a quest-file flag into one JSON body; the flag is
 * boxed from a primitive boolean, so it is never null once constructed.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.model.GameStatus;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request for checking import of new data.
 */
public class CheckDataRequest {

    @SerializedName("games")
    private final List<GameStatus> mReleases;

    @SerializedName("timestamp")
    private final String mTimestamp;

    @SerializedName("force_quest_localization_file")
    private final Boolean mWannaQuests;

    public CheckDataRequest(List<GameStatus> games, String timestamp, final boolean wannaQuests) {
        this.mReleases = games;
        this.mTimestamp = timestamp;
        this.mWannaQuests = wannaQuests;
    }
}
