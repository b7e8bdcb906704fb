/*
 * Pages the notification list by limit and offset; send posts this object through
 * ApiService.getNotifications.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.GetNotificationsResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * One page of the user's notifications (the older activity list): limit entries from
 * offset on.
 */
public class GetNotificationsRequest implements LegacyRequest<GetNotificationsResponse> {

    @SerializedName("limit")
    private final int limit;

    @SerializedName("offset")
    private final int offset;

    /**
     * The constructor takes limit before offset, the reverse of BattleGameResultsRequest's order,
     * so new GetNotificationsRequest(20, 40) asks for 20 entries from offset 40.
     */
    public GetNotificationsRequest(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public Observable<GetNotificationsResponse> send(ApiService api) {
        return api.getNotifications(this);
    }
}
