package com.galvibex.android.app.event.model;

import com.galvibex.android.app.model.LevelProgress;
import com.galvibex.android.app.model.Profile;

/**
 * The feed's level progress row was tapped: the user and the progress its sheet shows.
 */
public class LevelProgressEvent {

    private final Profile profile;
    private final LevelProgress levelProgress;

    public LevelProgressEvent(Profile profile, LevelProgress levelProgress) {
        this.profile = profile;
        this.levelProgress = levelProgress;
    }

    public Profile getProfile() {
        return profile;
    }

    public LevelProgress getLevelProgress() {
        return levelProgress;
    }
}
