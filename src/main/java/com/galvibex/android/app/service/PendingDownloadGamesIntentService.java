/*
 * Collects the games queued as pending downloads and hands them to subscribers. Each pending
 * status is resolved to a Game stored in FeedPrefs, using the same "key_game_<id>" scheme as the
 * offline loader. The pending queue is then cleared, and the list is posted as a PendingGamesEvent
 * on the default EventBus. An empty list is posted when nothing is pending.
 */
package com.galvibex.android.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;

import com.galvibex.android.app.data.FeedPrefs;
import com.galvibex.android.app.util.GameDataCache;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.GameStatus;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class PendingDownloadGamesIntentService extends IntentService {

    public static void start(Context context) {
        context.startService(new Intent(context, PendingDownloadGamesIntentService.class));
    }

    public PendingDownloadGamesIntentService() {
        super(PendingDownloadGamesIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        List<GameStatus> storedReleases = GameDataCache.getPendingGames();
        if (storedReleases != null && storedReleases.size() > 0) {
            List<Game> games = new ArrayList<>();
            for (GameStatus gameStatus : storedReleases) {
                String key = String.format(Locale.ENGLISH, "key_game_%d", gameStatus.getGameId());
                Game game = FeedPrefs.getObject(key, Game.class);
                // Statuses whose Game is missing from FeedPrefs are skipped here, yet they are
                // still removed by the clear below.
                if (game != null) {
                    games.add(game);
                }
            }
            Timber.d("Cached games are deserialized (%s)", games.size());
            // Clearing runs after every lookup and before the post, so each pending game is
            // delivered once. A later run finds the queue empty and posts an empty list.
            GameDataCache.clearPendingGames();
            EventBus.getDefault().post(new PendingGamesEvent(games));
        } else {
            EventBus.getDefault().post(new PendingGamesEvent(new ArrayList<Game>()));
            Timber.d("No stored releases");
        }
    }
    public static class PendingGamesEvent {

        private List<Game> games;

        PendingGamesEvent(List<Game> games) {
            this.games = games;
        }

        public List<Game> getGames() {
            return games;
        }
    }
}
