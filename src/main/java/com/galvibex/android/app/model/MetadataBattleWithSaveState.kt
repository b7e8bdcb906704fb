/*
 * Adds a save-state flag to MetadataBattle, set from JSON by Gson or through setSaveState, and
 * parcels only that flag as a single byte.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MetadataBattleWithSaveState() : MetadataBattle() {

    @SerializedName("save-state")
    private var saveState: Boolean = false

    fun setSaveState(saveState: Boolean) {
        this.saveState = saveState
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Encodes true as 1 and false as 0; the parcel constructor reads this same single byte and
        // maps any nonzero value to true.
        dest.writeByte((if (saveState) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    protected constructor(parcel: Parcel) : this() {
        this.saveState = parcel.readByte().toInt() != 0
    }

    companion object CREATOR : Parcelable.Creator<MetadataBattleWithSaveState> {
        override fun createFromParcel(parcel: Parcel): MetadataBattleWithSaveState {
            return MetadataBattleWithSaveState(parcel)
        }

        override fun newArray(size: Int): Array<MetadataBattleWithSaveState?> {
            return arrayOfNulls(size)
        }
    }
}
