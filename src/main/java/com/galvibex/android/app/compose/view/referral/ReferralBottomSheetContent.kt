/*
 * Builds the Compose content of the referral bottom sheet from an optional referral RPC result, in
 * one of two layouts chosen by showInfo. In info mode the sheet gets rounded top corners, its own
 * close button that calls onCloseClick, and a call-to-action section pinned to the bottom.
 * Otherwise, when an activity is given, a header whose close icon finishes that activity sits
 * above the list. Both layouts share a LazyColumn that shows the description section and then
 * whatever referralItems adds. LevelBadge draws a level number on a gradient card, and
 * StatusIndicator is a preview card.
 */
package com.galvibex.android.app.compose.view.referral

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.client.rpc.response.GetReferralInfoRpcResponse
import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.core.ui.compose.getGradientEndColorRes
import com.galvibex.android.core.ui.compose.getGradientStartColorRes
import com.galvibex.android.app.compose.view.common.CardContainer
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.view.button.ButtonView
import kotlin.collections.listOf

/**
 * Composable content for the referral bottom sheet.
 */
@Composable
fun ReferralBottomSheetContent(
    result: GetReferralInfoRpcResponse.Result?,
    statusBarHeight: List<Color>,
    onInviteClick: () -> Unit,
    onShareClick: () -> Unit,
    onCopyCodeClick: () -> Unit,
    onCloseClick: () -> Unit,
    showInfo: Boolean,
    activity: FragmentActivity?
) {
    // Writes the "show_referral_info" preference as false each time this function composes, before
    // any layout is built.
    PrefsUtils.setBoolean("show_referral_info", false)
    val listState = rememberLazyListState()
    // One three-stop vertical gradient serves both layouts; only the shape and the top padding
    // differ between them.
    val nestedGradientBackground = Brush.verticalGradient(
        colors = listOf(
            colorResource(id = R.color.nav_bg_top_bar),
            colorResource(id = R.color.nav_bg_center_color),
            colorResource(id = R.color.nav_bg_tab_bar)
        )
    )

    Box(
        modifier = if (showInfo) {
            // Info mode leaves a 32dp gap above the sheet and rounds its top corners by 24dp.
            Modifier
                .fillMaxWidth()
                .padding(top = 32.dp, start = 0.dp, end = 0.dp, bottom = 0.dp)
                .background(
                    brush = nestedGradientBackground,
                    shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                )
        } else {
            Modifier
                .fillMaxWidth()
                .background(
                    brush = nestedGradientBackground,
                    shape = androidx.compose.ui.graphics.RectangleShape
                )
        },
        contentAlignment = Alignment.TopStart
    ) {
        // The header needs an activity to finish, so with a null activity the non-info layout
        // shows no close control.
        if (!showInfo && activity != null) {
            ReferralHeader(
                activity = activity, onCloseClick = onCloseClick, showInfo = showInfo
            )
        }
        // In info mode the 160dp bottom padding keeps the end of the list out from under the CTA
        // section, which the Box draws over this Column at its bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = if (showInfo) 160.dp else 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (showInfo) {
                // Close button at top
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // RoundedCornerShape(100) rounds each corner by 100 percent, making this 32dp
                    // tap target a circle filled with the primary colour at 10% alpha.
                    Box(
                        modifier = Modifier
                            .padding(16.dp)
                            .size(32.dp)
                            .background(
                                color = colorResource(R.color.primary).copy(alpha = 0.1f),
                                shape = RoundedCornerShape(100)
                            )
                            .clickable { onCloseClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = null,
                            modifier = Modifier
                                .size(21.33.dp),
                            colorFilter = ColorFilter.tint(color = colorResource(R.color.primary))
                        )
                    }
                }
            }
            // weight(1f) gives the list whatever height the Column has left after the optional
            // 64dp close row. The non-info top padding of 104dp equals the header height, 64dp
            // plus its 40dp top padding, so the first item starts below the header. The interop
            // connection passes scroll deltas on to a View-system nested scrolling parent.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        top = if (showInfo) 0.dp else 104.dp
                    )
                    .nestedScroll(rememberNestedScrollInteropConnection()),
                state = listState, verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                item {
                    ReferralDescriptionSection(result = result)
                }
                // referralItems also receives showInfo and the colour list, so the items it adds
                // can depend on the layout.
                referralItems(
                    result = result,
                    onShareClick = onShareClick,
                    statusBarHeight = statusBarHeight,
                    onCopyCodeClick = onCopyCodeClick,
                    showInfo = showInfo
                )
            }
        }
        if (showInfo) {
            // A missing result or missing settings counts as the daily limit not being reached.
            ReferralCTASection(
                modifier = Modifier.align(alignment = Alignment.BottomCenter),
                isLimitReached = result?.settings?.todayReferralRewardLimitReached
                    ?: false,
                onInviteClick = onInviteClick,
                onShareClick = onShareClick
            )
        }
    }
}

