/*
 * Presents a new high score as an Accomplishment: the title is a localized string, the subtitle is
 * the score as digits, and the picture is the logged-in user's photo, loaded remotely.
 */
package com.galvibex.android.app.model;

import android.content.Context;
import androidx.annotation.NonNull;

import com.galvibex.android.app.R;

public class HighScoreAccomplishment extends Accomplishment {

    private int score;
    /**
     * Stays 0 until setExp is called, so getExpReward reports no reward by default.
     */
    private int exp = 0;

    public HighScoreAccomplishment(@NonNull Context context, int score) {
        super(context);
        this.score = score;
    }

    @Override
    public int getExpReward() {
        return exp;
    }

    @Override
    public String getTitle() {
        // Empty string when the context reference is missing or no longer holds a context.
        return mContextRef != null && mContextRef.get() != null ? mContextRef.get().getString(R.string.text_new_highscore_exclamation_mark ) : "";
    }

    @Override
    public String getSubtitle() {
        return String.valueOf(score);
    }

    @Override
    public String getImageUrl() {
        // Null when no user is logged in.
        return Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getPhoto() : null;
    }

    @Override
    public int getImageDrawableId() {
        return 0;
    }

    @Override
    public Type getType() {
        return Type.HIGHSCORE;
    }

    @Override
    public ImageType getImageType() {
        return ImageType.REMOTE;
    }

    @Override
    public ButtonType getButtonType() {
        return  ButtonType.COMMENT;
    }

    @Override
    public SubtitleType getSubtitleType() {
        return SubtitleType.SCORE;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }
}
