package com.galvibex.android.app.persistence.event;

import com.galvibex.android.app.model.NewProfile;

import java.util.List;

/** The recently searched users read back from the cache. */
public final class SearchUsersEvent extends BaseCacheEvent<NewProfile> {

    public SearchUsersEvent(List<NewProfile> users) {
        super(users);
    }
}
