/*
 * Draws a tappable horizontal strip holding one pack button per DailyPack, in list order.
 * DailyPacks sizes and centres the strip and handles the tap for the whole strip, then hands each
 * item's fields to PackButton. PackButton stacks a disabled green rounded background, a pack image
 * lifted above it and, for locked items, a grey lock icon.
 */
package com.galvibex.android.app.compose.view.play

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.common.ButtonBackground
import com.galvibex.android.app.ui.common.button.clickEffect
import com.galvibex.android.app.view.button.ButtonView

@Composable
fun DailyPacks(list: ArrayList<DailyPack>, modifier: Modifier = Modifier, onClick: (()-> Unit)? = null) {
    // A null onClick becomes an empty lambda, so clickEffect is still applied. The strip is 90dp
    // tall with bottom alignment, so the 78dp inner box starts 12dp below the top.
    Box(modifier = modifier.wrapContentWidth().height(90.dp).padding(horizontal = 16.dp).clickEffect(onClick ?: {}), contentAlignment = Alignment.BottomCenter) {
        Box(
            modifier = Modifier
                .height(78.dp)
                .wrapContentWidth()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // The factory creates a plain platform View that matchParentSize stretches over the
            // inner box without changing its size.
            AndroidView(
                factory = { context -> View(context) },
                modifier = Modifier.matchParentSize()
            )

            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 8.dp)
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Buttons are 4dp apart and centred as a group, and the 48dp height matches each
                // button.
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 8.dp)
                        .height(48.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top
                ) {
                    // An empty list leaves an empty row, but the strip can still be tapped.
                    for(pack in list){
                        PackButton(pack.chestUrl, pack.isLocked)
                    }
                }
            }

        }
    }
}

@Composable
fun PackButton(chestUrl: String?, isLocked: Boolean){
    Box(contentAlignment = Alignment.TopStart){
        Box(
            modifier = Modifier.size(48.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // Kept disabled with a no-op click so it takes no taps itself.
            ButtonBackground(
                type = ButtonView.Type.GREEN,
                size = ButtonView.Size.SMALL,
                state = ButtonView.State.DEFAULT,
                cornerRadius = 12.dp,
                // The strip around it takes the tap.
                enabled = false,
                onClick = {}
            )
        }

        // Offset does not change layout size, so the image rises 14dp above the button without
        // moving it. Trace: the inner box starts 12dp down and the row adds 8dp, so the button top
        // sits 20dp down and the image top 6dp down, inside the strip.
        Image(painter = painterResource(id = R.drawable.img_card_pack),
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.TopCenter)
                .offset(y = (-14).dp),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )

        if(isLocked){
            // The lock is 24dp, centred and 5dp up from the bottom of the 48dp button.
            Image(painter = painterResource(id = R.drawable.img_lock_gray),
                modifier = Modifier
                    .padding(bottom = 5.dp)
                    .size(24.dp)
                    .align(Alignment.BottomCenter)
                    .graphicsLayer { },
                contentDescription = null
            )
        }
    }
}
