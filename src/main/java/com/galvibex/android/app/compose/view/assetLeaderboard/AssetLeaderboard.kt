/*
 * Jetpack Compose UI that draws an asset leaderboard from AssetLeaderboard and
 * AssetLeaderboardRanking models. AssetLeaderboardList is the composed screen: the current user's
 * ranking card, the reward distribution box, a three-slot podium, the remaining rows and a
 * show-more button, in that order. The same ranking list goes to both the podium and the rest
 * section: the podium reads indexes 0 to 2 and the rest section skips them, so each ranking is
 * drawn once. Every avatar and icon is loaded by Coil's rememberAsyncImagePainter straight from
 * model fields. The composables hold no state of their own beyond what those painters remember,
 * and callers supply all data on each recomposition.
 */
package com.galvibex.android.app.compose.view.assetLeaderboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.galvibex.android.app.R
import com.galvibex.android.app.client.rpc.response.AssetLeaderboardRanking
import com.galvibex.android.app.compose.style.TextCaption1
import com.galvibex.android.app.compose.style.TextCaption2
import com.galvibex.android.app.compose.style.TextHeadline2
import com.galvibex.android.app.compose.style.TextHeadline4
import com.galvibex.android.app.compose.view.common.AnimatedProgressBar
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard
import com.galvibex.android.app.model.assetLeaderboard.Reward
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView

import java.util.ArrayList

/**
 * One leaderboard row for a single ranking, showing avatar, rank, name with ticket count, and
 * reward. When the ranking belongs to the current user, the background and several text colours
 * switch to highlighted resources.
 */
@Composable
fun AssetLeaderboard(ranking: AssetLeaderboardRanking) {
    // The highlight is applied to the whole row's Box, so the current user's row stands out across
    // the full width while other rows stay transparent.
    Box(
        modifier = Modifier.background(
            color = if (ranking.user.isMyProfile) colorResource(id = R.color.main_bg_1)
            else colorResource(id = R.color.transparent)
        ), contentAlignment = Alignment.TopStart
    ) {
        // The fixed 56dp height minus 8dp top and bottom padding leaves exactly 40dp, which
        // matches the avatar size below.
        Row(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth()
                .padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            //image
            Image(
                painter = rememberAsyncImagePainter(ranking.user.photo),
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp)
                    .clip(shape = CircleShape),
            )
            //rank
            Text(
                text = "${Utility.formatNumber(ranking.rank)}.",
                color = if (ranking.user.isMyProfile) colorResource(id = R.color.dark_64)
                else colorResource(id = R.color.secondary),
                style = TextCaption1,
            )
            //team name + tickets count
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                // The current user sees the localized text_you string instead of their own
                // shortened name.
                val name = if (ranking.user.isMyProfile) stringResource(id = R.string.text_you)
                else ranking.user.firstNameWithLastNameOneChar
                Text(
                    text = name,
                    color = if (ranking.user.isMyProfile) colorResource(id = R.color.dark_gunmetal)
                    else colorResource(id = R.color.secondary),
                    style = TextCaption1,
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The ticket count is formatted by its own getValue(), and its icon is drawn
                    // beside it at 16dp.
                    Text(
                        text = ranking.ticketsCount.getValue(),
                        color = if (ranking.user.isMyProfile) colorResource(id = R.color.dark_64)
                        else colorResource(id = R.color.secondary),
                        style = TextCaption2,
                    )
                    Image(
                        painter = rememberAsyncImagePainter(ranking.ticketsCount.icon),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        contentScale = ContentScale.FillBounds,
                    )
                }
            }
            //prize
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null reward shows "-". A reward with a virtual token shows that token's
                // formatted value. A non-null reward whose virtualToken is null falls back to "1".
                val reward = if (ranking.reward == null) "-"
                else ranking.reward?.virtualToken?.getValue() ?: "1"
                Text(
                    text = reward,
                    color = if (ranking.user.isMyProfile) colorResource(id = R.color.dark_gunmetal)
                    else colorResource(id = R.color.secondary),
                    style = TextCaption1,
                )
                // The icon prefers the virtual token's icon, then the asset pack's closedImage.
                // When the reward is null or has neither, the painter receives a null model.
                val rewardIcon = ranking.reward?.virtualToken?.icon ?: ranking.reward?.assetPack?.closedImage
                Image(
                    painter = rememberAsyncImagePainter(rewardIcon),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    contentScale = ContentScale.FillBounds,
                )
            }
        }

    }

}

