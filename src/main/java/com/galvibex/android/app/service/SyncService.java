/*
 * Runs a FeedRequest with argument 0, stores the response in CacheStore under key_feed, and
 * optionally broadcasts that the sync is done. A SpiceManager backed by RetrofitService is started
 * in onCreate and asked to stop in onDestroy. onHandleIntent reads the silent flag and calls
 * syncFeed, which blocks the worker thread on a latch until the request listener fires.
 */
package com.galvibex.android.app.service;

import android.app.IntentService;
import android.content.Intent;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.galvibex.android.app.client.request.FeedRequest;
import com.galvibex.android.app.persistence.CacheStore;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.AppUtils;

import java.util.concurrent.CountDownLatch;

/**
 * Syncs the feed from the API and caches it.
 */
public class SyncService extends IntentService {

    private static final String logTag = AppUtils.getTag(SyncService.class);
    private final SpiceManager serviceClient = new SpiceManager(RetrofitService.class);

    /**
     * Set for each intent from extra_silent_sync, defaulting to false. When it is true, a
     * successful sync still writes the cache but sends no done broadcast.
     */
    private boolean silent;

    /**
     * Either listener callback counts this down, so syncFeed returns once per request whether the
     * request succeeds or fails.
     */
    private CountDownLatch latch;

    public SyncService() {
        super(logTag);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.debug(logTag, "onHandleIntent called");
        silent = intent.getBooleanExtra("extra_silent_sync", false);

        syncFeed();
    }

    @Override
    public void onCreate() {
        // The isStarted checks keep the SpiceManager from being started or stopped twice across
        // the service lifecycle.
        if (!serviceClient.isStarted()) {
            serviceClient.start(this);
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (serviceClient.isStarted()) {
            serviceClient.shouldStop();
        }

        super.onDestroy();
    }

    private void syncFeed() {
        latch = new CountDownLatch(1);
        serviceClient.execute(new FeedRequest(0), new RequestListener<FeedRequest.FeedResponse>() {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(logTag, "Unable to sync feed");
                latch.countDown();
            }

            @Override
            public void onRequestSuccess(FeedRequest.FeedResponse feedObjects) {
                Logger.debug(logTag, "Feed synced successfully");
                //save feed result for later
                CacheStore.put("key_feed", feedObjects);
                CacheStore.save();

                if (!silent) {
                    Intent syncDoneIntent = new Intent("com.galvibex.android.app.intent.SYNC.done");
                    sendBroadcast(syncDoneIntent);
                }
                latch.countDown();
            }
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
