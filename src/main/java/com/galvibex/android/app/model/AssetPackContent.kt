package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * One entry of an AssetPack's content.
 */
@Parcelize
class AssetPackContent(
    @SerializedName("virtualToken") var virtualToken: VirtualToken
) : Parcelable, Serializable
