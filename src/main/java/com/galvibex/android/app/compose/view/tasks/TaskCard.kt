/*
 * Renders one row of a task list, plus the small tag and reward pieces that row uses. TaskCard
 * reads a Task and works out a current and a target count from its type. Depending on the type,
 * these come from stored preferences or from the task's progress and type parameters. It turns
 * them into a clamped fraction, which drives both the progress bar and whether a Check button
 * appears. The claimed flag picks the card's colors and swaps the task icon for a checkmark.
 * PremiumTag and ReferralTag share one layered pill style.
 */
package com.galvibex.android.app.compose.view.tasks

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextCaption2
import com.galvibex.android.app.compose.style.getTextCaption4
import com.galvibex.android.app.compose.style.getTextFootnote1
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.model.telegram.Task
import com.galvibex.android.core.ui.compose.bounceClick as clickEffect
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.view.button.ButtonView

// Scales the red, green and blue channels, keeping alpha
private fun Color.scaleRgb(factor: Float): Color =
    copy(alpha = alpha, red = red * factor, green = green * factor, blue = blue * factor)

/**
 * Draws a 24dp pill holding a crown image and the premium label. The three background calls are
 * separated by bottom padding, so each later layer covers a shorter area. The 0.9-scaled gradient
 * stays visible only as the bottom 2dp strip, the 1.1-scaled gradient as the next 1dp strip, and
 * the unscaled gradient fills the top 21dp.
 */
