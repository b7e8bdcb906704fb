package com.galvibex.android.app.helper.listener;

import android.content.Context;

import com.octo.android.robospice.request.listener.RequestListener;

import java.lang.ref.WeakReference;

/**
 * The older screens' answer to a request of the old REST client (RoboSpice's request listener):
 * the screen it was made for, the reply, or the failure.
 */
public abstract class ApiCallback<T> implements RequestListener<T> {

    protected final WeakReference<Context> contextRef;

    public ApiCallback(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onRequestSuccess(T response) {
    }
}
