/*
 * Uploads every score held in ScoreCache in one batch request each time it is started. onCreate
 * opens a LegacyApi client, and onHandleIntent hands it to sendCachedScores. That method blocks
 * the worker thread on a one-count latch until the request listener reports success or failure.
 * onDestroy closes the client. The cache is cleared only after a successful response, so scores
 * from a failed upload remain for the next start.
 */
package com.galvibex.android.app.service;

import android.app.IntentService;
import android.content.Intent;

import com.galvibex.android.app.client.LegacyApi;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.galvibex.android.app.client.request.SetScoresRequest;
import com.galvibex.android.app.client.model.ScoreV2JsonData;
import com.galvibex.android.app.client.response.SetScoreV2Response;
import com.galvibex.android.app.cache.ScoreCache;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.AppUtils;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Sends cached scores to the API.
 * Service is triggered by {@link com.galvibex.android.app.receiver.ConnectivityChangeReceiver}
 */
public class ScoreSenderService extends IntentService {

    private static final String logTag = AppUtils.getTag(ScoreSenderService.class);
    /**
     * Created in onCreate and closed in onDestroy, this client is shared by all intents handled
     * while the service instance lives.
     */
    private LegacyApi serviceClient;

    /**
     * A new latch is created for each send, and either listener callback counts it down once to
     * release the waiting worker thread.
     */
    private CountDownLatch latch;

    public ScoreSenderService() {
        super(logTag);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.debug(logTag, "onHandleIntent");

        //send multiple cached scores
        sendCachedScores(serviceClient);
    }

    @Override
    public void onCreate() {
        Logger.debug(logTag, "is created");
        if (serviceClient == null) {
            serviceClient = new LegacyApi(this);
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Logger.debug(logTag, "is destroyed");
        if (serviceClient != null) {
            serviceClient.close();
        }
        super.onDestroy();
    }

    /**
     * Send cached scores and wait until the request finishes.
     *
     * @param client {@link com.galvibex.android.app.client.LegacyApi}
     */
    private void sendCachedScores(LegacyApi client) {
        List<ScoreV2JsonData> scores = ScoreCache.getScores();
        // Blocking here keeps onHandleIntent from returning before the asynchronous request
        // reports back. Without it, the service could be destroyed and close the client while the
        // request is still pending.
        latch = new CountDownLatch(1);
        client.execute(new SetScoresRequest(scores), new RequestListener<SetScoreV2Response>() {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(logTag, "Unable to sent multiple cached scores");
                //scores stay cached, to be sent the next time the device goes online
                latch.countDown();
            }

            @Override
            public void onRequestSuccess(final SetScoreV2Response setScoreResponse) {
                Logger.debug(logTag, "Multiple cached scores sent successfully");
                //scores cache is cleared once the scores are sent
                ScoreCache.clear();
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
