/*
 * Base for events that carry a list of cached items. The package-private constructor means only
 * classes in this package can create instances, and Type names the cache categories.
 */
package com.galvibex.android.app.persistence.event;

import java.util.List;

public abstract class BaseCacheEvent<T> {

    public enum Type {
        FEED, DISCOVER,
        RANKINGS, RANKINGS_MASTERS, RANKINGS_FOLLOWING,
        ACTIVITIES, PROFILE, STORY_TEXTS,
        BATTLE_GAMES, FRIENDS, LEVELS, PROFILE_COVERS, DEFAULT,
        RECENT_SEARCH_GAMES, RECENT_SEARCH_USERS
    }

    private List<T> items;

    BaseCacheEvent(List<T> data) {
        items = data;
    }

    public final List<T> getItems() {
        return items;
    }

}
