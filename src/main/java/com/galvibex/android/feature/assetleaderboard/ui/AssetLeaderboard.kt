/*
 * Builds the Compose UI for an asset leaderboard: a card for the viewer's own standing, a reward
 * distribution card, a three-slot podium and a plain list of the remaining rankings.
 * AssetLeaderboardList and AssetLeaderboardRankingList are two screen layouts. Both pass the same
 * ranking list to AssetLeaderboardTop3 for indices 0 to 2 and draw indices 3 and up with the
 * AssetLeaderboard row. Podium sizes and colours are picked from each ranking's rank field, not
 * from its list position. Nothing here holds state. The composables read their parameters and
 * resources, and AssetLeaderboardMyRanking also reads Utility.isPremiumUser(). The show-more and
 * ranking-click callbacks are passed down unchanged.
 */
package com.galvibex.android.feature.assetleaderboard.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.model.assetleaderboard.AssetLeaderboard
import com.galvibex.android.core.model.assetleaderboard.AssetLeaderboardRanking
import com.galvibex.android.core.model.assetleaderboard.Reward
import com.galvibex.android.core.model.icon
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.BookmarkCard
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.Leaderboard1Colors
import com.galvibex.android.core.ui.compose.Leaderboard2Colors
import com.galvibex.android.core.ui.compose.Leaderboard3Colors
import com.galvibex.android.core.ui.compose.Timer
import com.galvibex.android.core.ui.compose.TimerType
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.textBody2
import com.galvibex.android.core.ui.theme.textBody3
import com.galvibex.android.core.ui.theme.textCaption1
import com.galvibex.android.core.ui.theme.textHeadline2
import com.galvibex.android.core.ui.theme.textHeadline3
import com.galvibex.android.core.ui.theme.textHeadline4
import com.galvibex.android.core.utils.DateUtils

/**
 * Draws one ranking outside the podium: avatar, then a flexible name and rank column, then the
 * reward at the row's far end.
 */
@Composable
fun AssetLeaderboard(ranking: AssetLeaderboardRanking) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Loads the user's photo asynchronously and clips it to a 40dp circle.
        Image(
            painter = rememberAsyncImagePainter(ranking.user.photo),
            contentDescription = "",
            modifier = Modifier.size(40.dp).clip(CircleShape)
        )

        // weight(1f) gives this column all the width that the avatar and the reward block leave
        // over, which pushes the reward block to the end edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The current profile is labelled with the localized "you" string; other users show
            // their short name.
            Text(
                text = if (ranking.user.isMyProfile) stringResource(R.string.text_you) else ranking.user.firstNameWithLastNameOneChar,
                color = colorResource(id = R.color.body_text_1),
                style = textCaption1
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the rank formatted by Utility.formatNumber with a trailing period.
                Text(
                    text = "${Utility.formatNumber(ranking.rank)}.",
                    color = colorResource(id = R.color.body_text_2),
                    style = textHeadline4
                )

                // A 24%-alpha white pill holds the ticket icon and count. Its padding is 2dp on
                // the start side and 8dp on the end, so the icon sits near the pill's edge while
                // the text gets more room.
                Row(
                    modifier = Modifier
                        .background(color = Color.White.copy(alpha = 0.24f), shape = RoundedCornerShape(24.dp))
                        .padding(start = 2.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The ticket icon URL comes from the icon extension imported from the core
                    // model, applied to ticketsCount.
                    Image(
                        painter = rememberAsyncImagePainter(ranking.ticketsCount.icon),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.FillBounds
                    )

                    Text(
                        text = ranking.ticketsCount.getValue(),
                        color = colorResource(id = R.color.body_text_1),
                        style = textHeadline4,
                    )
                }
            }
        }

        // Prefers the virtual token's icon and falls back to the asset pack's closed image. If
        // there is no reward, or both values are null, imageUrl is null and the painter receives
        // null.
        val imageUrl = ranking.reward?.virtualToken?.icon ?: ranking.reward?.assetPack?.closedImage
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = rememberAsyncImagePainter(imageUrl),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.FillBounds
            )

            // Uses the same label rule as the podium card, so a ranking shows the same reward text
            // in both places.
            Text(
                text = if (ranking.reward == null) {
                    "-"
                } else {
                    ranking.reward?.virtualToken?.getValue() ?: "1"
                },
                color = colorResource(id = R.color.body_text_1),
                style = textHeadline3,
            )
        }

    }
}

