/*
 * Holds a mission's id, name and value, all nullable strings, so callers must handle any JSON key
 * being absent.
 */
package com.galvibex.android.core.model.cards

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameMissionConfig(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("value") val value: String?
) : Parcelable
