/*
 * Holds one leaderboard entry that Gson fills from JSON, mapping position from the key ranking,
 * storyId from story_id and experience from exp, and that Android passes between components as a
 * Parcelable. createEmptyRanking builds a placeholder whose game and player are blank objects
 * rather than null. Equality and hashing look only at the position, so entries at the same
 * position count as the same entry whatever their player or score.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ranking implements Parcelable, Serializable {

    public static final int NOT_FOUND = -1;
    private int score;

    @SerializedName("ranking")
    private int position;

    @SerializedName("story_id")
    private int storyId;

    private Game game;
    private Profile player;

    @SerializedName("exp")
    private int experience;

    private int tier;

    /**
     * Set by createEmptyRanking; the Parcel carries it as one byte, 1 for true and 0 for false.
     */
    private boolean isPlaceholder = false;

    public Ranking() {
    }

    public static Ranking createEmptyRanking() {
        Ranking ranking = new Ranking();
        ranking.setPlaceholder(true);
        ranking.setPlayer(new Profile());
        ranking.setGame(new Game());

        return ranking;
    }

    /**
     * Only a positive id counts as a story; 0, the default when story_id is absent, and negative
     * ids both count as none.
     */
    public final boolean hasStory() {
        return storyId > 0;
    }

    public int getScore() {
        return score;
    }

    public int getPosition() {
        return position;
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public Profile getPlayer() {
        return player;
    }

    public void setPlayer(Profile player) {
        this.player = player;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getExperience() {
        return experience;
    }

    public int getTier() {
        return tier;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public boolean isPlaceholder() {
        return isPlaceholder;
    }

    public void setPlaceholder(boolean placeholder) {
        isPlaceholder = placeholder;
    }

    public int getStoryId() {
        return storyId;
    }

    /**
     * Compares positions alone, so entries for rank 3 from two different players are equal, and
     * List.contains or remove matches on rank.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;

        if (!(o instanceof Ranking))
            return false;

        // check instance
        if (this == o)
            return true;

        // compare positions
        return position == ((Ranking) o).getPosition();
    }

    @Override
    public int hashCode() {
        // Derived from position only, to agree with equals: position 3 gives 93 for every entry at
        // rank 3.
        return position * 31;
    }

    // parcelable
    protected Ranking(Parcel in) {
        // Reads in the same order writeToParcel writes; changing either order alone shifts every
        // later field into the wrong member.
        score = in.readInt();
        position = in.readInt();
        storyId = in.readInt();
        game = in.readParcelable(Game.class.getClassLoader());
        player = in.readParcelable(Profile.class.getClassLoader());
        experience = in.readInt();
        tier = in.readInt();
        isPlaceholder = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(score);
        dest.writeInt(position);
        dest.writeInt(storyId);
        dest.writeParcelable(game, flags);
        dest.writeParcelable(player, flags);
        dest.writeInt(experience);
        dest.writeInt(tier);
        dest.writeByte((byte) (isPlaceholder ? 1 : 0));
    }

    public static final Creator<Ranking> CREATOR = new Creator<Ranking>() {
        @Override
        public Ranking createFromParcel(Parcel in) {
            return new Ranking(in);
        }

        @Override
        public Ranking[] newArray(int size) {
            return new Ranking[size];
        }
    };
}