/**
 * Lists the reward for each rank band. When rewards is empty it returns before composing anything,
 * so no empty card is drawn.
 */
@Composable
fun AssetLeaderboardDistribution(leaderboard: AssetLeaderboard) {
    if (leaderboard.rewards.isEmpty()) {
        return
    }

    // Modifier order matters. The first 16dp padding is applied before background, so the tinted
    // box is inset from the screen edges. The padding after background insets the content inside
    // it. There is no top inner padding because the title's own 12dp top padding provides it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(Color.White.copy(alpha = 0.24f), RoundedCornerShape(16.dp))
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The leaderboard name is centred as the card's caption.
        Text(
            text = leaderboard.name,
            modifier = Modifier
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 8.dp),
            color = colorResource(id = R.color.body_text_1),
            style = textCaption1,
            textAlign = TextAlign.Center
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A divider is drawn before every reward except the first, so n rewards get n−1
            // dividers; for example, three rewards get two 1dp lines.
            leaderboard.rewards.forEachIndexed { index, reward ->
                if (index > 0) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(colorResource(id = R.color.body_bg_tr_4))
                    )
                }

                // index == 0 becomes isFirst, which gives the first reward its larger styling.
                AssetLeaderboardRewardRow(reward, index == 0)
            }
        }
    }
}

/**
 * Lays out one reward with the icon, rank text and "prize" label on the left and the prize image
 * and text on the right. When isFirst is true the image grows from 24dp to 32dp and the text uses
 * headline2. Both halves are then bottom-aligned instead of centred.
 */
@Composable
fun AssetLeaderboardRewardRow(reward: Reward, isFirst: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = if (isFirst) Alignment.Bottom else Alignment.CenterVertically
    ) {
        // Main Section
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The left icon is a fixed local drawable, the same for every reward.
            Image(
                painter = painterResource(id = R.drawable.img_lucky_draw_icon),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Crop
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = reward.rankText,
                    color = colorResource(id = R.color.main_text_primary),
                    style = textCaption1,
                )

                Text(
                    text = stringResource(R.string.text_prize),
                    color = colorResource(id = R.color.main_text_secondary),
                    style = textBody3,
                )
            }
        }

        // Prizes
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The prize image is fetched from reward.image, and its size follows isFirst.
            Image(
                painter = rememberAsyncImagePainter(reward.image),
                contentDescription = null,
                modifier = Modifier.size(if (isFirst) 32.dp else 24.dp),
                contentScale = ContentScale.Crop
            )

            Text(
                text = reward.prizeText,
                color = colorResource(id = R.color.main_text_primary),
                style = if (isFirst) textHeadline2 else textHeadline3
            )
        }
    }
}

/**
 * Draws one podium column. Rank 1 gets a 272dp slot, a 216dp card and gold. Rank 2 gets 235dp,
 * 183dp and silver. Any other rank, and a null ranking, gets 208dp, 150dp and bronze. The caller
 * supplies the modifier, normally a weight, so the slot width comes from the parent row.
 */
