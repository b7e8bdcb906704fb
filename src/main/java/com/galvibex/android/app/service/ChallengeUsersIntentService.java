/*
 * Sends a challenge for one game to chosen users, or to all, as a background request. start()
 * packs the game id, message, user ids and an all flag into an intent. onHandleIntent turns them
 * into request arguments, executes the request through the inherited spiceManager, and waits on a
 * latch until either callback counts it down. That wait keeps the worker thread busy, so queued
 * intents run one at a time and each request finishes before the next is handled.
 */
package com.galvibex.android.app.service;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;

import com.galvibex.android.app.client.request.ChallengeUsersRequest;
import com.galvibex.android.app.client.response.ChallengeUsersResponse;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

/**
 * Intent service to challenge users for a game.
 */
public class ChallengeUsersIntentService extends SpiceIntentService {

    /**
     * users may be null; with challengeAll true the list is not used and an empty one is sent
     * instead.
     */
    public static void start(Context context, int gameId, String message, ArrayList<Integer> users, boolean challengeAll) {
        Intent i = new Intent(context, ChallengeUsersIntentService.class);
        i.putExtra("extra_game_id", gameId);
        i.putExtra("extra_message", message);
        i.putIntegerArrayListExtra("extra_user_ids", users);
        i.putExtra("extra_challenge_all", challengeAll);
        context.startService(i);
    }

    private CountDownLatch latch;

    public ChallengeUsersIntentService() {
        super(ChallengeUsersIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            // A missing game id defaults to 0.
            int gameId = intent.getIntExtra("extra_game_id", 0);
            String message = intent.getStringExtra("extra_message");
            ArrayList<Integer> userIds = intent.getIntegerArrayListExtra("extra_user_ids");
            boolean challengeAll = intent.getBooleanExtra("extra_challenge_all", false);

            // A fresh latch is made per intent. The callbacks count down this field, so it must be
            // set before the request is executed.
            latch = new CountDownLatch(1);
            // Challenging all sends an empty id list with all=true. Otherwise it sends the given
            // ids with all=null, so the request gets either an explicit true or no value, never
            // false.
            List<Integer> requestedUserIds = (challengeAll) ? new ArrayList<Integer>() : userIds;
            Boolean all = (challengeAll) ? true : null;

            challengeUsers(gameId, message, requestedUserIds, all);
            try {
                // Blocks until one of the two callbacks counts the latch down. An interrupt is
                // printed and the handler returns without waiting further.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void challengeUsers(int gameId, String message, List<Integer> userIds, Boolean challengeAll) {
        spiceManager.execute(new ChallengeUsersRequest(gameId, message, userIds, challengeAll), new RequestListener<ChallengeUsersResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Timber.e("Unable to challenge users");
                latch.countDown();
            }

            @Override
            public void onRequestSuccess(ChallengeUsersResponse challengeUsersResponse) {
                Timber.d("Users challenged");
                latch.countDown();
            }
        });
    }
}
