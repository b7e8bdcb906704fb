/*
 * Draws the large play or claim button in Compose. The Type picks both a background drawable and a
 * label string. The drawable is painted stretched behind the whole box, and the label is centred
 * over it. The box is 74 dp tall and follows its content's minimum intrinsic width, but is never
 * narrower than 164 dp.
 */
package com.galvibex.android.app.view.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextHeadline1Shadow
import com.galvibex.android.app.ui.common.button.clickEffect

/** What the big play button does: start a game, or claim the level's reward. */
enum class Type { PLAY, CLAIM }

@Composable
fun PlayButtonView(type: Type, onClick: (() -> Unit)? = null) {
    val background = when (type) {
        Type.PLAY -> R.drawable.img_play_button_background
        Type.CLAIM -> R.drawable.img_claim_button_background
    }
    val text = when (type) {
        Type.PLAY -> R.string.text_play_exclamation_mark
        Type.CLAIM -> R.string.button_claim
    }

    // Width follows the content's minimum intrinsic width, and defaultMinSize raises it to at
    // least 164 dp when the label is short.
    Box(
        modifier = Modifier
            .width(IntrinsicSize.Min)
            .height(74.dp)
            .defaultMinSize(minWidth = 164.dp)
            .clickEffect {
                // A null onClick makes a tap do nothing here.
                onClick?.invoke()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Read during composition so the draw lambda, which runs outside composition, can load the
        // drawable.
        val context = LocalContext.current
        Box(
            modifier = Modifier
                .drawBehind {
                    // Stretches the background drawable over the whole button area
                    ContextCompat.getDrawable(context, background)?.let { drawable ->
                        drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                        // Drawing onto the native canvas lets a platform Drawable paint the
                        // background inside a Compose draw scope.
                        drawable.draw(drawContext.canvas.nativeCanvas)
                    }
                }
                .fillMaxSize()
        )
        // The 12 dp bottom padding lifts the centred label above the true middle of the box.
        Text(
            text = stringResource(id = text),
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
            color = colorResource(id = R.color.body_text_6),
            style = getTextHeadline1Shadow()
        )
    }
}

/**
 * Preview of the PLAY variant with an empty click handler.
 */
@Preview
@Composable
fun PlayButtonPreview() {
    PlayButtonView(type = Type.PLAY, onClick = {})
}