/**
 * Header shown above the referral list when the sheet is not in info mode.
 */
@Composable
private fun ReferralHeader(
    activity: FragmentActivity,
    onCloseClick: () -> Unit,
    showInfo: Boolean
) {
    val topPadding = 40.dp
    // zIndex(1f) draws this header above the Column that follows it in the parent Box, where the
    // two overlap. With showInfo false the height is 64dp + 40dp = 104dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp + if (showInfo) 0.dp else topPadding)
            .zIndex(1f)
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(
                    top = if (showInfo) 0.dp else topPadding,
                    end = if (showInfo) 16.dp else 0.dp
                )
                .wrapContentSize()
        ) {
            // The close icon is a classic ImageView. Its factory runs once, so the listener keeps
            // the activity given at first composition and finishes it directly instead of calling
            // onCloseClick.
            AndroidView(
                factory = { context ->
                    ImageView(context).apply {
                        setImageResource(R.drawable.ic_close)
                        setOnClickListener { activity.finish() }
                    }
                },
                modifier = Modifier.wrapContentSize()
            )
        }
    }
}

/**
 * Explains the referral rules, including the game level a friend must reach.
 */
@Composable
private fun ReferralDescriptionSection(result: GetReferralInfoRpcResponse.Result?) {
    // Falls back to level 10 when result or its settings is null; for example, a null result shows
    // "10" in the badge.
    val minimumLevel = result?.settings?.referralMinimumGameLevelForActivation ?: 10
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.text_invite_friends_and_earn_rewards_when),
            color = colorResource(R.color.primary),
            textAlign = TextAlign.Center,
            style = getTextBody2()
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.text_they_reach),
                color = colorResource(R.color.primary),
                textAlign = TextAlign.Center,
                style = getTextBody2()
            )
            // The rule badge is always drawn active, in the green gradient.
            LevelBadge(level = minimumLevel, isActive = true)
        }
    }
}

/**
 * Badge with the given level; active badges use the green button gradient.
 */
@Composable
fun LevelBadge(level: Int, isActive: Boolean) {
    // Active badges take the start and end colours of the green button type's gradient. Inactive
    // badges pass the same main_bg_3 colour twice, so CardContainer gets two colours in both cases
    // but the inactive fill has no visible gradient.
    val colors = if (isActive) {
        val type = ButtonView.Type.GREEN
        listOf(
            colorResource(type.getGradientStartColorRes()),
            colorResource(type.getGradientEndColorRes())
        )
    } else {
        listOf(
            colorResource(R.color.main_bg_3),
            colorResource(R.color.main_bg_3)
        )
    }
    CardContainer(colors = colors) {
        Text(
            text = level.toString(),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            color = colorResource(R.color.primary),
            style = getTextBody2()
        )
    }
}

@Preview
@Composable
fun StatusIndicator() {
    // Card with a fixed 56dp height, 16dp corners, a fixed ARGB background and 4dp elevation,
    // holding no content. @Preview lets the IDE render it without running the app.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = Color(0xFF341E05),
        elevation = 4.dp
    ) {
    }
}
