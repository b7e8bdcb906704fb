/*
 * Carries one developer id and sends it through ApiService.unfollowDeveloper. The id is final, so
 * a request can't be pointed at another developer after construction.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.UnfollowDeveloperResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

public class UnfollowDeveloperRequest implements LegacyRequest<UnfollowDeveloperResponse> {

    @SerializedName("developer_id")
    private final int mId;

    public UnfollowDeveloperRequest(int id) {
        mId = id;
    }

    @Override
    public Observable<UnfollowDeveloperResponse> send(ApiService api) {
        return api.unfollowDeveloper(this);
    }
}
