/*
 * Picks between two quest card styles, DEFAULT and PRIZES.
 */
package com.galvibex.android.feature.quests.ui

enum class QuestCardVariant {
    DEFAULT,

    PRIZES
}
