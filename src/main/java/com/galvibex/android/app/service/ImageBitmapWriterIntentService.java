/*
 * Runs as an IntentService whose handler only logs and returns. A null intent returns early, and a
 * non-null one reaches the end without any further work.
 */
package com.galvibex.android.app.service;

import android.app.IntentService;
import android.content.Intent;
import androidx.annotation.Nullable;

import timber.log.Timber;

public class ImageBitmapWriterIntentService extends IntentService {


    public ImageBitmapWriterIntentService() {
        super(ImageBitmapWriterIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Timber.d("onHandleIntent");
        if (intent == null) {
            return;
        }
    }
}
