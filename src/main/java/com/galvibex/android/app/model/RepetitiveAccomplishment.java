/*
 * Accomplishment for playing repeatedly in a row, carrying an experience reward and the repeat
 * count; its title fills a string resource with that count, and it shows a local drawable, a stars
 * button and no subtitle.
 */
package com.galvibex.android.app.model;

import android.content.Context;
import androidx.annotation.NonNull;

import com.galvibex.android.app.R;

public class RepetitiveAccomplishment extends Accomplishment {

    private int expReward;
    private int repetitiveValue;

    public RepetitiveAccomplishment(@NonNull Context context, int expReward, int repetitiveValue) {
        super(context);
        this.expReward = expReward;
        this.repetitiveValue = repetitiveValue;
    }

    @Override
    public Type getType() {
        return Type.REPETITIVE_PLAY;
    }

    @Override
    public ImageType getImageType() {
        return ImageType.LOCAL;
    }

    @Override
    public int getExpReward() {
        return expReward;
    }

    @Override
    public String getTitle() {
        // Empty when the context reference is missing or its context is gone; otherwise a
        // repetitiveValue of 5 gives text_repetitive_played_in_row formatted with 5.
        return mContextRef != null && mContextRef.get() != null
                ? mContextRef.get().getString(R.string.text_repetitive_played_in_row, repetitiveValue) : "";
    }

    @Override
    public ButtonType getButtonType() {
        return ButtonType.STARS;
    }

    @Override
    public SubtitleType getSubtitleType() {
        return SubtitleType.NONE;
    }

    @Override
    public int getImageDrawableId() {
        return R.drawable.ic_repetitive_play;
    }

    @Override
    public String getImageUrl() {
        // Null because the image is local; getImageDrawableId supplies it.
        return null;
    }

    @Override
    public String getSubtitle() {
        return "";
    }
}
