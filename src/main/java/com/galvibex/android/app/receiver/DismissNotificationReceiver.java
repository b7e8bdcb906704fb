/*
 * Sends a dismiss request to the server when a broadcast carrying a notification id arrives. The
 * constructor prepares the API client. onReceive reads the id extra and passes it, with the
 * default dismiss action, to ApiClient.execute. The callback ignores both success and error, so
 * nothing local changes either way.
 */
package com.galvibex.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ApiClient2;
import com.galvibex.android.app.client.rpc.request.DismissNotificationRequest;
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse;
import com.galvibex.android.app.firebase.model.NotificationKeys;

/**
 * A broadcast receiver used for receiveing dismiss notification intents.
 */
public final class DismissNotificationReceiver extends BroadcastReceiver {

    protected ApiClient2 apiClient;

    /**
     * Set here so apiClient is ready before the first onReceive.
     */
    public DismissNotificationReceiver() {
        // init must run before create, because create builds the ApiClient2 service from the
        // client that is set up here with the application context.
        ApiClient.init(AppController.getAppContext());
        apiClient = ApiClient.create(ApiClient2.class);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields null, and that null is still put into the request.
        String notificationId = intent.getStringExtra(NotificationKeys.NOTIFICATION_ID.getKey());
        ApiClient.execute(
                apiClient.dismissNotification(new DismissNotificationRequest(notificationId,
                        DismissNotificationRequest.DismissAction.defaultAction())),
                new ApiClient.ResponseCallback<BaseRpcResponse>() {
                    @Override
                    public void onNext(BaseRpcResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable error) {

                    }

                    public void handleResponse(BaseRpcResponse response) {

                    }

                });
    }
}
