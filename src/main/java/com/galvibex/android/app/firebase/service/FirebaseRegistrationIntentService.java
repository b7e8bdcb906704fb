/*
 * Sends the current FCM push token to the server when a user is logged in, and records the result.
 * onHandleIntent runs on the IntentService worker thread and starts an asynchronous
 * RegisterDeviceRequest through the inherited spiceManager. It then blocks on a one-count latch
 * until one of the listener callbacks counts it down. The callbacks save the registration flag and
 * the token in PushPreferences, and mark the logged-in profile as allowing push.
 */
package com.galvibex.android.app.firebase.service;

import android.content.Context;
import android.content.Intent;

import com.galvibex.android.app.util.AuthTokenStore;
import com.galvibex.android.app.util.PushPreferences;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.client.request.RegisterDeviceRequest;
import com.galvibex.android.app.client.response.RegisterDeviceResponse;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.service.SpiceIntentService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

/**
 * Registration intent service which gets the push token and sends it to the server if user is logged in already
 */
public class FirebaseRegistrationIntentService extends SpiceIntentService {

    /**
     * A new latch is made for each intent in onHandleIntent. Both callbacks count it down, so it
     * must exist before registerToken is called.
     */
    private CountDownLatch latch;

    /**
     * Starts service to get FCM token and send it to the server
     *
     * @param context context instance
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FirebaseRegistrationIntentService.class);
        context.startService(intent);
    }

    public FirebaseRegistrationIntentService() {
        super(FirebaseRegistrationIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d("onHandleIntent invoked");
        // getToken can return null. In that case, or when no user is logged in, nothing is sent
        // and nothing waits.
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token != null && AuthTokenStore.isLoggedIn()) {
            Timber.d("Token is available and user is logged in");
            latch = new CountDownLatch(1);

            final String installUuid = AuthTokenStore.getInstallUuid();
            registerToken(token, installUuid);
            try {
                // Waiting stops onHandleIntent from returning before the asynchronous callback
                // runs, because an IntentService may stop itself once the method returns. An
                // interrupt ends the wait early, and the outcome is then left to the callback.
                latch.await();
            } catch (InterruptedException e) {
                Timber.e("Thread was interrupted unfortunately");
            }
        } else {
            Timber.e("Token is not available or user is not logged in yet");
        }
    }

    private void registerToken(final String token, final String installUuid) {
        spiceManager.execute(new RegisterDeviceRequest(token, installUuid), new RequestListener<RegisterDeviceResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Timber.e("Unable to send FCM push token on server");
                // A failed request marks the device as unregistered but does not overwrite a
                // stored token.
                PushPreferences.setRegistered(false);
                latch.countDown();
            }

            @Override
            public void onRequestSuccess(RegisterDeviceResponse result) {
                boolean isRegistered = result.isRegistered();
                PushPreferences.setRegistered(isRegistered);

                if (!isRegistered) {
                    Timber.e("Unable to send FCM push token on server");
                } else {
                    Timber.d("FCM push token sent on server successfully");
                    // The token is saved only after the server confirms registration.
                    PushPreferences.setToken(token);

                    if (Profile.getLoggedInUser() != null) {
                        Timber.d("User instance is available");
                        Analytics.trackPushToken(Profile.getLoggedInUser(), token);
                        Profile.getLoggedInUser().setPushAllowed(true);
                    }
                }
                latch.countDown();
            }

        });
    }

}
