/*
 * Accomplishment for reaching a tier in a game, carrying the tier, an experience reward and the
 * game; its title fills a string resource with the tier and the game's name, and it shows a local
 * tier drawable, a stars button and no subtitle.
 */
package com.galvibex.android.app.model;

import android.content.Context;
import androidx.annotation.NonNull;

import com.galvibex.android.app.R;

public class TierAccomplishment extends Accomplishment {

    private int tier;
    private int expReward;
    private Game game;

    public TierAccomplishment(@NonNull Context context, int tier, int expReward, Game game) {
        super(context);
        this.tier = tier;
        this.expReward = expReward;
        this.game = game;
    }

    @Override
    public Type getType() {
        return Type.TIER;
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
        // Empty when the context reference is missing or cleared; otherwise tier 2 in a game named
        // Chess gives text_tier_in_game formatted with 2 and Chess, which needs game to be
        // non-null.
        return mContextRef != null && mContextRef.get() != null
                ? mContextRef.get().getString(R.string.text_tier_in_game, tier, game.getName()) : "";
    }

    @Override
    public ButtonType getButtonType() {
        return ButtonType.STARS;
    }

    @Override
    public SubtitleType getSubtitleType() {
        return SubtitleType.NONE;
    }


    public int getTier() {
        return tier;
    }

    @Override
    public int getImageDrawableId() {
        return R.drawable.drawable_tier;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return "";
    }
}