/**
 *
 * Will show top rank's distribution
 */
@Composable
fun AssetLeaderboardDistribution(leaderboard: AssetLeaderboard) {

    // Returning early on an empty reward list is what keeps the unguarded rewards[0] reads below
    // in range. With no rewards the box is not drawn at all.
    if (leaderboard.rewards.isEmpty()) return

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            //border to parent
            .border(1.dp, colorResource(id = R.color.tr_bg_4), RoundedCornerShape(16.dp)),
    ) {

        //top rank info
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
        ) {
            // The first reward is shown as a highlighted header: its rank text in primary colour
            // followed by the localized prize label.
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = leaderboard.rewards[0].rankText,
                    color = colorResource(id = R.color.primary),
                    style = TextCaption2
                )
                Text(
                    text = stringResource(id = R.string.text_prize),
                    color = colorResource(id = R.color.secondary),
                    style = TextCaption2
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                modifier = Modifier
                    .wrapContentWidth(),
            ) {
                // The first reward's prize text uses the larger headline style, and its 32dp image
                // sits next to it, centred vertically.
                Text(
                    text = leaderboard.rewards[0].prizeText,
                    color = colorResource(id = R.color.primary),
                    style = TextHeadline2,
                    textAlign = TextAlign.End,
                )
                Image(
                    painter = rememberAsyncImagePainter(leaderboard.rewards[0].image),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.CenterVertically),
                )
            }
        }

        //show the reward details
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
        ) {
            // Index 0 was already drawn in the header, so rows start at index 1. Dividers start at
            // index 2, so they fall between rows and never above the first one. Example: 4 rewards
            // give rows for indexes 1, 2 and 3, with dividers before 2 and 3.
            leaderboard.rewards.forEachIndexed { index, reward ->
                //show lines between rewards
                if (index >= 2) {
                    Box(
                        modifier = Modifier
                            .background(colorResource(id = R.color.tr_bg_4))
                            .height(1.dp)
                            .fillMaxWidth()
                    )
                }
                //skip the first reward which is already shown
                if (index >= 1) AssetLeaderboardRewardRow(reward = reward)

            }
        }
    }
}

/**
 * Composes the full leaderboard screen from top to bottom. The callback is nullable, and tapping
 * show-more does nothing when it is null. The list parameter feeds both the podium and the
 * remaining rows.
 */
@Composable
fun AssetLeaderboardList(
    leaderboard: AssetLeaderboard,
    list: ArrayList<AssetLeaderboardRanking>,
    function: (() -> Unit)?,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //show my ranking
        AssetLeaderboardMyRanking(leaderboard = leaderboard)
        // This renders nothing when the leaderboard has no rewards, so the podium then follows the
        // ranking card directly.
        AssetLeaderboardDistribution(leaderboard = leaderboard)

        //show top 3
        AssetLeaderboardTop3(list = list)

        //show rest rankings
        AssetLeaderboardRest(list = list)

        //show more text button
        Button(
            text = stringResource(R.string.button_show_more),
            type = ButtonView.Type.TRANSPARENT,
            onClick = { function?.invoke() }
        )
        // Trailing 200dp of empty space after the button, the same amount
        // AssetLeaderboardRankingList adds after its rows.
        Spacer(modifier = Modifier.height(200.dp))
    }
}

/**
 * The current user's ranking card, which has two layouts. With a null rank it shows how much more
 * is needed to qualify, plus a progress bar of score against the entry fee, and then returns. With
 * a rank it shows name, score, amount text and reward icon.
 */
