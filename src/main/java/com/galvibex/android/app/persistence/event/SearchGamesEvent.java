package com.galvibex.android.app.persistence.event;

import com.galvibex.android.app.model.NewGame;

import java.util.List;

/** The recently searched games read back from the cache. */
public final class SearchGamesEvent extends BaseCacheEvent<NewGame> {

    public SearchGamesEvent(List<NewGame> games) {
        super(games);
    }
}
