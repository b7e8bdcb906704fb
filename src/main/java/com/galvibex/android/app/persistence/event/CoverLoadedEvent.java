package com.galvibex.android.app.persistence.event;

import com.galvibex.android.app.model.Cover;

/** A picked cover's animation finished downloading: the cover and the file it was stored at. */
public class CoverLoadedEvent {

    private final Cover cover;
    private final String path;

    public CoverLoadedEvent(Cover cover, String path) {
        this.cover = cover;
        this.path = path;
    }

    public Cover getCover() {
        return cover;
    }

    public String getPath() {
        return path;
    }
}
