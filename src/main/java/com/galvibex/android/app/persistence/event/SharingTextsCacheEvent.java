package com.galvibex.android.app.persistence.event;

import com.galvibex.android.app.model.SharingText;

import java.util.List;

/**
 * The cached sharing texts of the story dialogs (cache type STORY_TEXTS); the list is null or
 * empty when none are cached yet.
 */
public class SharingTextsCacheEvent extends BaseCacheEvent<SharingText> {

    public SharingTextsCacheEvent(List<SharingText> data) {
        super(data);
    }
}
