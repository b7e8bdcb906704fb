package com.galvibex.android.app.model.telegram

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/*
This class holds the parameters of a task that depend on its type: the page a web visit opens, the
game to play, the targets the progress is measured against.
 */
@Parcelize
class TypeParameters(
    @SerializedName("url")
    var url: String?,
    @SerializedName("gameId")
    var gameId: Int?,
    @SerializedName("numberOfGameplays")
    var numberOfGameplays: Int?,
    @SerializedName("amountMicroToken")
    var amountMicroToken: Long?,
    @SerializedName("invitedFriends")
    var invitedFriends: Int?,
    @SerializedName("miningEventUpgradeId")
    var miningEventUpgradeId: Int?,
    @SerializedName("level")
    var level: Int?,
    @SerializedName("descriptionFormat")
    var descriptionFormat: String?
) : Parcelable, Serializable {
    companion object {
        val testInstance: TypeParameters
            get() = TypeParameters(
                url = "https://example.com",
                gameId = null,
                numberOfGameplays = null,
                amountMicroToken = null,
                invitedFriends = null,
                miningEventUpgradeId = null,
                level = null,
                descriptionFormat = null
            )
    }
}
