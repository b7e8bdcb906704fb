/*
 * Holds one genre and its games, as the feed shows them, and carries them between screens either
 * by Java serialization or as a Parcel. writeToParcel writes the genre first and then the game
 * list, and CREATOR rebuilds the object through the Parcel constructor, which reads them back in
 * that same order.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A category of games as the feed shows it: the genre it stands for and its games.
 */
public class GameCategory implements Parcelable, Serializable {

    @SerializedName("category")
    private Genre category;
    /**
     * Starts empty, so a reply without a games field gives an empty list rather than null.
     */
    @SerializedName("games")
    private List<Game> games = new ArrayList<>();

    public GameCategory() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; changing only one side would mis-read
     * the parcel.
     */
    protected GameCategory(Parcel in) {
        category = in.readParcelable(Genre.class.getClassLoader());
        games = in.createTypedArrayList(Game.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(category, flags);
        dest.writeTypedList(games);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GameCategory> CREATOR = new Creator<GameCategory>() {
        @Override
        public GameCategory createFromParcel(Parcel in) {
            return new GameCategory(in);
        }

        @Override
        public GameCategory[] newArray(int size) {
            return new GameCategory[size];
        }
    };

    public Genre getCategory() {
        return category;
    }

    public List<Game> getGames() {
        return games;
    }
}
