/*
 * Renders the referral screen's invited-friends block. FriendsSection reads the referral info
 * result and the invited users, draws a heading with a count chip, then passes the users to
 * FriendsList, which composes one FriendItem row per user. The minimum activation level from the
 * referral settings is passed unchanged to every row. Each row also gets its own flag for whether
 * that user's status is ACTIVE, and both values go to LevelBadge. Rows sit in a plain Column, so
 * the block grows with the list instead of scrolling on its own.
 */
package com.galvibex.android.app.compose.view.referral

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.galvibex.android.app.R
import com.galvibex.android.app.client.rpc.response.GetInvitedUsersRpcResponse
import com.galvibex.android.app.client.rpc.response.GetReferralInfoRpcResponse
import com.galvibex.android.app.compose.style.getTextBody4
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextHeadline4

/**
 * Individual friend item with profile photo and status badge
 */
@Composable
private fun FriendItem(
    user: com.galvibex.android.app.client.rpc.response.GetInvitedUsersRpcResponse.InvitedUser,
    isActive: Boolean,
    level: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The outer 48dp circle holds a 46dp-tall inner circle aligned to its top, so a 2dp strip
        // of the darker fill stays visible along the bottom as a rim.
        Box(
            modifier = Modifier
                .size(48.dp)
                .shadow(2.dp, CircleShape)
                .clip(CircleShape)
                .background(Color(0xFFA69F7C)),
            contentAlignment = Alignment.TopStart
        ) {
            // avatar itself
            Box(
                modifier = Modifier
                    .width(48.dp)
                    .height(46.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFF2E6A9)),
                contentAlignment = Alignment.Center
            ) {
                // The 44dp photo circle is centered in the 48x46 inner circle, which leaves a thin
                // ring of the lighter fill around the photo (2dp at the sides, 1dp top and
                // bottom).
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(CircleShape),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Coil loads the photo asynchronously, and matchParentSize stretches it to the
                    // 44dp box. A null contentDescription means accessibility services skip the
                    // image.
                    Image(
                        painter = rememberAsyncImagePainter(user.user.photo),
                        contentDescription = null,
                        modifier = Modifier
                            .matchParentSize()
                            .clip(CircleShape)
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(12.dp))

        // weight(1f) gives the name column all the width left over after the avatar and spacer,
        // which pushes the badge to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Missing names become empty strings before trimming. For example, "Ann" with a null
            // last name gives "Ann " and then "Ann", while two nulls give " " and then "".
            val fullName = "${user.user.firstName ?: ""} ${user.user.lastName ?: ""}".trim()
            // An all-empty name falls back to a fixed label so the row never shows a blank line.
            val displayName = if (fullName.isEmpty()) "Unknown User" else fullName
            
            Text(
                text = displayName,
                color = colorResource(id = R.color.primary),
                style = getTextCaption1()
            )

            // A null nickname still renders, as "@unknown".
            val nickName = "@${user.user.nickName ?: "unknown"}"
            Text(
                text = nickName,
                color = colorResource(id = R.color.secondary),
                style = getTextBody4()
            )
        }

        // LevelBadge receives the shared level threshold and this user's activity flag.
        LevelBadge(level, isActive)
    }
}

/**
 * List of friend items without nested scrolling.
 */
@Composable
private fun FriendsList(
    level: Int,
    friends: List<com.galvibex.android.app.client.rpc.response.GetInvitedUsersRpcResponse.InvitedUser>
) {
    // Every friend is composed at once, with no lazy loading. This keeps the list usable inside a
    // parent that already scrolls.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only isActive varies per row. The level is the same for every friend.
        friends.forEach { friend ->
            FriendItem(
                user = friend,
                isActive = friend.status == GetInvitedUsersRpcResponse.InvitedUser.Status.ACTIVE,
                level = level
            )
        }
    }
}

/**
 * Friends header with count chip and the friends list. Renders nothing when list is empty.
 */
@Composable
fun FriendsSection(
    result: GetReferralInfoRpcResponse.Result?,
    friends: List<com.galvibex.android.app.client.rpc.response.GetInvitedUsersRpcResponse.InvitedUser>
) {
    // An empty list skips the whole section, heading and chip included, even if the result reports
    // invited users.
    if (friends.isEmpty()) return
    // The chip shows the server's invitedUsers total rather than friends.size, so the count can
    // differ from the number of rows. A null result shows 0.
    val totalFriends = result?.invitedUsers ?: 0
    // A missing result or missing settings falls back to level 0.
    val level = result?.settings?.referralMinimumGameLevelForActivation ?: 0

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.text_friends),
                    color = colorResource(id = R.color.primary),
                    style = getTextHeadline4()
                )

                // A 100dp corner radius exceeds half the chip's height, so the background is drawn
                // as a pill whatever the text size.
                Box(
                    modifier = Modifier
                        .background(
                            color = colorResource(id = R.color.tr_bg_6),
                            shape = RoundedCornerShape(100.dp)
                        )
                        .padding(horizontal = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = totalFriends.toString(),
                        color = colorResource(id = R.color.primary),
                        style = getTextHeadline4(),
                        textAlign = TextAlign.End
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // The same level value goes to every row through FriendsList.
            FriendsList(
                level = level,
                friends = friends
            )
        }
    }
}
