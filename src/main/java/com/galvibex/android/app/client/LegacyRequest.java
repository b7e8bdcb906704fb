package com.galvibex.android.app.client;

import io.reactivex.Observable;

/**
 * A request of the old REST client: the body it posts and the call of ApiService that posts it.
 */
public interface LegacyRequest<R> {

    Observable<R> send(ApiService api);
}
