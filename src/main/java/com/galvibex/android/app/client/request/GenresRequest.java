package com.galvibex.android.app.client.request;

import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.client.response.GetGenresResponse;

import io.reactivex.Observable;

/**
 * The game genres (get-genres), each with its games, as the discover screen lists them.
 */
public class GenresRequest implements LegacyRequest<GetGenresResponse> {

    @Override
    public Observable<GetGenresResponse> send(ApiService api) {
        return api.getGenres(this);
    }
}
