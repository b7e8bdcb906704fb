package com.galvibex.android.app.helper.listener;

import android.content.Context;

import com.octo.android.robospice.persistence.exception.SpiceException;

/**
 * The older screens' old REST callback under the names they override: a failed request reaches
 * onFailure, a reply onSuccess.
 */
public abstract class ActivityRequestListener<T> extends ApiCallback<T> {

    public ActivityRequestListener(Context context) {
        super(context);
    }

    @Override
    public void onRequestFailure(SpiceException error) {
        onFailure(error);
    }

    @Override
    public void onRequestSuccess(T response) {
        onSuccess(response);
    }

    /** The older screens override onRequestFailure itself or this; a failure nobody handles is dropped. */
    public void onFailure(SpiceException error) {
    }

    public void onSuccess(T response) {
    }
}
