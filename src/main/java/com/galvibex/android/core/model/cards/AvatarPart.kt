/*
 * Models an avatar part card that is read from JSON through the Gson keys and passed between
 * Android components as a Parcelable. Two companion factories build fixed sample parts that differ
 * only in their activation. The query methods work out the card's state from its nullable fields:
 * equippedAvatarUserId decides whether the part is active, activation drives the activate, play
 * and premium checks, and burn drives the burn check. canActivate calls isActive, so an equipped
 * part can never be activated.
 */
package com.galvibex.android.core.model.cards

import android.os.Parcelable
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.haveEnough
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AvatarPart(
    @SerializedName("id")
    val id: Int,
    @SerializedName("avatarId")
    val avatarId: Int,
    @SerializedName("partId")
    val partId: Int,
    @SerializedName("avatarTraitType")
    val avatarTraitType: AvatarTraitType,
    @SerializedName("rarity")
    val rarity: Rarity,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("equippedAvatarUserId")
    val equippedAvatarUserId: Int?,
    @SerializedName("image")
    val image: String,
    @SerializedName("backgroundImage")
    val backgroundImage: String?,
    @SerializedName("video")
    var video: String?,
    @SerializedName("fileModelUrl")
    val fileModelUrl: String?,
    @SerializedName("fileModel2Url")
    val fileModel2Url: String?,
    @SerializedName("fileTextureUrl")
    val fileTextureUrl: String?,
    @SerializedName("fileTexturePath")
    val fileTexturePath: String?,
    @SerializedName("fileTextureJsonUrl")
    val fileTextureJsonUrl: String?,
    @SerializedName("score")
    val score: Int,
    @SerializedName("activation")
    val activation: Activation?,
    @SerializedName("burn")
    val burn: Burn?
) : Parcelable {
    /**
     * Declared in the class body rather than the constructor, so it is left out of equals,
     * hashCode, copy and the parcel. It therefore reads 0 again after copy() or after unparceling.
     */
    var imageRes: Int = 0

    companion object {
        /**
         * Builds an Activation with the test token and a GameMission, so isPlayable() returns true
         * for this sample. On the showcase sample the result depends on
         * Activation.showcaseInstance.
         */
        fun getTestInstance() : AvatarPart {
            return AvatarPart(
                id = 1,
                avatarId = 1,
                partId = 1,
                avatarTraitType = AvatarTraitType(
                    id = 1,
                    name = "Eyes",
                    slug = "eyes",
                    image = ""
                ),
                rarity = Rarity(
                    id = 2,
                    name = "Rare"
                ),
                name = "Cool Eyes",
                description = "Cool Eyes description",
                equippedAvatarUserId = null,
                image = "",
                backgroundImage = "",
                video = null,
                fileModelUrl = null,
                fileModel2Url = null,
                fileTextureUrl = null,
                fileTexturePath = null,
                fileTextureJsonUrl = null,
                score = 10_000,
                activation = Activation(
                    VirtualToken.testInstance,
                    200,
                    false,
                    null,
                    GameMission(null, GameMissionConfig("test", "Test", "{}"))
                ),
                burn = null
            )
        }

        /**
         * Matches the test sample field for field except that activation comes from
         * Activation.showcaseInstance.
         */
        fun getShowcaseInstance() : AvatarPart {
            return AvatarPart(
                id = 1,
                avatarId = 1,
                partId = 1,
                avatarTraitType = AvatarTraitType(
                    id = 1,
                    name = "Eyes",
                    slug = "eyes",
                    image = ""
                ),
                rarity = Rarity(
                    id = 2,
                    name = "Rare"
                ),
                name = "Cool Eyes",
                description = "Cool Eyes description",
                equippedAvatarUserId = null,
                image = "",
                backgroundImage = "",
                video = null,
                fileModelUrl = null,
                fileModel2Url = null,
                fileTextureUrl = null,
                fileTexturePath = null,
                fileTextureJsonUrl = null,
                score = 10_000,
                activation = Activation.showcaseInstance,
                burn = null
            )
        }
    }

    /**
     * Returns false when there is no activation or the part is equipped. For example, activation
     * set with equippedAvatarUserId = null and no token gives true, but equippedAvatarUserId = 5
     * gives false whatever the token.
     */
    fun canActivate(): Boolean {
        if (activation != null && !isActive()) {
            val virtualToken = activation.virtualToken
            // A missing token skips the balance check. A present token must pass haveEnough().
            if (virtualToken == null || virtualToken.haveEnough()) {
                return true
            }
        }
        return false
    }

    /**
     * burn is a val, so the null check lets Kotlin smart-cast it before it reads available.
     */
    fun canBurn(): Boolean {
        return burn != null && burn.available
    }

    /**
     * Any non-null user id counts as equipped, and that blocks canActivate.
     */
    fun isActive(): Boolean {
        return equippedAvatarUserId != null
    }

    /**
     * Returns true only when an activation exists and it carries a non-null gameMission.
     */
    fun isPlayable() : Boolean {
        return activation?.gameMission != null
    }

    /**
     * Comparing with true turns a missing activation into false.
     */
    fun requiresPremium() : Boolean {
        return activation?.premiumOnly == true
    }

}
