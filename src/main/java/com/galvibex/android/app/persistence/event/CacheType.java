package com.galvibex.android.app.persistence.event;

/**
 * The older screens' name for the cache keys: {@code CacheType.CacheKey.X} is {@link BaseCacheEvent.Type#X}
 * (what the cache service takes). {@link CacheEvent} is another name of this class.
 */
public class CacheType {

    protected CacheType() {}

    public static final class CacheKey {

        public static final BaseCacheEvent.Type FEED = BaseCacheEvent.Type.FEED;
        public static final BaseCacheEvent.Type FRIENDS = BaseCacheEvent.Type.FRIENDS;
        public static final BaseCacheEvent.Type STORY_TEXTS = BaseCacheEvent.Type.STORY_TEXTS;
        public static final BaseCacheEvent.Type RANKINGS_MASTERS = BaseCacheEvent.Type.RANKINGS_MASTERS;
        public static final BaseCacheEvent.Type RANKINGS_FOLLOWING = BaseCacheEvent.Type.RANKINGS_FOLLOWING;

        private CacheKey() {}
    }
}
