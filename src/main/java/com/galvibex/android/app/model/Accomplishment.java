/*
 * Base type for items shown as accomplishments. Subclasses supply the title, subtitle, experience
 * reward, image and button kind, and the enums let callers pick a layout by kind rather than by
 * concrete class.
 */
package com.galvibex.android.app.model;

import android.content.Context;
import androidx.annotation.DrawableRes;

import java.lang.ref.WeakReference;

public abstract class Accomplishment {

    public enum Type {
        QUEST,
        TIER,
        REPETITIVE_PLAY,
        HIGHSCORE
    }

    public enum SubtitleType {
        NONE,
        SCORE
    }

    public enum ImageType {
        LOCAL,
        REMOTE
    }

    public enum ButtonType {
        STARS,
        COMMENT
    }

    /**
     * The Context is held weakly so this model does not keep it alive; get() can return null once
     * it has been collected.
     */
    protected WeakReference<Context> mContextRef;

    Accomplishment(Context context) {
        this.mContextRef = new WeakReference<>(context);
    }

    public abstract Type getType();

    public abstract String getTitle();

    public abstract SubtitleType getSubtitleType();

    public abstract String getSubtitle();

    public abstract int getExpReward();

    public abstract ImageType getImageType();

    /**
     * Returns 0 unless a subclass overrides it; 0 is never a valid Android resource id.
     */
    public @DrawableRes
    int getImageDrawableId() {
        return 0;
    }

    public abstract String getImageUrl();

    public abstract ButtonType getButtonType();
}
