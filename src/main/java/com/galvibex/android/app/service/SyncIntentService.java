/*
 * Downloads the feed, caches it and optionally announces completion. start() passes a silent flag.
 * onHandleIntent stores it in a field, then syncFeed executes the feed request through
 * spiceManager and blocks on a latch until a callback counts it down. On success the list is saved
 * and flushed under "key_feed", and a done broadcast is sent unless the sync is silent. On failure
 * only a log entry is written.
 */
package com.galvibex.android.app.service;

import android.content.Context;
import android.content.Intent;

import com.galvibex.android.app.client.request.GetFeedV3Request;
import com.galvibex.android.app.persistence.CacheManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

public class SyncIntentService extends SpiceIntentService {

    public static void start(Context context, boolean silentSync) {
        Intent i = new Intent(context, SyncIntentService.class);
        i.putExtra("extra_silent_sync", silentSync);
        context.startService(i);
    }

    private boolean silentSync;
    private CountDownLatch latch;

    public SyncIntentService() {
        super(SyncIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // With a null intent the flag keeps its value from the previous intent, and the feed
            // is still synced.
            silentSync = intent.getBooleanExtra("extra_silent_sync", false);
        }
        syncFeed();
    }

    private void syncFeed() {
        // A new latch per sync. The callbacks count down this field, so it is created before
        // execute.
        latch = new CountDownLatch(1);
        spiceManager.execute(new GetFeedV3Request(0), new RequestListener<GetFeedV3Request.List>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Timber.e("Unable to sync feed");
                latch.countDown();
            }

            @Override
            public void onRequestSuccess(GetFeedV3Request.List feedObjects) {
                Timber.d("Feed synced successfully");
                CacheManager.save("key_feed", feedObjects);
                // Flushing right after saving persists the cached feed before the done broadcast
                // tells listeners it is ready.
                CacheManager.flush();
                if (!silentSync) {
                    sendBroadcast(new Intent("com.galvibex.android.app.intent.SYNC.done"));
                }
                latch.countDown();
            }
        });
        try {
            // Keeps the worker thread waiting until the request finishes. An interrupt is printed
            // and the handler returns.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
