/*
 * Pairs a friend's profile with an active flag, as read by Gson and passed between Android
 * components via Parcelable or Serializable.
 */
package com.galvibex.android.app.model.mining

import android.os.Parcelable
import com.galvibex.android.app.model.NewProfile
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class MiningFriend(@SerializedName("user") var user: NewProfile,
                   @SerializedName("active") var active: Boolean) : Parcelable, Serializable
