/*
 * Holds game metadata that Gson maps from the JSON keys algorithm, gameplayId, groupId and
 * groupMessageId, and that @Parcelize lets travel in an Android Parcel; only gameplayId is
 * non-nullable.
 */
package com.galvibex.android.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class NewMetadataGame(@SerializedName("algorithm")
                      var algorithm: String?,
                      @SerializedName("gameplayId")
                      var gameplayId: Int,
                      @SerializedName("groupId")
                      var groupId: Int?,
                      @SerializedName("groupMessageId")
                      var groupMessageId: Long?) : Parcelable
