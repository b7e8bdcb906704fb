/*
 * Shows a full-screen game picker that lists the games from a StateFlow, offers a load-more
 * control, and gives back and close actions. The game list and the loading flag are collected as
 * Compose state, so the screen recomposes whenever either flow emits a new value. Layers are
 * stacked in a Box: a background image, the scrolling content, a fixed bottom bar, and an optional
 * close button on top. All actions go to the caller's callbacks, and the only state held here is
 * the scroll position.
 */
package com.galvibex.android.app.compose.view.game

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextButton1
import com.galvibex.android.app.compose.style.getTextDisplay2
import com.galvibex.android.app.compose.view.game.common.LoadMoreGames
import com.galvibex.android.app.model.NewGame

import kotlinx.coroutines.flow.StateFlow

/**
 * The caller owns all data and actions; showCloseButton defaults to true, so the top-right close
 * button shows unless it is turned off.
 */
@Composable
internal fun ChangeGameDialog(
    onLoadMore: () -> Unit,
    onGameClick: (NewGame) -> Unit,
    onClose: () -> Unit,
    games: StateFlow<ArrayList<NewGame>>,
    isLoading: StateFlow<Boolean>,
    showCloseButton: Boolean = true,
) {
    // collectAsState subscribes to each flow, and reading .value during composition makes the list
    // and the load-more control update when the flows emit.
    val gamesState = games.collectAsState()
    val loadingState = isLoading.collectAsState()

    // Children draw in order, so each later element covers earlier ones: the background, then the
    // content, then the bottom bar, then the close button.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(R.color.nav_bg_tab_bar))
    ) {
        val context = LocalContext.current
        // Coil loads the drawable resource asynchronously, and Crop scales it to fill the whole
        // screen, cutting off any overflow.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context)
                    .data(R.drawable.custom_background_bottom_sheet)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.text_change_your_game),
                color = colorResource(R.color.primary),
                style = getTextDisplay2(),
            )

            // The 125dp bottom padding matches the height of the bottom bar, so the last items can
            // scroll up above the bar instead of staying hidden under it. Because this is a plain
            // scrolling Column, every game entry is composed at once.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 40.dp, bottom = 125.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.Top),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each game gets its own entry, and that entry passes the tapped game to
                // onGameClick.
                for (i in gamesState.value) {
                    GameMiniMiniMissions(
                        callback = onGameClick,
                        game = i
                    )
                }
                // Load-more shows only while isLoading is false, so it disappears during a load
                // and returns when the flow emits false. It also shows when the list is empty.
                if (!loadingState.value) {
                    LoadMoreGames(onClick = { onLoadMore() }, colorRes = R.color.primary)
                }
            }
        }

        // The bar is 125dp tall and uses the screen's base colour, so scrolled content passing
        // beneath it is hidden. Its 16dp top padding moves the back button down from the bar's top
        // edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(125.dp)
                .background(colorResource(R.color.nav_bg_tab_bar))
                .align(Alignment.BottomCenter)
                .padding(top = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The clickable comes before height, so the whole 56dp-high, full-width row responds
            // to taps.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClose() }
                    .height(56.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.button_back).uppercase(),
                    color = colorResource(R.color.cta_text_1),
                    style = getTextButton1(),
                )
            }
        }

        // This button and the back button both call onClose, so hiding this one still leaves the
        // back button as a way out.
        if (showCloseButton) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 60.dp, end = 24.dp)
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.tr_bg_6))
                    .clickable { onClose() },
                contentAlignment = Alignment.TopStart
            ) {
                // The 5dp padding inside the 32dp circle leaves a 22dp icon, tinted with the
                // primary colour.
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(5.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.primary))
                )
            }
        }

    }
}
