/*
 * A sealed, Serializable mode with two singleton cases and one case that carries a set id.
 */
package com.galvibex.android.feature.quests.ui

import java.io.Serializable

sealed class QuestSheetMode : Serializable {
    object Auto : QuestSheetMode()
    object List : QuestSheetMode()
    data class Set(val setId: Int) : QuestSheetMode()
}
