package com.galvibex.android.app.client;

import android.content.Context;

import com.galvibex.android.app.helper.listener.ApiCallback;
import com.octo.android.robospice.persistence.exception.SpiceException;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Runs the older screens' requests on the old REST client (ApiService): the reply reaches the
 * callback's onRequestSuccess on the main thread, a failure its onRequestFailure. close() drops
 * the calls still running, as a screen does when it is destroyed.
 */
public final class LegacyApi {

    private final ApiService service;
    private final CompositeDisposable running = new CompositeDisposable();

    public LegacyApi(Context context) {
        ApiClient.init(context.getApplicationContext());
        service = ApiClient.create(ApiService.class);
    }

    public <R> void execute(LegacyRequest<R> request, final ApiCallback<R> callback) {
        ApiClient.execute(request.send(service), new Observer<R>() {
            @Override
            public void onSubscribe(Disposable d) {
                running.add(d);
            }

            @Override
            public void onNext(R response) {
                callback.onRequestSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                callback.onRequestFailure(new SpiceException(e));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** The same for a plain RoboSpice listener (the older screens' uploads). */
    public <R> void execute(LegacyRequest<R> request, final com.octo.android.robospice.request.listener.RequestListener<R> listener) {
        execute(request, new ApiCallback<R>(null) {
            @Override
            public void onRequestFailure(SpiceException error) {
                listener.onRequestFailure(error);
            }

            @Override
            public void onRequestSuccess(R response) {
                listener.onRequestSuccess(response);
            }
        });
    }

    public void close() {
        running.clear();
    }
}
