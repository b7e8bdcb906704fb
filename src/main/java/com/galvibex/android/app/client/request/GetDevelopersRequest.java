/*
 * The request has no fields, so Gson writes its body as an empty object; send only picks the
 * ApiService.getDevelopers call that LegacyApi.execute runs.
 */
package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.GetDevelopersResponse;

import io.reactivex.Observable;

/** The old REST client's list of game developers (get-developers). */
public class GetDevelopersRequest implements LegacyRequest<GetDevelopersResponse> {

    @Override
    public Observable<GetDevelopersResponse> send(ApiService api) {
        return api.getDevelopers(this);
    }
}
