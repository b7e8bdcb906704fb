package com.galvibex.android.app.persistence.event;

import com.galvibex.android.app.model.Cover;

/** The user picked a profile cover (not necessarily downloaded yet). */
public class CoverSelectedEvent {

    private final Cover cover;

    public CoverSelectedEvent(Cover cover) {
        this.cover = cover;
    }

    public Cover getCover() {
        return cover;
    }
}
