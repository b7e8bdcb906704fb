package com.galvibex.android.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import com.galvibex.android.app.persistence.CacheStore;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.model.NewProfile;
import com.galvibex.android.app.persistence.event.BaseCacheEvent;
import com.galvibex.android.app.persistence.event.SearchGamesEvent;
import com.galvibex.android.app.persistence.event.SearchUsersEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Service to load cached data
 */
public class CacheLoaderIntentService<T> extends IntentService {

    public CacheLoaderIntentService() {
        super(CacheLoaderIntentService.class.getSimpleName());
    }

    /**
     * The load runs on the service's worker thread, and the result arrives later as an event on
     * EventBus, not as a return value. A null context makes this a no-op.
     */
    public static void startLoad(Context context, String key, BaseCacheEvent.Type type) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, CacheLoaderIntentService.class);
        intent.putExtra("extra_cache_key", key);
        intent.putExtra("extra_cache_type", type);

        // startService can throw IllegalStateException when the app is not allowed to start
        // background services. The load is then dropped silently and no event is posted.
        try {
            context.startService(intent);
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        BaseCacheEvent.Type type
                = (BaseCacheEvent.Type) intent.getSerializableExtra("extra_cache_type");
        // A missing type falls back to DEFAULT, which posts a generic CacheResult.
        type = type == null ? BaseCacheEvent.Type.DEFAULT : type;

        String key = intent.getStringExtra("extra_cache_key");
        List cacheData = CacheStore.load(key);


        switch (type) {
            case RECENT_SEARCH_GAMES: {
                // Only the first element's type is checked, and the cast assumes the stored list
                // is an ArrayList. Null or empty data posts nothing for the recent-search types.
                if (cacheData != null && !cacheData.isEmpty() && cacheData.get(0) instanceof NewGame) {
                    EventBus.getDefault().post(new SearchGamesEvent((ArrayList<NewGame>) cacheData));
                }
                break;
            }
            case RECENT_SEARCH_USERS: {
                if (cacheData != null && !cacheData.isEmpty() && cacheData.get(0) instanceof NewProfile) {
                    EventBus.getDefault().post(new SearchUsersEvent((ArrayList<NewProfile>) cacheData));
                }
                break;
            }
            case STORY_TEXTS: {
                // Posted even when nothing is cached, so the story dialog then downloads the texts.
                EventBus.getDefault().post(new com.galvibex.android.app.persistence.event.SharingTextsCacheEvent(cacheData));
                break;
            }
            case BATTLE_GAMES: {
                // The create screen's games (CacheLoadedEvent2); nothing cached is an empty list,
                // on which the screen downloads them.
                EventBus.getDefault().post(new com.galvibex.android.app.persistence.event.CacheLoadedEvent2<>(cacheData != null ? cacheData : new ArrayList<>()));
                break;
            }
            case ACTIVITIES: {
                // The older activity list waits for its cached page as a CacheLoadedEvent
                // (null when nothing is cached).
                EventBus.getDefault().post(new com.galvibex.android.app.persistence.event.CacheLoadedEvent<>(cacheData));
                break;
            }
            case DISCOVER: {
                // The discover screen's cached lists as a CacheLoadedEvent3 (empty when nothing is
                // cached, on which the screen waits for the network).
                EventBus.getDefault().post(new com.galvibex.android.app.persistence.event.CacheLoadedEvent3<>(cacheData != null ? cacheData : new ArrayList<>()));
                break;
            }
            case PROFILE: {
                // The own profile's cached copy (a list of one) as a ProfileCacheLoadedEvent; nothing
                // cached is an empty list, which leaves the screen as it is.
                EventBus.getDefault().post(new com.galvibex.android.app.persistence.event.ProfileCacheLoadedEvent<>(cacheData != null ? cacheData : new ArrayList<>()));
                break;
            }
            default: {
                // Posted even when cacheData is null or empty, so subscribers must handle both.
                EventBus.getDefault().post(new CacheResult<>(cacheData));
            }
        }
    }

    public static class CacheResult<T> {
        private List<T> items;

        CacheResult(List<T> items) {
            this.items = items;
        }

        public List<T> getItems() {
            return items;
        }
    }
}
