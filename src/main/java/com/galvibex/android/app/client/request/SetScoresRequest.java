package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.model.ScoreV2JsonData;
import com.galvibex.android.app.client.response.SetScoreV2Response;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import io.reactivex.Observable;

/**
 * Posts several scores at once (set-scores): the ones kept on the device while it was offline.
 */
public class SetScoresRequest implements LegacyRequest<SetScoreV2Response> {

    @SerializedName("scores")
    private final List<ScoreV2JsonData> scores;

    public SetScoresRequest(List<ScoreV2JsonData> scores) {
        this.scores = scores;
    }

    @Override
    public Observable<SetScoreV2Response> send(ApiService api) {
        return api.setScores(this);
    }
}
