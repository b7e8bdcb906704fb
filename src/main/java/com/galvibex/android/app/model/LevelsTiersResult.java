/*
 * Bundles the level and tier lists that Gson reads from the "levels" and "tiers" keys, and passes
 * them through Parcels as typed lists.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvibex.android.app.common.Level;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LevelsTiersResult implements Parcelable, Serializable {

    /**
     * Starts as an empty list, so when the key is absent from the JSON the getter returns an empty
     * list rather than null.
     */
    @SerializedName("levels")
    private List<Level> levels = new ArrayList<>();

    @SerializedName("tiers")
    private List<Tier> tiers = new ArrayList<>();

    public LevelsTiersResult() {
    }

    public List<Level> getLevels() {
        return levels;
    }

    public List<Tier> getTiers() {
        return tiers;
    }

    protected LevelsTiersResult(Parcel in) {
        // Levels are read before tiers to mirror writeToParcel; each list is rebuilt with its
        // element type's CREATOR.
        levels = in.createTypedArrayList(Level.CREATOR);
        tiers = in.createTypedArrayList(Tier.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(levels);
        dest.writeTypedList(tiers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LevelsTiersResult> CREATOR = new Creator<LevelsTiersResult>() {
        @Override
        public LevelsTiersResult createFromParcel(Parcel in) {
            return new LevelsTiersResult(in);
        }

        @Override
        public LevelsTiersResult[] newArray(int size) {
            return new LevelsTiersResult[size];
        }
    };
}
