/*
 * Sends the device's push token and install UUID to the server and records the outcome through
 * DeviceUtils. start packs both values into an intent. onHandleIntent passes them to
 * registerDevice and then blocks the worker thread on a one-count latch that every callback path
 * releases.
 */
package com.galvibex.android.app.service;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;

import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.RegisterDeviceRequest;
import com.galvibex.android.app.client.response.RegisterDeviceResponse;
import com.galvibex.android.app.util.DeviceUtils;

import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

public final class InstallUUIDRegistrationService extends BaseIntentService {

    private CountDownLatch latch;

    public static void start(Context context, String pushToken, String iud) {
        Intent intent = new Intent(context, InstallUUIDRegistrationService.class);
        intent.putExtra("extra_push_token", pushToken);
        intent.putExtra("extra_install_uuid", iud);
        context.startService(intent);
    }

    public InstallUUIDRegistrationService() {
        super(InstallUUIDRegistrationService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Timber.d("onHandleIntent");
        if (intent == null) {
            return;
        }
        String pushToken = intent.getStringExtra("extra_push_token");
        String iud = intent.getStringExtra("extra_install_uuid");
        latch = new CountDownLatch(1);
        registerDevice(pushToken, iud);
        try {
            // Waiting keeps the worker, and so the service, alive until the callback has stored
            // the result.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void registerDevice(String pushToken, String iud) {
        // mApiService comes from BaseIntentService, and ApiClient.execute delivers the result to
        // the callback below.
        ApiClient.execute(mApiService.registerDevice(new RegisterDeviceRequest(pushToken, iud)),
                new ApiClient.ResponseCallback<RegisterDeviceResponse>() {
                    @Override
                    public void onNext(RegisterDeviceResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // An error leaves every stored value unchanged and only releases the
                        // worker.
                        Timber.e("Unable to send install UUID on server");
                        latch.countDown();
                    }

                    public void handleResponse(RegisterDeviceResponse response) {
                        // A refusal clears the stored install UUID. Acceptance sets both the sent
                        // flag and the registered flag.
                        if (!response.isRegistered()) {
                            Timber.e("Unable to install UUID on server");
                            DeviceUtils.setInstallUuid(null);
                        } else {
                            DeviceUtils.setInstallUuidSent(true);
                            DeviceUtils.setDeviceRegistered(true);
                            Timber.d("Install UUID sent on server successfully");
                        }
                        // Counted down after either branch, so the waiting handler always resumes.
                        latch.countDown();
                    }
                });
    }
}
