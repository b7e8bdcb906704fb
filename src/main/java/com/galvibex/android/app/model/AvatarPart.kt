/*
 * Holds one avatar trait item read from JSON through Gson and passed between Android components as
 * a Parcelable. Whether it is equipped comes from `equippedAvatarUserId`, and whether it can be
 * activated or burned comes from the optional nested `activation` and `burn` data. Its rarity, or
 * its active state, is turned into a top and bottom color pair for the UI.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import com.galvibex.android.core.model.cards.Activation
import com.galvibex.android.core.model.haveEnough

@Parcelize
data class AvatarPart(
    @SerializedName("id") val id: Int,
    @SerializedName("avatarId") val avatarId: Int,
    @SerializedName("partId") val partId: Int,
    @SerializedName("avatarTraitType") val avatarTraitType: AvatarTraitType,
    @SerializedName("rarity") val rarity: Rarity,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("equippedAvatarUserId") val equippedAvatarUserId: Int?,
    @SerializedName("image") val image: String,
    @SerializedName("backgroundImage") val backgroundImage: String?,
    @SerializedName("video") var video: String?,
    @SerializedName("fileModelUrl") val fileModelUrl: String?,
    @SerializedName("fileModel2Url") val fileModel2Url: String?,
    @SerializedName("fileTextureUrl") val fileTextureUrl: String?,
    @SerializedName("fileTexturePath") val fileTexturePath: String?,
    @SerializedName("fileTextureJsonUrl") val fileTextureJsonUrl: String?,
    @SerializedName("score") val score: Int,
    @SerializedName("activation") val activation: Activation?,
    @SerializedName("burn") val burn: Burn?
) : Parcelable {

    /**
     * Counts as equipped when any user id is attached, whichever user it is.
     */
    val isActive: Boolean
        get() = equippedAvatarUserId != null

    /**
     * A missing activation block gives false, so such parts never count as premium.
     */
    fun requiresPremium(): Boolean = activation?.premiumOnly == true

    /**
     * Needs activation data, the part not already equipped, and enough of the virtual token; a
     * null token gives false.
     */
    fun canActivate(): Boolean =
        activation != null && !isActive && activation.virtualToken?.haveEnough() == true

    fun canBurn(): Boolean = burn != null && burn.available

    /**
     * Returns [top, bottom]. The parameter shadows the `isActive` property, so callers must pass
     * the equipped state themselves. For example, an inactive RARE part gives 0xFFFF391A over
     * 0xFFFFA96B.
     */
    fun getColorsByRarity(isActive: Boolean = false): List<Color> {
        return if (isActive) {
            listOf(Color(0xFF3FBF29), getBottomColor(true))
        } else {
            // This `when` has no else branch, so a new `Rarity.Type` value stops compilation until
            // a color is added here and in `getBottomColor`.
            when (rarity.type) {
                Rarity.Type.COMMON -> listOf(Color(0xFF3BD6FF), getBottomColor())
                Rarity.Type.RARE -> listOf(Color(0xFFFF391A), getBottomColor())
                Rarity.Type.EPIC -> listOf(Color(0xFF6914BE), getBottomColor())
                Rarity.Type.LEGENDARY -> listOf(Color(0xFFFFAA00), getBottomColor())
            }
        }
    }

    /**
     * The active color overrides rarity.
     */
    fun getBottomColor(isActive: Boolean = false): Color {
        return if (isActive) {
            Color(0xFF54E03C)
        } else {
            when (rarity.type) {
                Rarity.Type.COMMON -> Color(0xFFA3ECFF)
                Rarity.Type.RARE -> Color(0xFFFFA96B)
                Rarity.Type.EPIC -> Color(0xFF9B4ECB)
                Rarity.Type.LEGENDARY -> Color(0xFFFFD702)
            }
        }
    }

    companion object {
        /**
         * The getter builds a fresh instance on every access.
         */
        val testInstance: AvatarPart
            get() = AvatarPart(
                1,
                1,
                1,
                AvatarTraitType(1, "Eyes", "eyes", ""),
                Rarity(3, "Rare"),
                "Cool Eyes",
                "Cool Eyes description",
                null,
                "",
                "",
                null,
                null,
                null,
                null,
                null,
                null,
                10,
                null,
                null
            )
    }
}