@Composable
fun AssetLeaderboardMyRanking(leaderboard: AssetLeaderboard) {
    // Padding is applied before background, so the rounded main_bg_1 fill sits inside the 16dp
    // margins. The inner Row repeats the same rounded background.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .background(colorResource(id = R.color.main_bg_1), RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(8.dp)
                .background(colorResource(id = R.color.main_bg_1), RoundedCornerShape(16.dp))
        ) {
            //image
            Image(
                painter = rememberAsyncImagePainter(leaderboard.myRanking.user.photo ?: ""),
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp)
                    .clip(shape = CircleShape),
                contentScale = ContentScale.FillBounds,
            )
            //rank
            Text(
                text = if (leaderboard.myRanking.rank != null) "${
                    Utility.formatNumber(leaderboard.myRanking.rank!!)
                }." else "--",
                color = colorResource(id = R.color.body_text_1),
                style = TextCaption1,
            )

            // A null rank is the unqualified case. The rank text above already shows "--" for it.
            if (leaderboard.myRanking.rank == null) {
                // Because this Column fills the width, the qualification message and progress bar
                // take all space to the right of the avatar and the "--" rank.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(id = R.string.text_you_need),
                            color = colorResource(id = R.color.body_text_1),
                            style = TextCaption1,
                        )
                        Image(
                            painter = rememberAsyncImagePainter(leaderboard.entryFeeVirtualToken.icon),
                            contentDescription = "",
                            modifier = Modifier.size(16.dp),
                            contentScale = ContentScale.FillBounds,
                        )
                        // A new VirtualToken is built from the fee's currency and amount, and only
                        // that copy's amountMicroToken is reduced, so the leaderboard's entry fee
                        // object is not changed. Example: a fee of 1_000_000 and a score of
                        // 250_000 micro tokens leaves 750_000, formatted by getValue(). A null
                        // score subtracts 0, so the full fee is shown.
                        Text(
                            text = VirtualToken(
                                leaderboard.entryFeeVirtualToken.currency,
                                leaderboard.entryFeeVirtualToken.amountMicroToken
                            ).apply {
                                amountMicroToken -= (leaderboard.myRanking.score?.amountMicroToken ?: 0L)
                            }.getValue(),
                            color = colorResource(id = R.color.body_text_12),
                            style = TextCaption1,
                        )

                        Text(
                            text = stringResource(id = R.string.text_more_to_qualify),
                            color = colorResource(id = R.color.body_text_1),
                            style = TextCaption1,
                        )
                    }

                    //progress bar
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(26.dp)
                            .background(colorResource(id = R.color.tr_bg_6), RoundedCornerShape(24.dp))
                            .padding(start = 4.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                    ) {
                        // The entry fee's token icon also prefixes the current score inside the
                        // progress pill.
                        Image(
                            painter = rememberAsyncImagePainter(leaderboard.entryFeeVirtualToken.icon),
                            contentDescription = "",
                            modifier = Modifier.size(16.dp),
                            contentScale = ContentScale.FillBounds,
                        )
                        // A missing score shows "0" here, while the ranked layout shows "--" for
                        // the same case.
                        Text(
                            text = leaderboard.myRanking.score?.getValue() ?: "0",
                            color = colorResource(id = R.color.body_text_1),
                            style = TextCaption1,
                            modifier = Modifier.padding(end = 4.dp)
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(
                                    top = 8.dp,
                                    end = 4.dp
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The score is scaled to a whole percentage of the entry fee. For
                            // example, a score of 250_000 micro tokens against a 1_000_000 fee
                            // gives 250_000 * 100 / 1_000_000 = 25. toInt() truncates, so 99.9
                            // shows as 99.
                            val progress = ((leaderboard.myRanking.score?.amountMicroToken?.toFloat()
                                ?: 0f) * 100f / leaderboard.entryFeeVirtualToken.amountMicroToken).toInt()
                            // If the entry fee is 0, the float division gives Infinity, or NaN
                            // when the score is also 0. toInt() turns these into Int.MAX_VALUE or
                            // 0 before they reach the bar.
                            AnimatedProgressBar(
                                progress = progress,
                                backgroundColor = colorResource(id = R.color.main_bg_1),
                                mainColor = listOf(
                                    colorResource(id = R.color.body_text_12),
                                    colorResource(id = R.color.body_text_12)
                                ),
                                duration = 0,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(8.dp)
                                    .align(Alignment.Center)

                            )
                        }
                    }
                }
                // Row and Column are inline, so this return leaves AssetLeaderboardMyRanking
                // itself. The name, score and prize sections below are therefore composed only
                // when the rank is non-null.
                return
            }

            //team name + tickets count
            //.weight(1f) means it will occupy the rest of the space after prize
            Column(
                modifier = Modifier
                    .weight(1f).wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                // The ranked layout always shows the shortened name, never the text_you label that
                // the list rows use for the current user.
                Text(
                    text = leaderboard.myRanking.user.getFirstNameWithLastNameOneChar(),
                    color = colorResource(id = R.color.body_text_1),
                    style = TextCaption1,
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The score shows "--" when null. Its icon is then loaded from a null model.
                    Text(
                        text = leaderboard.myRanking.score?.getValue() ?: "--",
                        color = colorResource(id = R.color.body_text_4),
                        style = TextCaption2,
                    )
                    Image(
                        painter = rememberAsyncImagePainter(leaderboard.myRanking.score?.icon),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        contentScale = ContentScale.FillBounds,
                    )
                }
            }
            //prize
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // amountText is always shown, while the reward icon is added only when the
                    // reward is non-null.
                    Text(
                        text = leaderboard.myRanking.amountText,
                        color = colorResource(id = R.color.body_text_1),
                        style = TextCaption1,
                    )
                    // Inside apply, virtualToken and assetPack refer to the reward's members. The
                    // icon uses the same token-first, asset-pack-second order as the list rows.
                    leaderboard.myRanking.reward?.apply {
                        val icon = virtualToken?.icon ?: assetPack?.closedImage
                        Image(
                            painter = rememberAsyncImagePainter(icon),
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp)
                                .padding(start = 4.dp),
                            contentScale = ContentScale.FillBounds,
                        )
                    }
                }
            }
        }

    }
}

