/*
 * Builds the scrollable body of a profile bottom sheet in Jetpack Compose: a close button, the
 * user's avatar and name, optional guest and rating cards, a card of three setting switches, a
 * card of link rows, and the app version. The entry composable holds no app state of its own.
 * Every value arrives as a parameter and every tap or toggle goes straight up through a callback,
 * so the caller owns the state and must recompose with new values for switches and flags to
 * change. Scrolling runs through a ScrollPriorityConnection tied to the same ScrollState the
 * column scrolls with, and a thanks-for-rating toast sits over the bottom of the sheet.
 */
package com.galvibex.android.feature.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galvibex.android.app.compose.view.rating.ThanksForRatingToast
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.CircleCloseButton
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.core.ui.theme.getTextBody1
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextHeadline2

/**
 * Uses a Box as the root so the rating toast can overlap the scrolling column. Sections appear in
 * a fixed order. isGuest both adds the save-progress card and is passed on to LinksSection, while
 * showRating alone decides whether the rating card is composed.
 */
@Composable
fun ProfileBottomSheetContent(
    userName: String,
    userAvatarUrl: String?,
    isGuest: Boolean,
    selectedLanguage: String,
    appVersion: String,
    soundEnabled: Boolean,
    vibrationEnabled: Boolean,
    pushEnabled: Boolean,
    showThanksForRating: Boolean,
    showRating: Boolean,
    canSaveProgress: Boolean,
    onCloseClick: () -> Unit,
    onEditProfileClick: () -> Unit,
    onSaveProgressClick: () -> Unit,
    onSubmitRating: (rating: Int) -> Unit,
    onSoundToggle: (Boolean) -> Unit,
    onVibrationToggle: (Boolean) -> Unit,
    onPushToggle: (Boolean) -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsOfUseClick: () -> Unit,
    onSubscriptionsClick: () -> Unit,
    onSupportAndInfoClick: () -> Unit,
    onAboutCompanyClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
    onThanksToastDismiss: () -> Unit,
    onRateClick: () -> Unit,
    onLanguageChipClick: () -> Unit,
    onBanClick: () -> Unit,
    onBackClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    onLanguageSelected: (String) -> Unit
) {
    // The connection and the verticalScroll below share this one instance, and the connection
    // reads its value to decide whether to intercept downward scrolls, so both must use the same
    // object.
    val scrollState = rememberScrollState()
    // This scope is tied to this composition and is cancelled when the sheet leaves it; the
    // connection uses it to launch the scroll-to-top animation.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on both inputs, so the same connection object is reused across recompositions and
    // rebuilt only if the state or the scope changes.
    val nestedScrollConnection = remember(scrollState, coroutineScope) {
        ScrollPriorityConnection(scrollState = scrollState, coroutineScope = coroutineScope)
    }

    // Clipping before the background confines the gradient to a shape with 24dp rounded top
    // corners and square bottom corners.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(
                shape = RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 24.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp,
                )
            )
            .background(
                brush = Brush.verticalGradient(colors = getBottomSheetGradientColors())
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // nestedScroll comes before verticalScroll, which makes the connection the nested-scroll
        // parent of the scrollable so it receives the column's scroll and fling events. The bottom
        // padding comes after verticalScroll, so its 80dp belongs to the scrolled content below
        // the last item.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection)
                .verticalScroll(state = scrollState)
                .padding(bottom = 80.dp)
        ) {
            TopBar(onCloseClick = onCloseClick)

            // spacedBy puts 12dp only between children, never before the first or after the last.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                UserProfileSection(
                    userName = userName,
                    userAvatarUrl = userAvatarUrl,
                    onEditProfileClick = onEditProfileClick,
                )

                // Only guests get the save-progress card.
                if (isGuest) {
                    SaveProgressCard(
                        onSaveProgressClick = onSaveProgressClick,
                    )
                }

                if (showRating) {
                    // The wrapper lambda is remembered on both callbacks, so its identity stays
                    // stable across recompositions until either one changes. It reports the tap
                    // through onRateClick first, then passes the rating to onSubmitRating.
                    RatingCardSection(
                        selectedLanguage = selectedLanguage,
                        onSubmitRating = remember(onRateClick, onSubmitRating) {
                            { rating: Int ->
                                onRateClick()
                                onSubmitRating(rating)
                            }
                        },
                    )
                }

                SettingsSection(
                    soundEnabled = soundEnabled,
                    vibrationEnabled = vibrationEnabled,
                    pushEnabled = pushEnabled,
                    onSoundToggle = onSoundToggle,
                    onVibrationToggle = onVibrationToggle,
                    onPushToggle = onPushToggle,
                )

                LinksSection(
                    isGuest = isGuest,
                    onPrivacyPolicyClick = onPrivacyPolicyClick,
                    onTermsOfUseClick = onTermsOfUseClick,
                    onSubscriptionsClick = onSubscriptionsClick,
                    onSupportAndInfoClick = onSupportAndInfoClick,
                    onAboutCompanyClick = onAboutCompanyClick,
                    onLogoutClick = onLogoutClick,
                    onDeleteAccountClick = onDeleteAccountClick,
                )

                // With the column's 12dp gap on each side, this spacer puts 12 + 24 + 12 = 48dp
                // between the links card and the version line.
                Spacer(modifier = Modifier.height(24.dp))

                // appVersion is filled into the formatted string resource, and the text is centred
                // across the full width.
                Text(
                    text = stringResource(R.string.text_app_version_x, appVersion),
                    color = colorResource(R.color.body_text_2),
                    style = getTextCaption1(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                )

                // This is the last child, so only one 12dp gap comes before it. Together with the
                // outer 80dp bottom padding, it leaves 12 + 40 + 80 = 132dp of scrollable space
                // below the version text.
                Spacer(modifier = Modifier.height(40.dp))
            }
        }

        // Declared after the column inside the Box, so it draws on top of the scrolling content,
        // pinned to the bottom centre. The arguments are positional (modifier, dismiss callback,
        // then showThanksForRating), so they must stay in the order the toast's signature expects.
        ThanksForRatingToast(
            Modifier.align(Alignment.BottomCenter),
            onThanksToastDismiss,
            showThanksForRating,
        )
    }
}

