package com.galvibex.android.app.task;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.response.GetAppConfigResponse;
import com.galvibex.android.app.model.AppConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * The older start screens' start work: loads the app's configuration from the old REST service
 * (app-config) and keeps it as {@link AppConfig#getAppConfig()}. A failure leaves the one held.
 */
public class StartupTask {

    public void execute() {
        ApiClient.init(AppController.getAppContext());
        ApiClient.execute(ApiClient.create(ApiService.class).getAppConfig(), new Observer<GetAppConfigResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(GetAppConfigResponse response) {
                if (response.getAppConfig() != null) {
                    AppConfig.setAppConfig(response.getAppConfig());
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Unable to load the app config");
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
