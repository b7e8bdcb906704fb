/*
 * Loads avatar bitmaps for one game's players into AvatarCache, then posts GameAvatarsLoadedEvent
 * on EventBus. onHandleIntent reads the player lists from the Intent, adds the logged-in user to
 * each, and calls reset for the game id. It then runs one loader per list on the worker thread.
 * Each loader stores a bitmap from the URL or, on any exception, a placeholder drawable, and
 * counts the shared latch down per player.
 */
package com.galvibex.android.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.galvibex.android.app.helper.AvatarCache;
import org.greenrobot.eventbus.EventBus;
import com.galvibex.android.app.R;
import com.galvibex.android.app.model.NewProfile;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.persistence.event.GameAvatarsLoadedEvent;
import com.galvibex.android.app.helper.BitmapLoader;
import com.galvibex.android.app.util.Logger;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class GameAvatarsIntentService extends IntentService {

    private CountDownLatch latch;

    public GameAvatarsIntentService() {
        super(GameAvatarsIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Logger.debug("onHandleIntent");

        // Without a logged-in user nothing is loaded and no event is posted.
        if (intent == null || Profile.getLoggedInUser() == null) {
            return;
        }

        NewProfile loggedInUser = new NewProfile(Profile.getLoggedInUser());

        ArrayList<NewProfile> profiles = intent.getParcelableArrayListExtra("extra_players");
        ArrayList<NewProfile> battlePlayers = intent.getParcelableArrayListExtra("extra_battle_players");

        if (profiles != null) {
            profiles.add(loggedInUser);
        }

        if (battlePlayers != null) {
            battlePlayers.add(new NewProfile(Profile.getLoggedInUser()));
        }

        // Defaults to 0 when the Intent carries no game id; reset and every put use this value.
        int gameId = intent.getIntExtra("extra_game_id", 0);

        AvatarCache.INSTANCE.reset(gameId);
        latch = null;

        if (profiles != null) {
            latch = new CountDownLatch(profiles.size());
            loadAvatars(profiles, gameId);
        }

        // When both lists are present, the first loader has already finished on this thread, so
        // the latch is replaced and only the battle count is awaited.
        if (battlePlayers != null) {
            latch = new CountDownLatch(battlePlayers.size());
            loadBattleAvatars(battlePlayers, gameId);
        }

        // With neither list present the latch stays null and no event is posted. The loads above
        // run synchronously, so await returns once they finish; an interrupt skips the event.
        if (latch != null) {
            try {
                latch.await();
                EventBus.getDefault().post(new GameAvatarsLoadedEvent());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadAvatars(ArrayList<NewProfile> activePlayers, int gameId) {

        for (int i = 0; i < activePlayers.size(); i++) {
            String photo = activePlayers.get(i).getPhoto();
            int id = activePlayers.get(i).getId();

            try {
                Bitmap bitmap = BitmapLoader.loadFromUrl(this, photo);
                AvatarCache.INSTANCE.put(bitmap, gameId, id);
                latch.countDown();
            } catch (Exception e) {
                Logger.error("Unable to load bitmap");
                // A failed load still stores a placeholder and counts down, so every player gets a
                // cache entry and a failure never leaves the latch waiting.
                Bitmap bitmap = BitmapLoader.loadFromResource(this, R.drawable.ic_avatar_placeholder);
                AvatarCache.INSTANCE.put(bitmap, gameId, id);
                latch.countDown();
            }
        }
    }

    private void loadBattleAvatars(ArrayList<NewProfile> players, int gameId) {

        for (int i = 0; i < players.size(); i++) {
            String photo = players.get(i).getPhoto();
            int id = players.get(i).getId();

            try {

                Bitmap avatarBitmap = BitmapLoader.loadFromUrl(this, photo);

                AvatarCache.INSTANCE.put(avatarBitmap, gameId, id);

                latch.countDown();
            } catch (Exception e) {
                Logger.error("Unable to load bitmap");
                Bitmap bitmap = BitmapLoader.loadFromResource(this, R.drawable.ic_avatar_placeholder);
                AvatarCache.INSTANCE.put(bitmap, gameId, id);
                latch.countDown();
            }
        }

        // After the loop, the logged-in user, already added to the list, is loaded once more under
        // the same game and user id; a countDown on a latch already at zero has no effect.
        Profile profile = Profile.getLoggedInUser();

        try {
            Bitmap avatarBitmap = BitmapLoader.loadFromUrl(this, profile.getPhoto());

            AvatarCache.INSTANCE.put(avatarBitmap, gameId, profile.getId());

            latch.countDown();
        } catch (Exception e) {
            Logger.error("Unable to load bitmap avatar %s", e.getMessage());
            Bitmap bitmap = BitmapLoader.loadFromResource(this, R.drawable.ic_avatar_placeholder);

            // A null profile throws at getPhoto and lands in this catch, so the put is skipped but
            // the countDown still runs.
            if (profile != null) {
                AvatarCache.INSTANCE.put(bitmap, gameId, profile.getId());
            }

            latch.countDown();
        }
    }
}
