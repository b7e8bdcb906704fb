/*
 * Renders a bottom sheet that lists mining entries from MiningListViewModel, or an empty state
 * with notify and close actions when nothing can be shown. The main composable reads the loading
 * flag as observed state and reads the list and slot counts straight from the view model. It
 * splits the list into three disjoint groups and hands each group to addMiningItems, which appends
 * keyed rows to one LazyColumn in a fixed order. When loading has finished and no group has
 * entries, NoMiningEmptyState fills the body and NoMiningBottomPanel is laid over the bottom of
 * the sheet. That panel picks NotifyInfoCard or a notify button from the notification permission
 * state.
 */
package com.galvibex.android.app.compose.view.mining

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.galvibex.android.app.viewModel.MiningListViewModel
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.LoadingView
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextBody3
import com.galvibex.android.core.ui.theme.getTextHeadline3
import com.galvibex.android.core.ui.theme.getTextHeadline4
import com.galvibex.android.feature.mining.model.Mining

@Composable
fun MiningListBottomSheetContent(
    model: MiningListViewModel,
    activity: FragmentActivity,
    onMiningClick: (Mining) -> Unit,
    onNotifyClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // Starts as true, so the loading view shows until the LiveData delivers its first value.
    val isLoading: Boolean by model.isLoading.observeAsState(true)
    val miningList = model.miningList
    val maxSlots = model.maxSlots
    val usedSlots = model.usedSlots
    // True only when the list is empty or every entry is started, ended and not joined, which is
    // exactly the case where none of the three groups below gets an entry. Example: a single
    // unjoined entry that has started and ended gives true; adding one joined entry makes it
    // false.
    val isEmpty = miningList.none { it.isJoined || !it.hasStarted() || !it.hasEnded() }

    val context = LocalContext.current
    // The permission check is keyed on the context, so it runs once and its result is kept while
    // this composition keeps the same context. The panel's choice between the info card and the
    // notify button follows this cached value.
    val notifyOn = remember(context) {
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    // The three filters are disjoint. Joined entries go only to yourItems, even when not started.
    // Unjoined running entries go to availableItems and unjoined not-started ones to nextItems,
    // while unjoined ended ones go nowhere. Each filter is recomputed only when miningList changes
    // by equality, so start and end status is read at that moment.
    val availableItems = remember(miningList) {
        miningList.filter { !it.isJoined && it.hasStarted() && !it.hasEnded() }
    }
    val yourItems = remember(miningList) { miningList.filter { it.isJoined } }
    val nextItems = remember(miningList) { miningList.filter { !it.isJoined && !it.hasStarted() } }

    // Loads the sheet background drawable through Coil's async painter rather than
    // painterResource.
    val backImageRequest = ImageRequest.Builder(context)
        .data(R.drawable.custom_background_bottom_sheet)
        .build()
    val backgroundPainter = rememberAsyncImagePainter(backImageRequest)
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first so it sits behind all other content; it is cropped to fill the sheet and
        // clipped to 32dp rounded corners at the top only.
        Image(
            painter = backgroundPainter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp, top = 16.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The close control is an Android view built from the activity by
                // closePanelButtonFactory, aligned to the end with 16dp top and end padding.
                AndroidView(factory = closePanelButtonFactory(activity))
            }

            // Loading is checked before emptiness, so an empty list during loading shows the 600dp
            // loading view and not the empty state.
            if (isLoading) {
                LoadingView(modifier = Modifier
                    .fillMaxWidth()
                    .height(600.dp))
            } else if (isEmpty) {
                NoMiningEmptyState()
            } else {
                // The order of the three calls sets the section order: available, then joined,
                // then upcoming. The 60dp bottom content padding lets the last row scroll up away
                // from the sheet's bottom edge.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxSize()
                        .padding(horizontal = 24.dp),
                    contentPadding = PaddingValues(bottom = 60.dp)
                ) {
                    addMiningItems(
                        this,
                        availableItems,
                        maxSlots,
                        usedSlots,
                        onMiningClick
                    )
                    addMiningItems(
                        this,
                        yourItems,
                        maxSlots,
                        usedSlots,
                        onMiningClick
                    )
                    addMiningItems(
                        this,
                        nextItems,
                        maxSlots,
                        usedSlots,
                        onMiningClick
                    )
                }
            }
        }

        // Uses the same condition as the empty branch. It is placed after the Column inside the
        // Box so it draws on top, aligned to the bottom centre.
        if (!isLoading && isEmpty) {
            NoMiningBottomPanel(
                modifier = Modifier.align(Alignment.BottomCenter),
                onNotifyClick = onNotifyClick,
                onCloseClick = onCloseClick,
                notificationsEnabled = notifyOn
            )
        }
    }
}

