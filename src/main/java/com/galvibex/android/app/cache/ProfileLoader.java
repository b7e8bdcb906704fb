package com.galvibex.android.app.cache;

import java.util.List;

/** Cached profiles handed back to a screen (its screen base loads them from the cache by key). */
public final class ProfileLoader {

    public interface ProfileLoadListener<T> {
        void onProfileLoaded(List<T> data);
    }

    private ProfileLoader() {}
}
