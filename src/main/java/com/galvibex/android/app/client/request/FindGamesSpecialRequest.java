package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.FindGamesSpecialResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * The special game lists (get-games-special): the latest games always come; the featured games and
 * the developers only when asked for (sent as 1 or 0, as the other game requests send flags).
 */
public class FindGamesSpecialRequest implements LegacyRequest<FindGamesSpecialResponse> {

    @SerializedName("featured")
    private final int featured;

    @SerializedName("developers")
    private final int developers;

    // The discover screen's form also asks for the latest games
    @SerializedName("latest")
    private final Integer latest;

    public FindGamesSpecialRequest(boolean featured, boolean developers) {
        this.featured = featured ? 1 : 0;
        this.developers = developers ? 1 : 0;
        this.latest = null;
    }

    public FindGamesSpecialRequest(boolean featured, boolean developers, boolean latest) {
        this.featured = featured ? 1 : 0;
        this.developers = developers ? 1 : 0;
        this.latest = latest ? 1 : 0;
    }

    @Override
    public Observable<FindGamesSpecialResponse> send(ApiService api) {
        return api.findGamesSpecial(this);
    }
}
