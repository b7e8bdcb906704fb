/*
 * Draws a full-screen Compose dialog for a player with no lives, above a blocker Box that swallows
 * taps meant for the screen underneath. Inside one stacked Box it layers a background, a dark
 * overlay, a close button, a title, a centred lives badge with a next-life countdown, and two
 * actions at the bottom, in the order written. From Lives it reads only nextLiveAddedTimestamp.
 * The ad and shop state comes from Utility and AppController. User actions go out through Callback
 * as close(), playAd() and openShop(), and the function keeps no state of its own.
 */
package com.galvibex.android.app.compose.view.game

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextButton1
import com.galvibex.android.app.compose.style.getTextCaption2
import com.galvibex.android.app.compose.style.getTextDisplay2
import com.galvibex.android.app.compose.style.getTextDisplay2Gold
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.model.Lives
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView

import java.util.Locale

/**
 * The function emits two sibling roots, the touch blocker and the dialog Box, so a caller should
 * place it in a container that stacks them, such as a Box, for the dialog to cover the blocker.
 */
@Composable
fun OutOfLivesDialog(
    lives: Lives,
    callback: Callback,
) {
    // Consumes touches so they don't reach the content below the dialog
    Box(modifier = Modifier
        .fillMaxSize()
        .clickable(onClick = {}))

    // Later children of a Box draw on top of earlier ones, so the background has to stay first and
    // the overlay second for the overlay to tint only the image. The TopStart default matters only
    // for children without their own align.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // BACKGROUND
        Image(
            contentScale = ContentScale.Crop,
            painter = painterResource(R.drawable.loading_screen_no_logo),
            modifier = Modifier.fillMaxSize(),
            contentDescription = null
        )

        // OVERLAY
        Box(
            Modifier
                .fillMaxSize()
                .background(colorResource(R.color.tr_overlay_dark_1))
        )

        // CLOSE
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 52.dp, end = 20.dp)
                .clickable(onClick = { callback.close() }),
            contentAlignment = Alignment.TopStart
        ) {
            // The 8dp padding sits inside the clickable parent, so the tap area is the icon plus
            // 8dp on every side, not the bare icon.
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(8.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.icon_1))
            )
        }

        // TITLE
        Text(
            text = stringResource(id = R.string.text_out_of_lives),
            style = getTextDisplay2Gold(),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 80.dp)
                .wrapContentSize()
        )

        // CONTENT
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .offset(y = -20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // This image is drawn before the Column, so the badge and timer render over it. Both
            // are centred in the same Box, which the parent's offset shifts 20dp up.
            Image(
                painter = painterResource(id = R.drawable.img_sun_lives),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.Center)
            )

            // The top padding comes after align, so the 40dp is part of the size being centred.
            // The content therefore sits 20dp below the sun image's centre, which offsets the
            // parent's 20dp upward shift.
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center)
                    .padding(top = 40.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 0 Lives
                Box(
                    modifier = Modifier.size(128.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_lives_big),
                        contentDescription = null,
                        modifier = Modifier
                            .size(128.dp)
                            .align(Alignment.Center)
                    )
                    // The count is the fixed literal "0", not a value read from lives. The 68dp
                    // box is centred in 128dp, so it starts 30dp down, and the 12dp padding puts
                    // the text area 42dp from the badge top.
                    Text(
                        text = "0",
                        style = getTextDisplay2(),
                        color = colorResource(R.color.body_text_6),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .width(128.dp)
                            .height(68.dp)
                            .align(Alignment.Center)
                            .padding(top = 12.dp)
                    )
                }

                // Timer
                Row(
                    modifier = Modifier
                        .height(24.dp)
                        .wrapContentWidth()
                        .background(colorResource(R.color.main_bg_11), RoundedCornerShape(32.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.text_next_life),
                        color = colorResource(id = R.color.body_text_7),
                        style = getTextCaption2()
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_stopwatch),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(colorResource(R.color.body_text_6))
                    )
                    // A null nextLiveAddedTimestamp becomes an empty string before the call, so
                    // getRemainingText always gets a non-null String. Nothing here schedules
                    // recomposition, so the text changes only when the caller recomposes this
                    // composable.
                    Text(
                        text = DateUtils.getRemainingText(lives.nextLiveAddedTimestamp ?: "", true),
                        color = colorResource(id = R.color.body_text_6),
                        style = getTextCaption2()
                    )
                }
            }
        }

        // BUTTONS
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null icon is passed straight through as startIconRes, so when Utility.isAdFree()
            // returns true the button has no ad icon.
            val icon = if (!Utility.isAdFree()) {
                R.drawable.ic_rewarded_ad
            } else null

            // The state is DISABLED both when rewardedVideoHelper is null and when isReady2()
            // returns false, because of the == true comparison. onClick is wired to playAd()
            // either way, so whether a disabled button still fires depends on Button.
            Button(
                text = stringResource(id = R.string.text_play),
                type = ButtonView.Type.GREEN,
                startIconRes = icon,
                state = if (AppController.rewardedVideoHelper?.isReady2() == true) ButtonView.State.DEFAULT else ButtonView.State.DISABLED,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp),
                onClick = { callback.playAd() },
            )

            // Gives a fixed 16dp gap, because the Column's Arrangement.Top adds no spacing between
            // its children.
            androidx.compose.foundation.layout.Spacer(
                modifier = Modifier.height(16.dp)
            )

            // The clickable is on a full-width 56dp Box rather than on the Text, so the whole row
            // is the tap target for openShop().
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clickable(
                        onClick = { callback.openShop() }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Locale.ROOT applies locale-neutral case mapping, so the result does not change
                // with the device language, for example Turkish dotted and dotless i.
                Text(
                    text = stringResource(id = R.string.text_buy_more_lives).uppercase(Locale.ROOT),
                    style = getTextButton1(),
                    color = colorResource(R.color.cta_text_5),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
