/*
 * Fetches the logged-in user's profile from the server and makes it the current user. start queues
 * an intent with a refreshFeed flag, which is true by default. onHandleIntent stores the flag in a
 * field and waits on a one-count latch while loadUser runs the request. A valid profile becomes
 * the logged-in user, can trigger a feed refresh event, and is handed to CacheWriterIntentService
 * under key_profile. An error or a missing profile shows a network-error toast.
 */
package com.galvibex.android.app.service;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;

import com.galvibex.android.app.R;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.response.ProfileResponse;
import com.galvibex.android.app.data.event.FeedRefreshEvent;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Toaster;

import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class LoadUserIntentService extends BaseIntentService {

    private CountDownLatch latch;

    /**
     * Set from each intent and read in handleResponse to decide whether a FeedRefreshEvent is
     * posted.
     */
    private boolean refreshFeed;

    public static void start(Context context, boolean refreshFeed) {
        Intent intent = new Intent(context, LoadUserIntentService.class);
        intent.putExtra("extra_refresh_feed", refreshFeed);
        context.startService(intent);
    }

    public static void start(Context context) {
        start(context, true);
    }

    public LoadUserIntentService() {
        super(LoadUserIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra defaults to true, the same as the one-argument start.
        refreshFeed = intent.getBooleanExtra("extra_refresh_feed", true);
        latch = new CountDownLatch(1);
        loadUser();
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void loadUser() {
        ApiClient.execute(mApiService.getProfile(), new ApiClient.ResponseCallback<ProfileResponse>() {
            @Override
            public void onNext(ProfileResponse response) {
                handleResponse(response);
            }

            @Override
            public void onError(Throwable error) {
                Timber.e("Unable to load logged in user from server");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
                latch.countDown();
            }

            public void handleResponse(ProfileResponse response) {
                // Counted down before any check, so every return path below releases the waiting
                // handler.
                latch.countDown();
                // isResponseValid from BaseIntentService checks the response first. An invalid
                // response returns here without a toast.
                if (!LoadUserIntentService.this.isResponseValid(response)) {
                    return;
                }
                if (response == null) {
                    Timber.e("Unable to load logged in user from server");
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    return;
                }
                Profile user = response.getProfile();
                if (user == null) {
                    Timber.e("Unable to load logged in user from server");
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    return;
                }
                Timber.d("Logged in user (%s) is obtained from server", user.getId());
                // The user is set before the refresh event is posted, so code reacting to that
                // event can read the new user.
                Profile.setLoggedInUser(user);
                if (refreshFeed) {
                    Timber.d("Feed will be refreshed");
                    EventBus.getDefault().post(new FeedRefreshEvent(true));
                }
                Timber.d("User id: %s", user.getId());
                CacheWriterIntentService.start(LoadUserIntentService.this, "key_profile", user);
            }
        });
    }
}
