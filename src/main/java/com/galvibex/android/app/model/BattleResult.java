/*
 * Holds a battle's results, the ranks plus an int battle, as Gson reads them from JSON, and
 * carries them between Android components as a Parcelable. The write and read steps below must
 * keep the same field order.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BattleResult implements Parcelable {

    /**
     * Battle ranks. Results are set here.
     */
    @SerializedName("ranks")
    private BattleRanks ranks;

    /**
     * The battle
     */
    @SerializedName("battle")
    private int battle;

    public BattleRanks getRanks() {
        return ranks;
    }

    public int getBattle() {
        return battle;
    }

    public BattleResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ranks are written first and the battle second, which is the order the Parcel
        // constructor reads them back in.
        dest.writeParcelable(this.ranks, 0);
        dest.writeInt(this.battle);
    }

    protected BattleResult(Parcel in) {
        this.ranks = in.readParcelable(BattleRanks.class.getClassLoader());
        this.battle = in.readInt();
    }

    /**
     * Android uses this creator to rebuild instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<BattleResult> CREATOR = new Parcelable.Creator<BattleResult>() {
        public BattleResult createFromParcel(Parcel source) {
            return new BattleResult(source);
        }

        public BattleResult[] newArray(int size) {
            return new BattleResult[size];
        }
    };
}
