/*
 * Describes a quest set: its identity, text and images, entry, retry and extra-quest prices,
 * unlock flags, completion rewards, start and end timestamps kept as strings, and its QuestItem
 * list. SerializedName ties each property to a JSON key, and Parcelize generates the Parcelable
 * code from the constructor.
 */
package com.galvibex.android.core.model.quests

import android.os.Parcelable

import com.galvibex.android.core.model.Currency
import com.galvibex.android.core.model.Price
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * The three Price fields have no default, so every construction must supply them; other properties
 * fall back to zero, empty strings, false or empty lists, while description and both images may be
 * null.
 */
@Parcelize
data class QuestSet(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("description") val description: String? = null,
    @SerializedName("iconImage") val iconImage: String? = null,
    @SerializedName("coverImage") val coverImage: String? = null,
    @SerializedName("entryFee") val entryFee: Price,
    @SerializedName("retryFee") val retryFee: Price,
    @SerializedName("extraQuestOpenPrice") val extraQuestOpenPrice: Price,
    @SerializedName("extraQuestsUnlocked") val extraQuestsUnlocked: Boolean = false,
    @SerializedName("extraQuestsAvailable") val extraQuestsAvailable: Boolean = false,
    @SerializedName("basicSetCompletionRewards") val basicSetCompletionRewards: List<Currency> = listOf(),
    @SerializedName("startTimestamp") val startTimestamp: String = "",
    @SerializedName("endTimestamp") val endTimestamp: String = "",
    @SerializedName("quests") val quests: List<QuestItem> = listOf(),
) : Parcelable
