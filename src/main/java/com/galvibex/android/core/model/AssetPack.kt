/*
 * Gson-mapped asset pack with its images, place type, reward type and content entries. It is
 * Parcelable, Serializable and cloneable. openedReward holds the tokens from opening the pack, and
 * a companion getter builds a filled test pack.
 */
package com.galvibex.android.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
class AssetPack(
    @SerializedName("id") var id: Int,
    @SerializedName("name") var name: String,
    @SerializedName("description") var description: String,
    @SerializedName("closedImage") var closedImage: String,
    @SerializedName("openedImage") var openedImage: String,
    @SerializedName("placeType") var placeType: String,
    @SerializedName("rewardType") var rewardType: String,
    @SerializedName("content") var content: ArrayList<AssetPackContent>
) : Parcelable, Serializable, Cloneable {

    /**
     * Object.clone makes a shallow copy, so the content list and openedReward are shared with the
     * original.
     */
    public override fun clone(): AssetPack {
        return super.clone() as AssetPack
    }

    var openedReward: ArrayList<VirtualToken>? = null

    fun getRewardType(): Type {
        // Only the exact string "single" maps to SINGLE; any other value, including other casing,
        // gives MULTI.
        return if (this.rewardType == "single") Type.SINGLE else Type.MULTI
    }

    companion object {
        val testInstance: AssetPack
            get() {
                // The getter builds a new pack on each access, with one test content entry and one
                // opened test token.
                val assetPack = AssetPack(
                    1,
                    "Test Asset Pack",
                    "Test Asset Pack Description",
                    "https://assets.cdn.example/4ca8b9a8-42a8-49a9-a820-6c3d09664f3f.png",
                    "https://assets.cdn.example/e195e547-5bec-4100-adea-57a00f89f8c5.png",
                    "test_place_type",
                    "single",
                    arrayListOf(AssetPackContent.testInstance)
                )

                assetPack.openedReward = arrayListOf(VirtualToken.testInstance)

                return assetPack
            }
    }

    enum class Type {
        SINGLE,
        MULTI
    }

}
