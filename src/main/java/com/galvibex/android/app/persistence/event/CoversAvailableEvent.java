package com.galvibex.android.app.persistence.event;

import com.galvibex.android.app.model.Cover;

import java.util.List;

/** The covers the server offers arrived and can be shown. */
public class CoversAvailableEvent extends BaseCacheEvent<Cover> {

    public CoversAvailableEvent(List<Cover> covers) {
        super(covers);
    }
}
