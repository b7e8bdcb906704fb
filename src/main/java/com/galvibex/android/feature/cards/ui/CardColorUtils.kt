/*
 * Picks the two-color gradient for a card background from color resources. The active state
 * overrides rarity, so any rarity that is active gets the same active pair. Otherwise each
 * Rarity.Type maps to its own start and end colors. It is a composable because colorResource reads
 * colors through the current composition's context.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.galvibex.android.core.model.cards.Rarity
import com.galvibex.android.core.ui.R

@Suppress("CyclomaticComplexMethod")
@Composable
fun getColorsByRarity(
    type: Rarity.Type,
    active: Boolean = false,
): List<Color> =
    if (active) {
        listOf(
            colorResource(R.color.card_bg_active_gradient_start),
            colorResource(R.color.card_bg_active_gradient_end),
        )
    } else {
        // The when is exhaustive over Rarity.Type, so adding an enum value will not compile until
        // a pair is added here.
        when (type) {
            Rarity.Type.COMMON -> listOf(
                colorResource(R.color.card_bg_common_gradient_start),
                colorResource(R.color.card_bg_common_gradient_end),
            )
            Rarity.Type.RARE -> listOf(
                colorResource(R.color.card_bg_rare_gradient_start),
                colorResource(R.color.card_bg_rare_gradient_end),
            )
            Rarity.Type.EPIC -> listOf(
                colorResource(R.color.card_bg_epic_gradient_start),
                colorResource(R.color.card_bg_epic_gradient_end),
            )
            Rarity.Type.LEGENDARY -> listOf(
                colorResource(R.color.card_bg_legendary_gradient_start),
                colorResource(R.color.card_bg_legendary_gradient_end),
            )
            Rarity.Type.MYTHICAL -> listOf(
                colorResource(R.color.card_bg_mythical_gradient_start),
                colorResource(R.color.card_bg_mythical_gradient_end),
            )
        }
    }