/**
 * A fixed 64dp strip whose 16dp padding on every side leaves a 32dp-high area for the close button
 * at the top start.
 */
@Composable
private fun TopBar(
    onCloseClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        CircleCloseButton(onClick = onCloseClick)
    }
}

/**
 * The name column's weight takes all the width the two fixed-size boxes leave, which pushes the
 * edit button to the end of the row.
 */
@Composable
private fun UserProfileSection(
    userName: String,
    userAvatarUrl: String?,
    onEditProfileClick: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The outer 64dp circle is filled with body_bg_tr_6. Its 3dp padding leaves 64 - 2 × 3 =
        // 58dp inside, so the inner 58dp image circle shows a 3dp ring of that colour around the
        // avatar.
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape)
                .background(color = colorResource(id = R.color.body_bg_tr_6))
                .padding(3.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                modifier = Modifier
                    .size(58.dp)
                    .clip(CircleShape),
                contentAlignment = Alignment.TopStart,
            ) {
                // A null URL shows the bundled placeholder. Any non-null value goes to Coil's
                // AsyncImage, which loads it asynchronously and crops it to fill the circle.
                if (userAvatarUrl != null) {
                    AsyncImage(
                        model = userAvatarUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.ic_avatar_placeholder),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = userName,
                color = colorResource(id = R.color.main_text_primary),
                style = getTextHeadline2(),
            )
        }

        // bounceClick is applied after clip and background, so the tappable area is the 32dp
        // circle. This edit icon is the only icon in the file with a content description.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(color = colorResource(id = R.color.body_bg_tr_6))
                .bounceClick(onClick = onEditProfileClick),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_edit),
                contentDescription = stringResource(id = R.string.text_edit),
                modifier = Modifier.size(22.dp),
                tint = colorResource(id = R.color.main_text_primary),
            )
        }
    }
}

@Composable
private fun SaveProgressCard(
    onSaveProgressClick: () -> Unit,
) {
    CardContainer(
        modifier = Modifier.fillMaxWidth(),
        colors = listOf(
            colorResource(id = R.color.body_bg_3),
            colorResource(id = R.color.body_bg_3),
        ),
    ) {
    }
}

@Composable
private fun RatingCardSection(
    selectedLanguage: String,
    onSubmitRating: (rating: Int) -> Unit,
) {
    // Because it is held by remember, the value starts at 5 and survives recomposition. It starts
    // again at 5 whenever the card leaves composition, for example when showRating turns false.
    val selectedRating = remember { mutableIntStateOf(5) }

    CardContainer(
        modifier = Modifier.fillMaxWidth(),
        colors = listOf(
            colorResource(id = R.color.body_bg_3),
            colorResource(id = R.color.body_bg_3),
        ),
        horizontalPadding = 0.dp,
    ) {
    }
}

/**
 * Pairs each switch with its flag and callback: notifications with pushEnabled, sounds with
 * soundEnabled, vibration with vibrationEnabled. The row order differs from the parameter order.
 */
@Composable
private fun SettingsSection(
    soundEnabled: Boolean,
    vibrationEnabled: Boolean,
    pushEnabled: Boolean,
    onSoundToggle: (Boolean) -> Unit,
    onVibrationToggle: (Boolean) -> Unit,
    onPushToggle: (Boolean) -> Unit,
) {
    CardContainer(
        modifier = Modifier.fillMaxWidth(),
        colors = listOf(
            colorResource(id = R.color.body_bg_3),
            colorResource(id = R.color.body_bg_3),
        ),
    ) {
        // The card's rows (the section's body was missing): notifications, sounds,
        // vibration, a divider between rows.
        Column(modifier = Modifier.padding(12.dp)) {
            SettingsRow(R.drawable.ic_notification_bell, stringResource(R.string.text_notifications), pushEnabled, onPushToggle)
            LinkDivider()
            SettingsRow(R.drawable.ic_sound_on, stringResource(R.string.text_sounds), soundEnabled, onSoundToggle)
            LinkDivider()
            SettingsRow(R.drawable.ic_vibration, stringResource(R.string.text_vibration), vibrationEnabled, onVibrationToggle)
        }
    }
}

