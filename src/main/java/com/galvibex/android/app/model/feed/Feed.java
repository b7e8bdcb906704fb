/*
 * Game-centred feed entry read by Gson, with a type string, the game from the JSON key data, and a
 * list of scores. It moves between Android components as a Parcelable, writing type, game and
 * scores and reading them back in that order. Equality and hashing use only the game id, so two
 * entries about the same game are equal whatever their type.
 */
package com.galvibex.android.app.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Score;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Feed implements Parcelable, Serializable {

    public static final String TYPE_LOCKED_GAME = "locked_game";
    public static final String TYPE_NEW_GAME = "new_game";
    public static final String TYPE_TRENDING_GAME = "trending_game";
    public static final String TYPE_EASY_TO_BEAT = "easy_to_beat";
    public static final String TYPE_FRIENDS_GAME = "friends_game";
    public static final String TYPE_PROMO_GAME = "promo_game";
    public static final String TYPE_BEAT_YOUR_SCORE = "beat_your_score";
    public static final String TYPE_FOLLOW_SUGGESTIONS = "follow_suggestions";
    public static final String TYPE_LAST_PLAYED_GAME = "last_played_game";
    public static final String TYPE_INVITE_BOX = "invite_box";
    public static final String TYPE_MY_GAME = "my_game";

    /**
     * Kept as the raw JSON string; nothing here converts it to IFeed.Type.
     */
    private String type;

    @SerializedName("data")
    private Game game;

    private List<Score> scores = new ArrayList<>();

    public Feed() {
    }

    public String getType() {
        return type;
    }

    public Game getGame() {
        return game;
    }

    public List<Score> getScores() {
        return scores;
    }

    // The typed game entries (FeedNewGame, FeedTrendingGame, ...) take a game changed
    // elsewhere (favoured, new scores) in place of theirs.
    public void setGame(Game game) {
        this.game = game;
    }

    @Override
    public boolean equals(Object o) {
        // Both entries need a non-null game, as the ids are read directly; entries for game 12 are
        // equal even if one is new_game and the other trending_game.
        return o != null && o instanceof Feed && (this == o || game.id == ((Feed) o).getGame().id);
    }

    @Override
    public int hashCode() {
        // Uses the game id alone to agree with equals; game id 12 gives 372.
        return game.id * 31;
    }

    // parcelable
    private Feed(Parcel in) {
        type = in.readString();
        game = in.readParcelable(Game.class.getClassLoader());
        // Fills the list made by the field initializer, which runs before this constructor body.
        in.readTypedList(scores, Score.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeParcelable(game, 0);
        dest.writeTypedList(scores);
    }

    public static final Creator<Feed> CREATOR = new Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel in) {
            return new Feed(in);
        }

        @Override
        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };
}