@Composable
fun PremiumTag(modifier: Modifier = Modifier) {
    // TaskCard uses these same two stop values for the icon tile of a premium task, so the tag and
    // tile match.
    val premiumStart = Color(0xFFFFD702)
    val premiumEnd = Color(0xFFFFAA00)
    Box(
        modifier = Modifier
            .height(24.dp)
            .wrapContentWidth()
            .shadow(elevation = 2.dp, shape = RoundedCornerShape(16.dp), spotColor = Color.Black.copy(alpha = 0.12f))
            .background(
                brush = Brush.horizontalGradient(listOf(premiumStart.scaleRgb(0.9f), premiumEnd.scaleRgb(0.9f))),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(bottom = 2.dp)
            .background(
                brush = Brush.horizontalGradient(listOf(premiumStart.scaleRgb(1.1f), premiumEnd.scaleRgb(1.1f))),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(bottom = 1.dp)
            .background(
                brush = Brush.horizontalGradient(listOf(premiumStart, premiumEnd)),
                shape = RoundedCornerShape(16.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 6.dp, top = 1.dp, end = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.img_crown),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Text(
                text = stringResource(R.string.text_premium),
                color = colorResource(R.color.dark_gunmetal),
                style = getTextFootnote1()
            )
        }
    }
}

/**
 * Uses the same layered 24dp pill as PremiumTag, with a lock image and white text saying how many
 * more friends must be invited.
 */
@Composable
fun ReferralTag(modifier: Modifier = Modifier, count: Int) {
    // Only a count of exactly 1 uses the singular string. Every other value, including 0 and
    // negatives, goes into the formatted plural string, so 3 gives the plural text with 3 filled
    // in.
    val text = if (count == 1)
        stringResource(R.string.text_invite_1_more_friend)
    else
        stringResource(R.string.text_invite_x_more_friends, count)

    val blueStart = Color(0xFF00A1FF)
    val blueEnd = Color(0xFF0082F8)
    Box(
        modifier = Modifier
            .height(24.dp)
            .wrapContentWidth()
            .shadow(elevation = 2.dp, shape = RoundedCornerShape(16.dp), spotColor = Color.Black.copy(alpha = 0.12f))
            .background(
                brush = Brush.horizontalGradient(listOf(blueStart.scaleRgb(0.9f), blueEnd.scaleRgb(0.9f))),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(bottom = 2.dp)
            .background(
                brush = Brush.horizontalGradient(listOf(blueStart.scaleRgb(1.1f), blueEnd.scaleRgb(1.1f))),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(bottom = 1.dp)
            .background(
                brush = Brush.horizontalGradient(listOf(blueStart, blueEnd)),
                shape = RoundedCornerShape(16.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 6.dp)
                .padding(top = 1.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.img_lock_gray),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Text(
                text = text,
                color = Color.White,
                style = getTextFootnote1()
            )
        }
    }
}

/**
 * Shows the reward's virtual token value next to its 32dp icon, which is loaded asynchronously
 * from the token's icon.
 */
@Composable
fun RewardAmount(task: Task) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When either the reward or its virtual token is null, the Row is emitted with no children
        // and shows nothing.
        val reward = task.reward?.virtualToken
        reward?.let {
            Text(
                text = it.getValueNoPrefix(),
                color = colorResource(R.color.body_text_1),
                style = getTextHeadline4()
            )
            Image(
                painter = rememberAsyncImagePainter(it.icon),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
        }
    }
}

/**
 * Composes the whole task row: a 56dp icon tile, a weighted middle column and a right column with
 * the premium tag and reward. The middle column holds the optional referral tag, name, description
 * and progress bar. A Check button appears once progress reaches 100% on an unclaimed task.
 * onClick is attached to the whole card, while onCheck runs only from that button.
 */
@Composable
fun TaskCard(
    task: Task,
    onClick: () -> Unit,
    onCheck: (() -> Unit)? = {},
    claimed: Boolean
) {
    // completed is used below only to hide the progress bar.
    val completed = task.completed
    val rewarded = task.rewarded


    val currentTaskType = task.type
    // Only these five types can show a bar. Every other type also falls into the Pair(0, 0) branch
    // below, giving a total of 0 and a fraction of 0.
    val requiredProgressBar = when (currentTaskType) {
        "gamee_collect_currency", "gamee_gameplays", "gamee_standalone_level", "gamee_mining_upgrade_level", "invited_friends" -> true
        else -> {
            false
        }
    }
    val progress = task.progress
    val params = task.typeParameters

    // Each branch yields a Pair<Int, Int> of current and target, and a null progress or parameter
    // object is read as 0.
    val (current, total) = when (currentTaskType) {
        "gamee_standalone_level" -> {
            // For this type the current value comes from a locally stored int rather than from
            // task.progress, while the target still comes from the task's level parameter.
            val localProcess = PrefsUtils.getInt2("finished_mission_order")
            val required = (params?.level ?: 0)
            localProcess to required
        }
        "invited_friends" -> {
            val localProcess = (progress?.invitedFriends ?: 0)
            val required = (params?.invitedFriends ?: 0)
            localProcess to required
        }
        "gamee_collect_currency" -> {
            // Both Long amounts are divided by the same factor so the target fits in Int, then
            // become Int so that every branch yields a Pair<Int, Int>.
            val processLong = progress?.amountMicroToken ?: 0L
            val requiredLong = params?.amountMicroToken ?: 0L
            // Worked example: a target of 5,000,000,000 gives 5,000,000,000 / 2,147,483,647 = 2,
            // plus 1, so the divisor is 3. The target becomes 1,666,666,666 and a progress of
            // 2,500,000,000 becomes 833,333,333, keeping the 50% ratio. Any target up to
            // 2,147,483,646 gives a divisor of 1, and coerceAtLeast turns the zero or negative
            // result of a negative target into 1.
            val divisor = (requiredLong / Int.MAX_VALUE + 1).coerceAtLeast(1L)
            // The clamp matters for progress, which the divisor does not bound; a progress far
            // above the target would otherwise wrap around on toInt.
            val localProcess = (processLong / divisor).coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
            val required = (requiredLong / divisor).coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
            localProcess to required
        }
        "gamee_gameplays" -> {
            val localProcess = (progress?.playedNumberOfGameplays ?: 0)
            val required = (params?.numberOfGameplays ?: 0)
            localProcess to required
        }
        "gamee_mining_upgrade_level" -> {
            // The key embeds miningEventUpgradeId through string interpolation, so a null id
            // produces a key ending in "null".
            val localProcess = PrefsUtils.getInt2("pref_mining_upgrade_${task.typeParameters?.miningEventUpgradeId}")
            val required = (params?.level ?: 0)
            localProcess to required
        }
        else -> Pair(0, 0)
    }
    
    // Checking total > 0 avoids dividing by zero. The result is clamped to 0..1, so 3 of 4 gives
    // 0.75 and 5 of 4 gives 1.0.
    val progressPercent = if (total > 0) (current.toFloat() / total).coerceIn(0f, 1f) else 0f

    // toInt truncates, so a fraction of 0.999 shows as 99% and only a full fraction shows 100%.
    val progressPercentText = "${(progressPercent*100).toInt()}%"

    // bottomColor below is scaled from the same choice, so claimed and unclaimed cards each get a
    // matching lower edge.
    val containerColor = if (claimed) Color.White else colorResource(R.color.main_bg_3)

    // Claimed and ordinary tiles use one resource color for both stops, which draws a flat fill;
    // only premium tiles get a real gradient.
    val gradientTopColor = when {
        claimed -> colorResource(R.color.main_bg_2)
        task.isPremium -> Color(0xFFFFD702)
        else -> colorResource(R.color.main_bg_4)
    }
    val gradientBottomColor = when {
        claimed -> colorResource(R.color.main_bg_2)
        task.isPremium -> Color(0xFFFFAA00)
        else -> colorResource(R.color.main_bg_4)
    }

    val taskGradient = Brush.verticalGradient(listOf(gradientTopColor, gradientBottomColor))

    Box(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // A darker band below the card forms its bottom edge
        val boxModifier = Modifier
            .fillMaxWidth()
            .clickEffect(onClick)
            .shadow(elevation = 2.dp, shape = RoundedCornerShape(16.dp), spotColor = Color.Black.copy(alpha = 1f))
        // The 0.9 scale is applied to whichever color containerColor picked above, white for
        // claimed cards and the main_bg_3 resource otherwise.
        val bottomColor = if (claimed) {
            Color.White.scaleRgb(0.9f)
        } else {
            colorResource(R.color.main_bg_3).scaleRgb(0.9f)
        }

        // Container
        Box(
            modifier = boxModifier
                .background(bottomColor)
                .padding(bottom = 2.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(containerColor)
                .padding(start = 8.dp, end = 12.dp, top = 8.dp, bottom = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon tile's gradient is drawn with 12dp rounded corners behind a centered
                // image.
                Box(
                    modifier = Modifier.size(56.dp)
                        .background(brush = taskGradient, shape = RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // A claimed task shows a tinted 32dp checkmark in place of the 48dp task icon
                    // loaded from task.icon.
                    if (claimed) {
                        Image(
                            painter = painterResource(R.drawable.ic_checkmark_green),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp),
                            colorFilter = ColorFilter.tint(colorResource(R.color.body_text_1))
                        )
                    } else {
                        Image(
                            painter = rememberAsyncImagePainter(task.icon),
                            contentDescription = null,
                            modifier = Modifier.size(48.dp)
                        )
                    }
                }
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The tag appears only when the task reports the referral lock and also
                    // carries a referral requirement, with remainingUsers passed as the count.
                    if (task.isLockedByReferral()) {
                        task.entryRequirements?.referral?.let { ReferralTag(count = it.remainingUsers) }
                    }
                    Text(
                        text = task.name,
                        color = colorResource(R.color.body_text_1),
                        style = getTextCaption1(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // TextUtils.isEmpty is true for both null and "", so neither adds a line; the
                    // let then hands a non-null String to Text.
                    if (!TextUtils.isEmpty(task.description)) {
                        task.description?.let {
                            Text(
                                text = it,
                                color = colorResource(R.color.body_text_4),
                                style = getTextCaption2(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                    // The bar needs a type from the list above, a positive target and a task not
                    // yet completed. A completed task therefore shows no bar even at 100%.
                    if (requiredProgressBar && total > 0 && !completed) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = progressPercentText, color = colorResource(R.color.body_text_1),
                                style = getTextCaption4()
                            )
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The full-width 14dp track and the fill Box below are stacked in
                                // the same Box, so the fill draws over the track from the start
                                // edge.
                                val trackModifier = Modifier.fillMaxWidth().height(14.dp).background(
                                    color = colorResource(R.color.main_bg_4),
                                    shape = RoundedCornerShape(100.dp)
                                )
                                Box(modifier = trackModifier)
                                
                                val progressFraction = progressPercent
                                // fillMaxWidth(progressFraction) sizes the fill to that share of
                                // the track, so 0.75 covers three quarters of it. The 2dp padding
                                // insets the colored bar so a rim of track shows around it.
                                Box(
                                    modifier = Modifier.fillMaxWidth(progressFraction).height(14.dp).padding(2.dp),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The fill uses the second gradient pair only while the
                                    // fraction is below 1 and switches to the first pair once it
                                    // reaches 1.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .background(
                                                brush = if (progressFraction >= 1f) {
                                                     Brush.horizontalGradient(listOf(Color(0xFF54E03C), Color(0xFF3FBF29)))
                                                } else {
                                                     Brush.horizontalGradient(listOf(Color(0xFFFFC800), Color(0xFFFF8000)))
                                                },
                                                shape = RoundedCornerShape(62.5.dp)
                                            )
                                    )
                                }
                            }
                        }
                    }
                }
                // Stacks the premium tag, shown only for premium tasks, above the reward amount,
                // aligned to the end edge.
                Column(
                    modifier = Modifier.wrapContentSize(),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    if (task.isPremium) PremiumTag()
                    RewardAmount(task)
                }
                // The button depends only on the clamped fraction, so types outside the progress
                // list, whose fraction is 0, never show it. Its click calls onCheck and does
                // nothing when onCheck is null.
                if (!claimed && progressPercent >= 1f) {
                    Button(
                        modifier = Modifier.widthIn(max = 70.dp),
                        type = ButtonView.Type.GOLD,
                        size = ButtonView.Size.SMALL,
                        text = "Check",
                        onClick = { onCheck?.invoke() }
                    )
                }
            }
        }
    }
}