/**
 * The row is controlled: the Switch shows only the checked value passed in and reports flips
 * through onCheckedChange. The toggle therefore changes visibly only once the caller recomposes
 * with the new value.
 */
@Composable
private fun SettingsRow(
    iconRes: Int,
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // SpaceBetween pushes the switch to the end and keeps the icon and label grouped at the start.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Icon tile: a 24dp rounded square in dark_gunmetal with a 16dp white icon, the same
            // tile LinkRow draws.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(color = colorResource(id = R.color.dark_gunmetal)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.White,
                )
            }

            Text(
                text = text,
                color = colorResource(id = R.color.dark_gunmetal),
                style = getTextBody1(),
            )
        }

        // The thumb is white in both states, so only the track tells them apart: a literal colour
        // when checked and gray when unchecked.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = Color(0xFF30D158),
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Color.Gray,
            ),
        )
    }
}

/**
 * This divider is indented 32dp at the start only, unlike LinkDivider's 12dp on both sides.
 */
@Composable
private fun SettingsDivider() {
    Divider(
        modifier = Modifier.padding(start = 32.dp),
        color = colorResource(id = R.color.stroke_outline_4),
        thickness = 2.dp,
    )
}

/**
 * Delete account is shown to guests as well as signed-in users. A divider comes before every row
 * after the first, giving six dividers across seven rows for a signed-in user and five across six
 * rows for a guest.
 */
@Composable
private fun LinksSection(
    isGuest: Boolean,
    onPrivacyPolicyClick: () -> Unit,
    onTermsOfUseClick: () -> Unit,
    onSubscriptionsClick: () -> Unit,
    onSupportAndInfoClick: () -> Unit,
    onAboutCompanyClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
) {
    CardContainer(
        modifier = Modifier.fillMaxWidth(),
        colors = listOf(
            colorResource(id = R.color.body_bg_3),
            colorResource(id = R.color.body_bg_3),
        ),
    ) {
        // The card's rows (the section's body was missing), a divider above each row
        // after the first; guests get no logout row.
        Column(modifier = Modifier.padding(vertical = 4.dp)) {
            LinkRow(R.drawable.ic_privacy_policy_2, stringResource(R.string.text_privacy_policy), onPrivacyPolicyClick)
            LinkDivider()
            LinkRow(R.drawable.ic_terms_and_condition_2, stringResource(R.string.text_terms_of_use), onTermsOfUseClick)
            LinkDivider()
            LinkRow(R.drawable.ic_restore_purchase, stringResource(R.string.text_subscriptions), onSubscriptionsClick)
            LinkDivider()
            LinkRow(R.drawable.ic_faqs, stringResource(R.string.text_support_and_info), onSupportAndInfoClick)
            LinkDivider()
            LinkRow(R.drawable.ic_logo_small, stringResource(R.string.text_about_company), onAboutCompanyClick)
            // The logout row's divider sits inside the branch, so a guest never gets two dividers
            // next to each other.
            if (!isGuest) {
                LinkDivider()
                LinkRow(R.drawable.ic_logout, stringResource(R.string.text_logout), onLogoutClick)
            }
            LinkDivider()
            LinkRow(R.drawable.ic_trash, stringResource(R.string.text_delete_account), onDeleteAccountClick)
        }
    }
}

/**
 * A full-width tappable row made of an icon tile, a label and a trailing arrow.
 */
@Composable
private fun LinkRow(
    iconRes: Int,
    text: String,
    onClick: () -> Unit,
) {
    // bounceClick comes before the padding, so the 12dp padding lies inside the clickable area and
    // a tap anywhere on the padded row fires onClick.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth()
            .bounceClick(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 12.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(color = colorResource(id = R.color.dark_gunmetal)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.White,
                )
            }

            Text(
                text = text,
                color = colorResource(id = R.color.dark_gunmetal),
                style = getTextBody1(),
            )
        }

        // The arrow has no content description; the label text carries the row's meaning.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right_small),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = R.color.dark_gunmetal),
        )
    }
}

/**
 * The 12dp horizontal inset matches LinkRow's 12dp horizontal padding, so the line starts and ends
 * where the rows' content does.
 */
@Composable
private fun LinkDivider() {
    Divider(
        modifier = Modifier.padding(horizontal = 12.dp),
        color = colorResource(id = R.color.stroke_outline_4),
        thickness = 2.dp,
    )
}
