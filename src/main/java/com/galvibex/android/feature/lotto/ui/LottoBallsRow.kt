/*
 * Draws one row of five gold lottery balls followed by a single green ball, each 14 dp and spaced
 * 4 dp apart. The gold balls fill from left to right up to goldCount, and greenFilled alone
 * decides whether the green ball is filled or outlined.
 */
package com.galvibex.android.feature.lotto.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.galvibex.android.core.ui.R

@Composable
fun LottoBallsRow(
    greenFilled: Boolean,
    modifier: Modifier = Modifier,
    goldCount: Int,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // For goldCount 3, indices 0 to 2 are filled and 3 and 4 are outlined. A count of zero or
        // less leaves all five outlined, and any count above 5 fills all five.
        repeat(5) { index ->
            val isFilled = goldCount > index
            Image(
                painter = painterResource(
                    if (isFilled) {
                        R.drawable.ic_lotto_ball_gold
                    } else {
                        R.drawable.ic_lotto_ball_gold_outlined
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(14.dp)
            )
        }

        Image(
            painter = painterResource(
                if (greenFilled) {
                    R.drawable.ic_lotto_ball_green
                } else {
                    R.drawable.ic_lotto_ball_green_outlined
                }
            ),
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
    }
}