@Composable
fun AssetLeaderboardTop(ranking: AssetLeaderboardRanking?, modifier: Modifier) {
    // Total slot height minus card height is the space above the card where the avatar rises:
    // 272−216=56dp, 235−183=52dp and 208−150=58dp.
    val height = when (ranking?.rank) {
        1 -> 272.dp
        2 -> 235.dp
        else -> 208.dp
    }

    // The bookmark card's own height is bottom-aligned in the slot, so taller ranks raise the
    // card's top edge.
    val cardHeight = when (ranking?.rank) {
        1 -> 216.dp
        2 -> 183.dp
        else -> 150.dp
    }

    // The same highlight colour is used for the avatar border and the rank badge background.
    val highlightColor = colorResource(
        when (ranking?.rank) {
            1 -> R.color.leaderboard_bg_podium_gold_gradient_start
            2 -> R.color.leaderboard_bg_podium_silver_gradient_start
            else -> R.color.leaderboard_bg_podium_bronze_gradient_start
        }
    )

    // The Box keeps its height even when ranking is null, so an empty podium slot still takes its
    // share of the row.
    Box(
        modifier = modifier.height(height),
        contentAlignment = Alignment.TopStart
    ) {
        // With a null ranking only the empty sized Box is composed: no card, avatar or texts.
        if (ranking != null) {

            // Ranks other than 1 and 2, including any rank above 3, use the third-place gradient.
            val gradient = when (ranking.rank) {
                1 -> Leaderboard1Colors
                2 -> Leaderboard2Colors
                else -> Leaderboard3Colors
            }

            // The card is declared before the Column, so the Box draws the Column's avatar and
            // texts on top of it.
            BookmarkCard(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(cardHeight),
                gradientColors = gradient,
            )

            // The Column fills the slot and stops 34dp short of the bottom, so the ticket row sits
            // that far above the card's lower edge.
            Column(
                modifier = Modifier.fillMaxSize().padding(bottom = 34.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // USER PROFILE
                Box(
                    modifier = Modifier.width(72.dp).height(78.dp),
                    contentAlignment = Alignment.TopStart
                ) {

                    // PROFILE IMAGE
                    Image(
                        painter = rememberAsyncImagePainter(ranking.user?.photo),
                        contentDescription = "",
                        modifier = Modifier
                            .size(64.dp)
                            .align(Alignment.TopCenter)
                            .clip(CircleShape)
                            .border(2.8.dp, highlightColor, CircleShape)
                    )

                    // BADGE
                    Card(
                        modifier = Modifier.size(20.dp).align(Alignment.BottomCenter),
                        shape = CircleShape,
                        backgroundColor = highlightColor,
                        elevation = 4.dp
                    ) {
                        // The rank number sits in a 20dp badge at the bottom of a 78dp-high box
                        // whose 64dp avatar is at the top, so the badge overlaps the avatar's
                        // lower edge by 6dp (64+20−78).
                        Text(
                            text = ranking.rank.toString(),
                            textAlign = TextAlign.Center
                        )
                    }
                }

                // Same "you" rule as the list row, but in the secondary text colour.
                Text(
                    text = if (ranking.user.isMyProfile) stringResource(R.string.text_you) else ranking.user.firstNameWithLastNameOneChar,
                    color = colorResource(id = R.color.body_text_2),
                    style = textCaption1
                )

                // A full-width strip tinted at 8% alpha holds the reward, with its content
                // centred.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFF1F242B).copy(alpha = 0.08f))
                        .padding(start = 8.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Uses the same icon fallback as the list row: the token icon, then the
                        // asset pack's closed image, otherwise null.
                        val imageUrl = ranking.reward?.virtualToken?.icon ?: ranking.reward?.assetPack?.closedImage
                        Image(
                            painter = rememberAsyncImagePainter(imageUrl),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                            contentScale = ContentScale.Fit
                        )

                        // A reward without a virtual token counts as a single item and reads "1".
                        // A missing reward reads "-".
                        Text(
                            text = if (ranking.reward == null) {
                                "-"
                            } else {
                                ranking.reward?.virtualToken?.getValue() ?: "1"
                            },
                            color = colorResource(id = R.color.body_text_1),
                            style = textHeadline3,
                        )
                    }
                }

                // weight(1f) lets this Box take whatever height the Column has left, and
                // BottomCenter places the ticket count at the bottom of that space.
                Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Ticket icon and count for the podium entry, using Fit scaling here where
                        // the list row uses FillBounds.
                        Image(
                            painter = rememberAsyncImagePainter(ranking.ticketsCount.icon),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                            contentScale = ContentScale.Fit
                        )

                        Text(
                            text = ranking.ticketsCount.getValue(),
                            color = colorResource(id = R.color.body_text_1),
                            style = textHeadline4,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Places list index 1 on the left, index 0 in the centre and index 2 on the right. getOrNull
 * leaves an empty 208dp slot for each missing entry, so a two-item list keeps a blank right slot.
 * Bottom alignment lines up the podium bases, which makes the taller first-place column rise above
 * the others.
 */
@Composable
fun AssetLeaderboardTop3(list: ArrayList<AssetLeaderboardRanking>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Bottom,
    ) {
        AssetLeaderboardTop(list.getOrNull(1), modifier = Modifier.weight(1f))
        AssetLeaderboardTop(list.getOrNull(0), modifier = Modifier.weight(1f))
        AssetLeaderboardTop(list.getOrNull(2), modifier = Modifier.weight(1f))
    }
}

/**
 * Stacks the viewer's ranking card, the distribution, the podium and the remaining rows, then a
 * show-more button and 200dp of trailing blank space.
 */
@Composable
fun AssetLeaderboardList(leaderboard: AssetLeaderboard, list: ArrayList<AssetLeaderboardRanking>, onShowMore: () -> Unit, onRankingClick: () -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // onRankingClick is handed straight to the viewer's ranking card.
        AssetLeaderboardMyRanking(leaderboard, onRankingClick = onRankingClick)

        // Composes nothing when the leaderboard has no rewards.
        AssetLeaderboardDistribution(leaderboard)

        AssetLeaderboardTop3(list)

        // Draws only indices 3 and up, because the podium already shows the first three.
        AssetLeaderboardRest(list)

        // The show-more button appears only when there is at least one ranking; it forwards the
        // click to onShowMore.
        if (list.isNotEmpty()) {
            renderButton(
                text = stringResource(id = R.string.button_show_more),
                type = ButtonView.Type.TRANSPARENT,
                onClick = { onShowMore() }
            )
        }

        Spacer(modifier = Modifier.height(200.dp))
    }
}

/**
 * isTopFive is true only when the leaderboard is premium and Utility.isPremiumUser() returns
 * false. That flag, the leaderboard and the click callback all go to BottomSheetAnimatedContent.
 */
@Composable
fun AssetLeaderboardMyRanking(leaderboard: AssetLeaderboard, onRankingClick: () -> Unit) {
    val isTopFive = leaderboard.premium && !Utility.isPremiumUser()

    // Passing the same colour twice as the gradient gives the container a solid body_bg_3 fill
    // with no shadow.
    CardContainer(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        gradientColors = listOf(colorResource(R.color.body_bg_3), colorResource(R.color.body_bg_3)),
        elevation = 0.dp
    ) {
        // All content of the viewer's ranking card comes from BottomSheetAnimatedContent.
        BottomSheetAnimatedContent(isTopFive = isTopFive, leaderboard = leaderboard, onRankingClick = onRankingClick)
    }
}

/**
 * A second layout with a countdown, the title, a description, the podium and the rows from index 3
 * on, ending with 200dp of blank space. The countdown value is
 * DateUtils.diffFromNowMillis(endTimestamp), evaluated whenever this composes.
 */
@Composable
fun AssetLeaderboardRankingList(list: ArrayList<AssetLeaderboardRanking>, leaderboard: AssetLeaderboard) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Timer
        Timer(
            timeMillis = DateUtils.diffFromNowMillis(leaderboard.endTimestamp),
            timerType = TimerType.RED,
            labelText = stringResource(id = R.string.text_ends_in),
            modifier = Modifier.padding(top = 16.dp)
        )

        // Title
        Text(
            text = leaderboard.name,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = colorResource(id = R.color.body_text_1),
            style = textHeadline2,
            textAlign = TextAlign.Center
        )

        // Description
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The description is one sentence split into two strings with the entry-fee token icon
            // between them, so the icon appears inline in the text.
            Text(
                text = stringResource(id = R.string.text_collect_the_most),
                color = colorResource(id = R.color.body_text_2),
                style = textBody2
            )
            // The inline icon uses the entry-fee virtual token's icon at 20dp.
            Image(
                painter = rememberAsyncImagePainter(leaderboard.entryFeeVirtualToken.icon),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                contentScale = ContentScale.FillBounds
            )

            Text(
                text = stringResource(id = R.string.text_to_win_prizes),
                color = colorResource(id = R.color.body_text_2),
                style = textBody2
            )
        }

        // Uses the same podium as AssetLeaderboardList, so list order decides the slots here too.
        AssetLeaderboardTop3(list)

        // Repeats the row loop of AssetLeaderboardRest, but with only 24dp horizontal padding and
        // no vertical padding.
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Skips indices 0 to 2, which the podium above shows.
            list.forEachIndexed { index, ranking ->
                if (index >= 3) {
                    AssetLeaderboard(ranking = ranking)
                }
            }
        }

        Spacer(modifier = Modifier.height(200.dp))
    }
}

/**
 * Draws the rankings after the first three as AssetLeaderboard rows. A list of three or fewer
 * entries composes only the padded empty Column, which still takes 32dp of vertical padding.
 */
@Composable
fun AssetLeaderboardRest(list: List<AssetLeaderboardRanking>) {
    Column(
        modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        list.forEachIndexed { index, ranking ->
            if (index >= 3) {
                AssetLeaderboard(ranking = ranking)
            }
        }
    }
}
