/*
 * Draws one of two composable contents when called with a composer and changed flags, chosen by
 * kind. Kind 0 reads data as an unlock-condition event and shows its image and name beside a badge
 * pair going from level to nextLevel. Any other kind reads data as a list and hands it to
 * FriendsList with level. Each branch builds a composable lambda and calls it straight away with
 * the given composer, so an instance must be invoked inside an active composition.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.view.referral.FriendsList
import com.galvibex.android.app.model.mining.MiningUpgradeUnlockConditionMiningEvent

/**
 * All four values are fixed at construction; kind 0 selects the upgrade row, and every other value
 * selects the friends list, so data must already have the type that branch casts it to.
 */
class MiningUpgradeRowContent(
    private val level: Int,
    private val nextLevel: Int,
    private val kind: Int,
    private val data: Any?,
) : Function2<Composer, Int, Unit> {
    /**
     * Covers both the cast of data and the casts of the composable lambdas in each branch.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When kind is 0, data must be this event type; anything else throws
                // ClassCastException before anything is drawn.
                val condition = data as MiningUpgradeUnlockConditionMiningEvent
                val content: @Composable () -> Unit = {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The fixed 64dp box keeps the row's layout steady while the async painter
                        // loads, and ContentScale.Fit scales the image to fit inside it without
                        // cropping.
                        Box(modifier = Modifier.size(64.dp), contentAlignment = Alignment.Center) {
                            Image(
                                painter = rememberAsyncImagePainter(condition.image),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Fit,
                            )
                        }
                        // weight(1f) gives this column all width left after the 64dp image and the
                        // 8dp gap, so long text shrinks the column instead of pushing the image
                        // out.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = condition.name,
                                color = colorResource(R.color.body_text_1),
                                style = getTextCaption1(),
                            )
                            // With level 3 and nextLevel 4 this shows "Lvl 3", an arrow, then "Lvl
                            // 4"; both badges share shape, colour and padding, so change them
                            // together.
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(6.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(32.dp))
                                        .background(colorResource(R.color.main_bg_11))
                                        .padding(horizontal = 8.dp, vertical = 2.dp),
                                ) {
                                    Text(text = "Lvl $level", color = Color.White, style = getTextCaption1())
                                }
                                Image(
                                    painter = painterResource(R.drawable.arrow_right_icon),
                                    contentDescription = null,
                                    modifier = Modifier.size(40.dp),
                                )
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(32.dp))
                                        .background(colorResource(R.color.main_bg_11))
                                        .padding(horizontal = 8.dp, vertical = 2.dp),
                                ) {
                                    Text(text = "Lvl $nextLevel", color = Color.White, style = getTextCaption1())
                                }
                            }
                        }
                    }
                }
                // A composable lambda is compiled to take the composer and the changed flags.
                (content as (Composer, Int) -> Unit)(composer, changed)
            }

            else -> {
                // At runtime only the List type is checked here; the types of the elements are
                // not.
                val friends = data as List<Nothing>
                // Same build-then-invoke pattern as kind 0, so FriendsList runs within the
                // caller's composer.
                val content: @Composable () -> Unit = { FriendsList(level, friends) }
                // Here the second number holds the caller's changed flags; bit 1 forces recomposition.
                (content as (Composer, Int) -> Unit)(composer, updateChangedFlags(nextLevel or 1))
            }
        }
    }
}
