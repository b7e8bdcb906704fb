/*
 * Stores one game in FeedPrefs on the IntentService worker thread, under a key built from the
 * game's id.
 */
package com.galvibex.android.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import androidx.annotation.Nullable;

import com.galvibex.android.app.data.FeedPrefs;
import com.galvibex.android.app.model.Game;

import java.util.Locale;

import timber.log.Timber;

public class OfflineGamePersistIntentService extends IntentService {

    public static void start(Context context, Game game) {
        Intent intent = new Intent(context, OfflineGamePersistIntentService.class);
        // The cast selects the Parcelable overload of putExtra, which matches getParcelableExtra
        // in the handler.
        intent.putExtra("extra_game", (Parcelable) game);
        context.startService(intent);
    }

    public OfflineGamePersistIntentService() {
        super(OfflineGamePersistIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        Game game = intent.getParcelableExtra("extra_game");
        // Locale.ENGLISH keeps the digits ASCII on any device locale. A game with id 42 is stored
        // under key_game_42.
        FeedPrefs.put(String.format(Locale.ENGLISH, "key_game_%d", game.getId()), game);
        Timber.d("Game is serialized");
    }
}