/**
 * Draws every ranking as a plain row, in list order, with no podium, reward box or button,
 * followed by the same 200dp trailing space.
 */
@Composable
fun AssetLeaderboardRankingList(list: ArrayList<AssetLeaderboardRanking>) {


    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Each element becomes one AssetLeaderboard row, so the current user's entry is
        // highlighted wherever it appears in the list.
        list.forEach {
            AssetLeaderboard(
                ranking = it,
            )
        }

        Spacer(modifier = Modifier.height(200.dp))
    }
}

/**
 * Draws rows only for indexes 3 and up, because the podium already shows the first three. Example:
 * a list of 5 gives rows for indexes 3 and 4. A list of 3 or fewer gives an empty padded column.
 */
@Composable
fun AssetLeaderboardRest(list: List<AssetLeaderboardRanking>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(top = 16.dp, bottom = 16.dp),
    ) {
        // forEachIndexed walks the whole list even though the first three entries produce nothing.
        list.forEachIndexed { index, ranking ->

            if (index >= 3) AssetLeaderboard(
                ranking = ranking,
            )
        }
    }

}

/**
 * One row of the reward distribution: the rank label and prize label on the left, and the prize
 * text and image on the right.
 */
@Composable
fun AssetLeaderboardRewardRow(reward: Reward) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = reward.rankText,
                color = colorResource(id = R.color.primary),
                style = TextCaption2
            )
            Text(
                text = stringResource(id = R.string.text_prize),
                color = colorResource(id = R.color.secondary),
                style = TextCaption2
            )
        }

        // This weighted empty Box takes all leftover width, pushing the prize group to the right
        // edge.
        Box(modifier = Modifier.weight(1f))

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                text = reward.prizeText,
                color = colorResource(id = R.color.primary),
                style = TextCaption1
            )
            // The prize image is centred vertically on its own, while its text stays top-aligned
            // in the same Row.
            Image(
                painter = rememberAsyncImagePainter(reward.image),
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterVertically),
                contentDescription = null,
            )
        }
    }
}

/**
 * One podium slot. The border and badge colours depend on the rank. A null ranking still draws the
 * avatar frame and a blank badge, then a 64dp spacer in place of the name, reward and tickets. A
 * null modifier falls back to the plain Modifier.
 */
