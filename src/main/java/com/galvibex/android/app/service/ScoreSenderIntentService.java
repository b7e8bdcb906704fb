/*
 * IntentService that the static startSending helper launches; onHandleIntent then runs sendScores
 * on the service's worker thread.
 */
package com.galvibex.android.app.service;

import android.content.Context;
import android.content.Intent;

public class ScoreSenderIntentService extends BaseIntentService {

    public ScoreSenderIntentService() {
        super(ScoreSenderIntentService.class.getSimpleName());
    }

    public static void startSending(Context context) {
        // startService throws IllegalStateException when the system refuses to start a service,
        // such as from the background, and that failure is dropped here.
        try {
            context.startService(new Intent(context, ScoreSenderIntentService.class));
        } catch (IllegalStateException e) {
            //Unable to start service
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        sendScores();
    }

    private void sendScores() {
    }
}
