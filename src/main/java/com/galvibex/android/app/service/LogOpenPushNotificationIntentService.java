/*
 * Reports to the server that a push notification was opened. start puts the notification id in an
 * intent. onHandleIntent passes it to logOpenAction and blocks on a one-count latch that both the
 * success and the error callback release, so the worker stays alive until the call ends.
 */
package com.galvibex.android.app.service;

import android.content.Context;
import android.content.Intent;

import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.LogOpenPushNotificationRequest;
import com.galvibex.android.app.client.response.LogOpenPushNotificationResponse;

import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

public class LogOpenPushNotificationIntentService extends BaseIntentService {

    private CountDownLatch latch;

    public static void start(Context context, String notificationId) {
        Intent intent = new Intent(context, LogOpenPushNotificationIntentService.class);
        intent.putExtra("notification_id", notificationId);
        context.startService(intent);
    }

    public LogOpenPushNotificationIntentService() {
        super(LogOpenPushNotificationIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra gives null, which is sent as it is.
        String notificationId = intent.getStringExtra("notification_id");
        latch = new CountDownLatch(1);
        logOpenAction(notificationId);
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses can call this method but cannot override it. The latch field must be created
     * before this call, as onHandleIntent does, or the callbacks would count down a null field.
     */
    protected final void logOpenAction(String notificationId) {
        ApiClient.execute(mApiService.logOpenPushNotificationAction(new LogOpenPushNotificationRequest(notificationId)),
                new ApiClient.ResponseCallback<LogOpenPushNotificationResponse>() {
                    @Override
                    public void onNext(LogOpenPushNotificationResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e("Cannot log open notification action");
                        latch.countDown();
                    }

                    public void handleResponse(LogOpenPushNotificationResponse response) {
                        // Any response counts as success, and its content is not read.
                        Timber.d("Open notification action is logged");
                        latch.countDown();
                    }
                });
    }
}
