package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A pack of rewards as the app package reads it: its content and opened rewards hold the app's
 * VirtualToken (core.model.AssetPack is the core module's copy).
 */
@Parcelize
class AssetPack(
    @SerializedName("id") var id: Int,
    @SerializedName("name") var name: String,
    @SerializedName("description") var description: String,
    @SerializedName("closedImage") var closedImage: String,
    @SerializedName("openedImage") var openedImage: String,
    @SerializedName("placeType") var placeType: String,
    @SerializedName("rewardType") var rewardType: String,
    @SerializedName("content") var content: ArrayList<AssetPackContent>?
) : Parcelable, Serializable, Cloneable {

    /**
     * Filled after a claim with the tokens the pack gave; not part of the reply.
     */
    @IgnoredOnParcel
    var openedReward: ArrayList<VirtualToken>? = null

    /**
     * Shallow: the copy shares content and openedReward with the original.
     */
    public override fun clone(): AssetPack = super.clone() as AssetPack

    fun getRewardType(): Type = if (rewardType == "single") Type.SINGLE else Type.MULTI

    enum class Type {
        SINGLE,
        MULTI
    }

    companion object {
        val testInstance: AssetPack
            get() = AssetPack(
                1,
                "Test Asset Pack",
                "Test Asset Pack Description",
                "",
                "",
                "test_place_type",
                "single",
                arrayListOf(AssetPackContent(VirtualToken.testInstance))
            ).apply { openedReward = arrayListOf(VirtualToken.testInstance) }
    }
}
