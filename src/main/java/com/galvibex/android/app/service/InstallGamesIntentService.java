/*
 * Unpacks bundled game archives from the app's assets into per-game directories and records each
 * release that installs. For each intent the game list is rebuilt, either from three parallel
 * string-array resources or, when the boolean extra is set, from a single game defined in string
 * resources. installGames then extracts each entry in turn.
 */
package com.galvibex.android.app.service;

import android.app.IntentService;
import android.content.Intent;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.CoverAnimations;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.GameDataCache;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class InstallGamesIntentService extends IntentService {

    /**
     * Reused across intents, which is why onHandleIntent clears it first.
     */
    private List<GameInfo> games = new ArrayList<>();

    public InstallGamesIntentService() {
        super(InstallGamesIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d("OnHandleIntent invoked");
        games.clear();
        boolean fromSleepAsAndroid = intent.getBooleanExtra("extra_from_sleep_as_android",
                false);
        if (!fromSleepAsAndroid) {
            loadGameArrays();
        } else {
            addBasketBoyGame();
        }
        installGames();
        Timber.d("Games are unzipped");
    }

    private void loadGameArrays() {
        String[] gameNames = AppUtils.getStringArray(this, R.array.array_games_names);
        String[] gameReleases = AppUtils.getStringArray(this, R.array.array_games_releases);
        String[] gameIds = AppUtils.getStringArray(this, R.array.array_games_ids);
        // Entry i of each array describes one game. The release and id arrays need at least as
        // many entries as the names array, and each entry must parse as an int or parseInt throws.
        for (int i = 0; i < gameNames.length; i++) {
            String name = gameNames[i];
            int release = Integer.parseInt(gameReleases[i]);
            int id = Integer.parseInt(gameIds[i]);
            games.add(new GameInfo(id, release, name));
        }
    }

    private void addBasketBoyGame() {
        int id = Integer.parseInt(AppUtils.getString(this, R.string.game_id_basket_boy));
        int release = Integer.parseInt(AppUtils.getString(this, R.string.game_release_basket_boy));
        String name = AppUtils.getString(this, R.string.game_name_zip_basket_boy);
        games.add(new GameInfo(id, release, name));
    }

    private void installGames() {
        for (GameInfo game : games) {
            String outputDir = CoverAnimations.getGameDir(game.id);
            // The release is stored only when extraction reports success, so a failed game keeps
            // whatever release it had before.
            if (CoverAnimations.extractAsset("games", game.name, outputDir)) {
                GameDataCache.putRelease(game.id, game.releaseNumber, DateFormatter.now());
            }
        }
    }

    private static class GameInfo {
        int id;
        int releaseNumber;
        String name;

        GameInfo(int id, int releaseNumber, String name) {
            this.id = id;
            this.releaseNumber = releaseNumber;
            this.name = name;
        }
    }
}