@Composable
fun AssetLeaderboardTop(ranking: AssetLeaderboardRanking?, modifier: Modifier?) {
    Column(
        modifier = modifier ?: Modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 72 by 78dp box with 11dp top padding leaves room under the 56dp avatar for the 20dp
        // badge aligned to the bottom centre, so the badge overlaps the avatar's lower edge.
        Box(
            modifier = Modifier
                .width(72.dp)
                .height(78.dp)
                .padding(start = 8.dp, top = 11.dp, end = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            //image
            Image(
                painter = rememberAsyncImagePainter(ranking?.user?.photo),
                contentDescription = "",
                modifier = Modifier
                    .size(56.dp)
                    .clip(shape = CircleShape)
                    .border(
                        2.8.dp,
                        color = colorResource(
                            when (ranking?.rank) {
                                // Rank 1 maps to main_bg_5 and rank 2 to main_bg_10. Every other
                                // rank, including 3 and a null ranking, maps to main_bg_7.
                                1 -> R.color.main_bg_5
                                2 -> R.color.main_bg_10
                                else -> R.color.main_bg_7
                            }
                        ),
                        shape = CircleShape
                    ),
            )
            //badge
            Card(
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.BottomCenter),
                shape = CircleShape,
                backgroundColor = colorResource(
                    when (ranking?.rank) {
                        // This mapping repeats the border mapping above, so the badge colour
                        // matches the avatar ring only while both stay the same.
                        1 -> R.color.main_bg_5
                        2 -> R.color.main_bg_10
                        else -> R.color.main_bg_7
                    }
                ),
                elevation = 4.dp
            ) {
                //rank
                Text(
                    text = ranking?.rank?.toString() ?: "",
                    textAlign = TextAlign.Center,
                )
            }
        }

        // Inside Column, this return leaves the composable after the spacer, so nothing below
        // reads the null ranking.
        if (ranking == null) {
            Spacer(modifier = Modifier.height(64.dp))
            return
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The current user's slot shows text_you in primary colour. Other slots show the
            // shortened name in secondary colour.
            Text(
                text = if (ranking.user.isMyProfile) stringResource(id = R.string.text_you) else ranking.user.firstNameWithLastNameOneChar,
                color = if (ranking.user.isMyProfile) colorResource(id = R.color.primary)
                else colorResource(id = R.color.secondary),
                style = TextCaption1,
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Matches the list row: a null reward shows "-", a reward without a virtual token
                // shows "1".
                Text(
                    text = if (ranking.reward == null) "-"
                    else ranking.reward?.virtualToken?.getValue() ?: "1",
                    color = colorResource(id = R.color.primary),
                    style = TextHeadline4,
                )
                //icon
                val rewardIcon =
                    ranking.reward?.virtualToken?.icon ?: ranking.reward?.assetPack?.closedImage
                // The icon follows the same token-first, asset-pack-second fallback as the list
                // rows.
                Image(
                    painter = rememberAsyncImagePainter(rewardIcon),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    contentScale = ContentScale.FillBounds,
                )
            }

            // The ticket count and its 16dp icon form the bottom line of each filled podium slot.
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = ranking.ticketsCount.getValue(),
                    color = colorResource(id = R.color.secondary),
                    style = TextCaption2,
                )
                Image(
                    painter = rememberAsyncImagePainter(ranking.ticketsCount.icon),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.FillBounds,
                )
            }
        }
    }
}

/**
 * Lays out the podium in the order list[1], list[0], list[2], so first place sits in the middle
 * with second on the left and third on the right. Any slot whose index is past the list end gets
 * null and is drawn as a placeholder.
 */
@Composable
fun AssetLeaderboardTop3(list: ArrayList<AssetLeaderboardRanking>) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each slot uses width 0 with weight 1, so the three columns split the row equally
        // regardless of their content.
        AssetLeaderboardTop(
            ranking = if (list.size >= 2) list[1] else null,
            modifier = Modifier
                .width(0.dp)
                .weight(1f)
        )
        // This middle slot holds list[0]. An empty list leaves all three slots as placeholders.
        AssetLeaderboardTop(
            ranking = if (list.size >= 1) list[0] else null,
            modifier = Modifier
                .width(0.dp)
                .weight(1f)
        )
        // A list of exactly 2 fills the left and middle slots and leaves only this right slot as a
        // placeholder.
        AssetLeaderboardTop(
            ranking = if (list.size >= 3) list[2] else null,
            modifier = Modifier
                .width(0.dp)
                .weight(1f)
        )
    }
}
