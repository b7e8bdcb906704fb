/*
 * Base of the feed entries: each subclass names its kind by returning one fixed Type constant from
 * getType, while getKey returns the private type string. Nothing in this class assigns that
 * string, so getKey returns null unless deserialization fills it.
 */
package com.galvibex.android.app.model.feed;

import java.io.Serializable;

public abstract class IFeed implements Serializable {

    public enum Type {
        LOCKED_GAME,
        NEW_GAME,
        TRENDING_GAME,
        EASY_TO_BEAT,
        FRIENDS_GAME,
        PROMO_GAME,
        BEAT_YOUR_SCORE,
        FOLLOW_SUGGESTIONS,
        LAST_PLAYED_GAME,
        INVITE_BOX,
        ADVERTISEMENT,
        USER_STORY,
        BATTLE_STORY,
        FEATURED_GAMES,
        TRENDING_GAMES,
        LAST_PLAYED_GAMES,
        NEW_GAMES,
        BATTLES_AVAILABLE,
        GAME_CATEGORY,
        LEVEL_PROGRESS,
        QUEST_SLOT, POST_SLOT, BATTLE2_CREATE, BATTLE2_RESULT, USER_POST, GAME_STORY, NEW_QUEST_SLOT}

    /**
     * String keys for two kinds that Type also lists.
     */
    public static final String USER_STORY = "user_story";
    public static final String BATTLE_STORY = "battle_story";


    private String type;

    abstract public Type getType();

    public final String getKey() {
        return type;
    }
}
