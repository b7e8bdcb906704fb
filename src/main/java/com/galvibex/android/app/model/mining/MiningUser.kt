/*
 * Holds a user's mining state as Gson reads it: storage and speed improvement counts, micro-token
 * amounts for the current session, its rate and the running total, boosters, friend and
 * active-miner counts, a session-ended flag and two timestamps kept as nullable strings.
 */
package com.galvibex.android.app.model.mining

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/**
 * Gson builds this class without calling its constructor, so a key missing from the JSON leaves
 * Int and Long fields at 0 and non-null types such as boosters at null. Java serialization of the
 * object also writes each MiningBooster2 in boosters, and fails if one is not Serializable.
 */
@Parcelize
class MiningUser(

    @SerializedName("countOfStorageImprovements")
    var countOfStorageImprovements: Int,

    @SerializedName("currentSessionMicroToken")
    var currentSessionMicroToken: Long,

    @SerializedName("currentSessionMicroTokenMined")
    var currentSessionMicroTokenMined: Long,

    @SerializedName("countOfSpeedImprovements")
    var countOfSpeedImprovements: Int,

    @SerializedName("currentSpeedMicroToken")
    var currentSpeedMicroToken: Long,

    @SerializedName("cumulativeMicroTokenMined")
    var cumulativeMicroTokenMined: Long,

    @SerializedName("boosters")
    var boosters: ArrayList<MiningBooster2>,

    @SerializedName("friendsCount")
    var friendsCount: Int,

    @SerializedName("activeMinersCount")
    var activeMinersCount: Int,

    @SerializedName("miningSessionEnded")
    var miningSessionEnded: Boolean,

    @SerializedName("checkTimestamp")
    var checkTimestamp: String?,

    @SerializedName("claimedTimestamp")
    var claimedTimestamp: String?

) : Parcelable, Serializable
