/*
 * Loads the locally stored games in the background and hands them to subscribers on the default
 * EventBus. It reads the stored game statuses from GameDataCache, fetches each Game from FeedPrefs
 * by a key built from its id, and sets its release size from the size of that game's folder on
 * disk. The collected list is posted as an OfflineGamesLoadedEvent. When nothing is stored, an
 * empty list is still posted, so subscribers are not left waiting.
 */
package com.galvibex.android.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;

import com.galvibex.android.app.util.CoverAnimations;
import com.galvibex.android.app.data.FeedPrefs;
import com.galvibex.android.app.util.GameDataCache;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.GameStatus;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class OfflineGamesLoadIntentService extends IntentService {

    public static void start(Context context) {
        context.startService(new Intent(context, OfflineGamesLoadIntentService.class));
    }

    public OfflineGamesLoadIntentService() {
        // IntentService uses this name for its worker thread, so onHandleIntent runs off the main
        // thread.
        super(OfflineGamesLoadIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        List<GameStatus> storedReleases = GameDataCache.getStoredGames();
        if (storedReleases != null && storedReleases.size() > 0) {
            List<Game> games = new ArrayList<>();
            for (GameStatus gameStatus : storedReleases) {
                // For a game id of 42 this gives "key_game_42"; Locale.ENGLISH keeps the digits
                // ASCII whatever the device locale.
                String key = String.format(Locale.ENGLISH, "key_game_%d", gameStatus.getGameId());
                Game game = FeedPrefs.getObject(key, Game.class);
                // Statuses with no stored Game object are dropped, so the list can be shorter than
                // storedReleases.
                if (game != null) {
                    try {
                        // A NullPointerException while measuring the folder only skips the size
                        // update; the game is still added with whatever size it already had.
                        long gameCoverSize = CoverAnimations.getFileSize(new File(CoverAnimations.getGameFolderPath(game.getId())));
                        game.setReleaseSize(gameCoverSize);
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }
                    games.add(game);
                }
            }
            Timber.d("Cached games are deserialized (%s)", games.size());
            EventBus.getDefault().post(new OfflineGamesLoadedEvent(games));
        } else {
            EventBus.getDefault().post(new OfflineGamesLoadedEvent(new ArrayList<Game>()));
            Timber.d("No stored releases");
        }
    }

    public static class OfflineGamesLoadedEvent {
        private List<Game> games;

        OfflineGamesLoadedEvent(List<Game> games) {
            this.games = games;
        }

        public List<Game> getGames() {
            return games;
        }
    }
}
