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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextDisplay2Gold
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.compose.view.game.common.LoadMoreGames
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.view.button.ButtonView

import kotlinx.coroutines.flow.StateFlow

@Composable
fun ChooseFirstGame(
    loadMoreFn: (() -> Unit)?,
    onGameSelected: ((NewGame) -> Unit)?,
    games: StateFlow<ArrayList<NewGame>>,
    fullyLoaded: StateFlow<Boolean>,
    singleLocation: Boolean
) {
    // Collecting both flows as state recomposes the screen whenever a new list or loaded flag is
    // emitted.
    val gamesState = games.collectAsState()
    val fullyLoadedState = fullyLoaded.collectAsState()

    // Box children stack in order, so the 256dp gradient is drawn first and the content column
    // lies over it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.main_bg_23)),
        contentAlignment = Alignment.TopStart
    ) {
        // Background
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(256.dp)
                .background(brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF892F8F),
                        colorResource(R.color.main_bg_23)
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(0f, Float.POSITIVE_INFINITY)
                )
                )
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 80.dp)
        ) {
            Text(
                text = stringResource(R.string.text_play_your_first_game),
                style = getTextDisplay2Gold()
            )

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 100.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(if (singleLocation) 24.dp else 16.dp, Alignment.Top),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // With a single location, each game gets its own row with wider 24dp spacing.
                    // Otherwise games are paired two per row.
                    if (singleLocation) {
                        gamesState.value.forEach { game ->
                            FirstGame(onGameSelected, game)
                        }
                    } else {
                        // Two games per row
                        for (i in 0..<gamesState.value.size step 2) {
                            Row(
                                Modifier
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                                verticalAlignment = Alignment.Top
                            ) {
                                FirstGame(onGameSelected, gamesState.value[i])
                                // An odd count leaves the last row with one tile. For 5 games, i
                                // runs 0, 2, 4, and the row at i = 4 has no index 5, so this check
                                // keeps the read in range.
                                if (i + 1 < gamesState.value.size) {
                                    FirstGame(onGameSelected, gamesState.value[i + 1])
                                }
                            }
                        }
                    }
                    // The load-more item sits after the last tile inside the scroll column, so it
                    // shows at the end of the list. It is dropped once the fully-loaded flag turns
                    // true.
                    if (!fullyLoadedState.value) {
                        LoadMoreGames(onClick = { loadMoreFn?.invoke() })
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun FirstGame(
    onGameSelected: ((NewGame) -> Unit)?, game: NewGame,
) {
    // The click lambda is remembered per callback and game, so it is rebuilt only when one of them
    // changes.
    Box(
        modifier = Modifier
            .clickable(onClick = remember(onGameSelected, game) { { onGameSelected?.invoke(game) } })
            .size(144.dp)
            .background(colorResource(R.color.tr_bg_5), RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The image is clipped with the same 16dp radius as the tile background so their corners
        // line up.
        Image(
            painter = rememberAsyncImagePainter(model = game.image),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(16.dp)),
            contentScale = ContentScale.Crop,
        )

        // The play button and the whole tile both call the same callback. With a null callback,
        // neither click does anything.
        Button(
            Modifier
                .wrapContentSize()
                .align(Alignment.BottomEnd)
                .padding(end = 8.dp, bottom = 8.dp)
                .size(40.dp),
            "",
            ButtonView.Type.GREEN,
            ButtonView.Size.SMALL,
            icon = R.drawable.ic_play,
            onClick = remember(onGameSelected, game) { { onGameSelected?.invoke(game) } },

            )
    }
}
