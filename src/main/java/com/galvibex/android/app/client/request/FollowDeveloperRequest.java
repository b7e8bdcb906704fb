/*
 * Wraps one developer id as the JSON field developer_id and sends itself through
 * ApiService.followDeveloper; the field is final, so an instance always targets one developer.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.FollowDeveloperResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * Request to follow developer.
 */
public class FollowDeveloperRequest implements LegacyRequest<FollowDeveloperResponse> {


    @SerializedName("developer_id")
    private final int mId;

    public FollowDeveloperRequest(int id) {
        mId = id;
    }

    @Override
    public Observable<FollowDeveloperResponse> send(ApiService api) {
        return api.followDeveloper(this);
    }
}