/**
 * The caller's modifier is applied to the outer Column, which is how the sheet aligns this panel
 * to its bottom centre.
 */
@Composable
fun NoMiningBottomPanel(
    notificationsEnabled: Boolean,
    onNotifyClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A 16dp strip in the tab bar colour above the button column, so both parts share one
        // background.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(colorResource(com.galvibex.android.app.R.color.navigation_bg_tabbar))
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(com.galvibex.android.app.R.color.navigation_bg_tabbar))
                .padding(top = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // When notifications are already granted, the panel only informs. Otherwise it offers
            // the primary notify button, whose click is passed out through onNotifyClick.
            if (notificationsEnabled) {
                NotifyInfoCard()
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    renderButton(
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(id = com.galvibex.android.core.ui.R.string.button_notify_me),
                        type = ButtonView.Type.PRIMARY,
                        onClick = onNotifyClick
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The close button is shown in both cases, 8dp below the info card or the notify
                // button.
                renderButton(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.text_close),
                    type = ButtonView.Type.SECONDARY,
                    onClick = onCloseClick
                )
            }
        }
    }
}

/**
 * Full-width, start-aligned headline text with 24dp above and 8dp below.
 */
@Composable
fun SectionHeader(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 8.dp),
        color = colorResource(id = com.galvibex.android.app.R.color.body_text_1),
        textAlign = TextAlign.Start,
        style = getTextHeadline4()
    )
}

/**
 * Not a composable itself: it appends rows to the given LazyListScope, so all groups share one
 * list and one scroll state. Keys come from identifier and must be unique across every call, since
 * Compose throws on duplicate keys within one lazy list. The disjoint filters keep an entry from
 * being added twice. The nullable maxSlots is passed unchanged, along with usedSlots, to every
 * row.
 */
fun addMiningItems(
    scope: LazyListScope,
    miningList: List<Mining>,
    maxSlots: Int?,
    usedSlots: Int,
    onMiningClick: (Mining) -> Unit
) {
    scope.items(
        count = miningList.size,
        key = { index -> miningList[index].identifier },
        itemContent = { index ->
            val mining = miningList[index]
            MiningListItemMain(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.5.dp, bottom = 10.5.dp),
                mining = mining,
                maxSlots = maxSlots,
                usedSlots = usedSlots,
                clickHandler = onMiningClick
            )
        }
    )
}

/**
 * Shows a full-width cropped gears image, then a headline and a secondary line, each centred with
 * 24dp side padding.
 */
@Composable
fun NoMiningEmptyState() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp, bottom = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val painter = painterResource(id = R.drawable.img_gears)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.height(40.dp))

        Text(
            text = stringResource(id = R.string.text_currently_there_is_no_mining_activity),
            modifier = Modifier.padding(horizontal = 24.dp),
            style = getTextHeadline3().copy(
                color = colorResource(id = com.galvibex.android.app.R.color.body_text_1)
            ),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(6.dp))

        Text(
            text = stringResource(id = R.string.text_it_is_expected_to_commence_soon),
            modifier = Modifier.padding(horizontal = 24.dp),
            style = getTextBody3().copy(
                color = colorResource(id = com.galvibex.android.app.R.color.body_text_2)
            ),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun NotifyInfoCard() {
    // Modifier order matters here. The first padding is an outer 24dp margin, clip and background
    // then draw the rounded card inside it, and the last padding insets the content by 16dp
    // horizontally and 8dp vertically.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(id = com.galvibex.android.app.R.color.body_bg_14))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(id = R.string.text_we_will_notify_you_when_the_mining_event_takes_place),
                style = getTextBody3().copy(
                    color = colorResource(id = com.galvibex.android.app.R.color.body_text_8)
                )
            )
        }
    }
}
