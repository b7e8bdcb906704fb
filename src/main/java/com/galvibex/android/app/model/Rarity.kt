/*
 * Links a rarity's id and name from JSON to a fixed four-level enum. Lookups map unknown ids or
 * names to COMMON.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Rarity(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String
) : Parcelable {

    enum class Type {
        COMMON,
        RARE,
        EPIC,
        LEGENDARY;

        companion object {
            /**
             * Ids outside 1–4, for example 0 or 7, fall back to COMMON.
             */
            fun fromId(id: Int): Type {
                return when (id) {
                    1 -> COMMON
                    2 -> RARE
                    3 -> EPIC
                    4 -> LEGENDARY
                    else -> COMMON
                }
            }

            /**
             * The name is lower-cased first, so "EPIC" and "Epic" both give EPIC.
             */
            fun fromName(name: String): Type {
                val typeName = name.lowercase()
                return when (typeName) {
                    "common" -> COMMON
                    "rare" -> RARE
                    "epic" -> EPIC
                    "legendary" -> LEGENDARY
                    else -> COMMON
                }
            }

            fun getName(type: Type): String {
                return when (type) {
                    COMMON -> "Common"
                    RARE -> "Rare"
                    EPIC -> "Epic"
                    LEGENDARY -> "Legendary"
                }
            }
        }
    }

    /**
     * Derived from id only; the name field does not affect it.
     */
    val type: Type get() = Type.fromId(this.id)
}
