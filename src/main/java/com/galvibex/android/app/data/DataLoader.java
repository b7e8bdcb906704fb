package com.galvibex.android.app.data;

import java.util.List;

/** Cached games handed back to a screen (its screen base loads them from the cache by key). */
public final class DataLoader {

    public interface DataLoaderListener<T> {
        void onGamesLoaded(List<T> data);
    }

    private DataLoader() {}
}
