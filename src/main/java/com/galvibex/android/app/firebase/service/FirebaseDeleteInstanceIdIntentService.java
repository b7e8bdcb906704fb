/*
 * Deletes the Firebase Cloud Messaging instance id. start queues an intent, and onHandleIntent
 * does the blocking delete on the IntentService worker thread. An IOException is logged and not
 * rethrown, so the service finishes normally either way.
 */
package com.galvibex.android.app.firebase.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import timber.log.Timber;

/**
 * Start it and it will delete the FCM instance id.
 */
public class FirebaseDeleteInstanceIdIntentService extends IntentService {

    /**
     * Simple helper method to start intent service
     *
     * @param context context instance
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FirebaseDeleteInstanceIdIntentService.class);
        context.startService(intent);
    }

    public FirebaseDeleteInstanceIdIntentService() {
        super(FirebaseDeleteInstanceIdIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d("onHandleIntent invoked");
        try {
            // deleteInstanceId blocks, so it has to run off the main thread, and onHandleIntent
            // provides that.
            FirebaseInstanceId.getInstance().deleteInstanceId();
            Timber.d("FCM instance id is deleted");
        } catch (IOException e) {
            Timber.e("Unable to delete GCM instance id");
        }
    }

}
