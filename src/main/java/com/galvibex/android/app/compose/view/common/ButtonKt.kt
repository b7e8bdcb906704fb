/*
 * Draws a raised, pressable call-to-action button in Jetpack Compose from a ButtonView type, size
 * and state. Button sizes, shadows and clips an outer Box, chooses which click handler that Box
 * gets, and picks a text color. It then layers ButtonBackground under a centered Row that can hold
 * a token image, icons, the uppercased label, a remote icon and a token amount. ButtonBackground
 * stacks three rounded layers to draw a thick bottom edge, and keeps its own pressed flag to dim
 * the face while it is held. The four Type extension properties supply the per-type colors that
 * ButtonBackground reads; a DISABLED state replaces them with an inactive color.
 */
package com.galvibex.android.app.compose.view.common

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.TextButton1
import com.galvibex.android.app.compose.style.TextButton2
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.ui.compose.bounceClick as clickEffect
import com.galvibex.android.app.view.button.ButtonView

/**
 * Where tintColorRes is set, it overrides the computed text color for the label, the "+" signs,
 * the amount and every tinted icon. A null state is not DISABLED, so a button with a null state
 * stays clickable and takes its type's text color. The default modifier fills the width, so a
 * caller that passes its own modifier must add fillMaxWidth to keep that behavior.
 */
@Composable
fun Button(
    modifier: Modifier = Modifier.fillMaxWidth(),
    text: String,
    type: ButtonView.Type,
    size: ButtonView.Size = ButtonView.Size.DEFAULT,
    state: ButtonView.State? = ButtonView.State.DEFAULT,
    endIconRes: Int? = null,
    startIconRes: Int? = null,
    onClick: () -> Unit,
    tintColorRes: Int? = null,
    token: VirtualToken? = null,
    keepIconColors: Boolean = false,
    showPlus: Boolean = false,
    onDisabledClick: (() -> Unit)? = null,
    iconUrl: String? = null,
    // The draw's enter button
    onLongClick: (() -> Unit)? = null,
    startToken: String? = null,
    addMore: Boolean = false,
) {

    // These radii match ButtonBackground's per-size defaults. The outer shadow and clip therefore
    // follow the same corners as the drawn layers.
    val shape = RoundedCornerShape(
        when (size) {
            ButtonView.Size.DEFAULT -> 16.dp
            ButtonView.Size.MEDIUM -> 12.dp
            ButtonView.Size.SMALL -> 8.dp
        }
    )

    // When disabled, taps go to onDisabledClick if one is given. Otherwise the outer modifier gets
    // no click handling.
    // A long press (where onLongClick is given) is told apart from a tap; it works whatever the state.
    val pressMod = onLongClick?.let { longClick ->
        modifier.pointerInput(longClick) { detectTapGestures(onLongPress = { longClick() }) }
    } ?: modifier
    // Enabled buttons, including those with a null state, run onClick through the shared bounce
    // effect. Disabled buttons get the same effect only when onDisabledClick is given; otherwise
    // they keep pressMod unchanged.
    val buttonMod =
        if (state != ButtonView.State.DISABLED) {
            pressMod.clickEffect { onClick() }
        } else {
            onDisabledClick?.let {
                pressMod.clickEffect { it() }
            } ?: pressMod
        }
    // The shadow is applied before the clip, so it is drawn outside the rounded shape while the
    // content is cut to it. TRANSPARENT buttons get no elevation, so no shadow appears around a
    // face that is not drawn.
    Box(
        modifier = buttonMod
            .height(
                when (size) {
                    ButtonView.Size.DEFAULT -> 56.dp
                    ButtonView.Size.MEDIUM -> 40.dp
                    ButtonView.Size.SMALL -> 32.dp
                }
            )
            .shadow(
                elevation = if (type == ButtonView.Type.TRANSPARENT) 0.dp else 3.dp,
                shape = shape,
                ambientColor = Color.Black,
                spotColor = Color.Black
            )
            .clip(shape),
        contentAlignment = Alignment.TopStart
    ) {
        // DISABLED wins over type, so a disabled GOLD button uses cta_text_4. Adding a Type value
        // needs a branch here and in each of the four color properties at the end of the file.
        val textColor = when (state) {
            ButtonView.State.DISABLED -> R.color.cta_text_4
            else -> when (type) {
                ButtonView.Type.GOLD -> R.color.cta_text_2
                ButtonView.Type.BLUE -> R.color.cta_text_5
                ButtonView.Type.TRANSPARENT -> R.color.primary
                ButtonView.Type.BUY_FOR_ADS_AND_TICKETS -> R.color.cta_text_2
                ButtonView.Type.GREEN -> R.color.cta_text_5
                ButtonView.Type.PURPLE -> R.color.cta_text_5
                ButtonView.Type.WHITE -> R.color.cta_text_1
                ButtonView.Type.RED -> R.color.cta_text_5
                ButtonView.Type.BLACK -> R.color.cta_text_5
                ButtonView.Type.PAYPAL -> R.color.cta_text_5
                ButtonView.Type.STREAK -> R.color.cta_text_5
            }
        }
        // The background takes its own tap handling to drive the pressed overlay, and reads
        // enabled from the same state. It takes the press first, so it also handles the long press.
        ButtonBackground(
            type = type,
            size = size,
            state = state,
            enabled = state != ButtonView.State.DISABLED,
            onClick = onClick,
            onLongClick = onLongClick
        )
        // The bottom padding raises the content toward the gradient face, which is shorter than
        // the Box. Its bottom bands total 6dp for DEFAULT and MEDIUM and 3dp for SMALL. Children
        // are centered with an 8dp gap between each pair.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    bottom = when (size) {
                        ButtonView.Size.DEFAULT -> 4.dp
                        ButtonView.Size.MEDIUM -> 2.dp
                        ButtonView.Size.SMALL -> 2.dp
                    }
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,

            ) {
            // startToken: a token's image before everything else (untinted); addMore puts a "+"
            // in front of it, for adding more of that token.
            startToken?.let { url ->
                if (addMore) {
                    // The "+" uses the same color and style as the label, so it reads as part of
                    // it.
                    Text(
                        text = "+",
                        color = colorResource(tintColorRes ?: textColor),
                        style = if (size == ButtonView.Size.DEFAULT) TextButton1 else TextButton2,
                    )
                }
                // The token image is loaded asynchronously from the URL and is never tinted,
                // whatever keepIconColors says.
                Image(
                    painter = rememberAsyncImagePainter(url),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = null
                )
            }
            // Resource icons take the text color unless keepIconColors keeps their own colors.
            startIconRes?.let { res ->
                Image(
                    painter = painterResource(res),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = if (keepIconColors) null else ColorFilter.tint(colorResource(tintColorRes ?: textColor))
                )
            }
            // An empty label is skipped rather than drawn as an empty Text. An empty Text would
            // still be a Row child and add an extra 8dp gap on an icon-only button.
            if (!TextUtils.isEmpty(text)) {
                Text(
                    text = text.uppercase(),
                    color = colorResource(tintColorRes ?: textColor),
                    style = if (size == ButtonView.Size.DEFAULT) TextButton1 else TextButton2,
                )
            }
            endIconRes?.let { res ->
                Image(
                    painter = painterResource(res),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = if (keepIconColors) null else ColorFilter.tint(colorResource(tintColorRes ?: textColor))
                )
            }

            // A null or empty iconUrl draws nothing. Unlike the token images, this remote icon is
            // tinted unless keepIconColors is set.
            if (!TextUtils.isEmpty(iconUrl)) {
                Image(
                    painter = rememberAsyncImagePainter(iconUrl),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = if (keepIconColors) null else ColorFilter.tint(colorResource(tintColorRes ?: textColor))
                )
            }
            // An iconRes of 0 is not a valid Android resource id, so in that case the remote
            // currency icon is loaded instead. The amount follows the icon. With showPlus set and
            // a getValue() of 25, it reads "+25".
            token?.let {
                if (token.currency.iconRes != 0) {
                    Image(
                        painter = painterResource(token.currency.iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = null
                    )
                } else {
                    Image(
                        painter = rememberAsyncImagePainter(token.currency.icon),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = null
                    )
                }

                Text(
                    text = "${if (showPlus) "+" else ""}${token.getValue()}",
                    color = colorResource(tintColorRes ?: textColor),
                    style = if (size == ButtonView.Size.DEFAULT) TextButton1 else TextButton2,
                )
            }


        }
    }
}

/**
 * A cornerRadius of 0 or less selects the per-size radius. enabled decides whether presses are
 * detected, while state only picks the colors. Button derives both from the same state.
 */
@Composable
fun ButtonBackground(
    type: ButtonView.Type,
    size: ButtonView.Size,
    state: ButtonView.State?,
    cornerRadius: Dp = 0.dp,
    enabled: Boolean,
    onLongClick: (() -> Unit)? = null,
    onClick: (() -> Unit)
) {
    val cornerRadiusOverride =
        if (cornerRadius > 0.dp) cornerRadius else when (size) {
            ButtonView.Size.DEFAULT -> 16.dp
            ButtonView.Size.MEDIUM -> 12.dp
            ButtonView.Size.SMALL -> 8.dp
        }
    // This multiplies the bottom band heights: SMALL gets a 2dp dark band and a 1dp highlight, and
    // the other sizes get 4dp and 2dp.
    val borderOffset = if (size == ButtonView.Size.SMALL) 1 else 2

    // These start as the type's colors and are replaced when the state is DISABLED.
    var gradient = Brush.verticalGradient(listOf(colorResource(type.gradientStartColorRes), colorResource(type.gradientEndColorRes)))
    var background = colorResource(type.backgroundColorRes)
    var highlight = colorResource(type.highlightColorRes)
    if (state == ButtonView.State.DISABLED) {
        gradient =
            Brush.verticalGradient(
                listOf(
                    colorResource(R.color.cta_button_inactive),
                    colorResource(R.color.cta_button_inactive)
                )
            )
        val bgColor = colorResource(R.color.cta_button_inactive)
        // The edge is the inactive color with each RGB channel scaled by 0.8; a channel of 0.5
        // becomes 0.4. Alpha is kept.
        background = bgColor.copy(alpha = bgColor.alpha, red = bgColor.red * 0.8f, green = bgColor.green * 0.8f, blue = bgColor.blue * 0.8f)
        val hlColor = colorResource(R.color.cta_button_inactive)
        // The highlight scales each channel by 1.2 instead, so a channel of 0.5 becomes 0.6 and
        // the band looks lighter than the face.
        highlight = hlColor.copy(alpha = hlColor.alpha, red = hlColor.red * 1.2f, green = hlColor.green * 1.2f, blue = hlColor.blue * 1.2f)
    }

    // The flag is remembered with no key, so it survives recomposition for as long as this
    // composable stays in the tree.
    val isPressed = remember {
         mutableStateOf(false)
    }
    // When the button is disabled, no gesture detector is attached, so touches are not handled
    // here. Any handling is left to the outer modifier set up in Button.
    val clickableMod =
        if (enabled) {
            Modifier
                .fillMaxSize()
                .pointerInput(onClick, onLongClick) {
                    // onPress keeps the overlay on until release or cancel. tryAwaitRelease
                    // returns in both cases, so isPressed is always reset. Keying pointerInput on
                    // both lambdas restarts detection when either changes.
                    detectTapGestures(
                        onPress = {
                            isPressed.value = true
                            tryAwaitRelease()
                            isPressed.value = false
                        },
                        onLongPress = if (onLongClick != null) { _ -> onLongClick() } else null,
                        onTap = { onClick() }
                    )
                }
        } else {
            Modifier.fillMaxSize()
        }

    // Each background is followed by bottom padding. That shrinks the next layer, so a strip of
    // the layer below stays visible at the bottom. For DEFAULT this leaves a 4dp dark strip, then
    // a 2dp highlight strip, with the gradient above them.
    Box(
        modifier = clickableMod,
        contentAlignment = Alignment.TopStart
    ) {
        // Layers from bottom up: darker edge, lighter highlight, then the gradient face
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(cornerRadiusOverride))
                .background(background)
                .padding(bottom = 2.dp * borderOffset)
                .clip(RoundedCornerShape(cornerRadiusOverride))
                .background(highlight)
                .padding(bottom = 1.dp * borderOffset)
                .clip(RoundedCornerShape(cornerRadiusOverride))
                .background(gradient)
                .fillMaxSize()
        ) {
        }

        // As the later child, this overlay draws 20% black over the whole face while pressed,
        // except for TRANSPARENT buttons. The overlay itself is not clipped; inside Button, the
        // outer clip rounds its corners.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(
                    if (isPressed.value && type != ButtonView.Type.TRANSPARENT) {
                        Modifier.background(Color.Black.copy(alpha = 0.2f))
                    } else {
                        Modifier
                    }
                )
        ) {
        }
    }
}

/**
 * This is the darkest, lowest band. BUY_FOR_ADS_AND_TICKETS shares GOLD's color, and TRANSPARENT
 * is transparent in all four properties, so only its content shows.
 */
val ButtonView.Type.backgroundColorRes: Int
    get() = when (this) {
        ButtonView.Type.GOLD -> R.color.cta_yellow_20_black
        ButtonView.Type.BLUE -> R.color.cta_blue_20_black
        ButtonView.Type.TRANSPARENT -> R.color.transparent
        ButtonView.Type.BUY_FOR_ADS_AND_TICKETS -> R.color.cta_yellow_20_black
        ButtonView.Type.GREEN -> R.color.cta_green_20_black
        ButtonView.Type.PURPLE -> R.color.cta_purple_20_black
        ButtonView.Type.WHITE -> R.color.cta_white_20_black
        ButtonView.Type.RED -> R.color.cta_red_20_black
        ButtonView.Type.BLACK -> R.color.cta_black_5_white
        ButtonView.Type.PAYPAL -> R.color.cta_paypal_20_black
        ButtonView.Type.STREAK -> R.color.cta_streak_20_black
    }

/**
 * This is the middle band between the edge and the face. WHITE uses plain cta_white here and for
 * both gradient stops.
 */
val ButtonView.Type.highlightColorRes: Int
    get() = when (this) {
        ButtonView.Type.GOLD -> R.color.cta_yellow_10_white
        ButtonView.Type.BLUE -> R.color.cta_blue_10_white
        ButtonView.Type.TRANSPARENT -> R.color.transparent
        ButtonView.Type.BUY_FOR_ADS_AND_TICKETS -> R.color.cta_yellow_10_white
        ButtonView.Type.GREEN -> R.color.cta_green_10_white
        ButtonView.Type.PURPLE -> R.color.cta_purple_10_white
        ButtonView.Type.WHITE -> R.color.cta_white
        ButtonView.Type.RED -> R.color.cta_red_10_white
        ButtonView.Type.BLACK -> R.color.cta_black_10_white
        ButtonView.Type.PAYPAL -> R.color.cta_paypal_10_white
        ButtonView.Type.STREAK -> R.color.cta_streak_10_white
    }

/**
 * This is the bottom color of the face's vertical gradient, which is paired with
 * gradientStartColorRes in ButtonBackground.
 */
val ButtonView.Type.gradientEndColorRes: Int
    get() = when (this) {
        ButtonView.Type.GOLD -> R.color.cta_yellow_n_end
        ButtonView.Type.BLUE -> R.color.cta_blue_n_end
        ButtonView.Type.TRANSPARENT -> R.color.transparent
        ButtonView.Type.BUY_FOR_ADS_AND_TICKETS -> R.color.cta_yellow_n_end
        ButtonView.Type.GREEN -> R.color.cta_green_n_end
        ButtonView.Type.PURPLE -> R.color.cta_purple_n_end
        ButtonView.Type.WHITE -> R.color.cta_white
        ButtonView.Type.RED -> R.color.cta_red_n_end
        ButtonView.Type.BLACK -> R.color.cta_black_n_end
        ButtonView.Type.PAYPAL -> R.color.cta_paypal_n_end
        ButtonView.Type.STREAK -> R.color.cta_streak_n_end
    }

/**
 * This is the top color of the face's gradient. WHITE's start and end are the same, so its face is
 * flat.
 */
val ButtonView.Type.gradientStartColorRes: Int
    get() = when (this) {
        ButtonView.Type.GOLD -> R.color.cta_yellow_n_start
        ButtonView.Type.BLUE -> R.color.cta_blue_n_start
        ButtonView.Type.TRANSPARENT -> R.color.transparent
        ButtonView.Type.BUY_FOR_ADS_AND_TICKETS -> R.color.cta_yellow_n_start
        ButtonView.Type.GREEN -> R.color.cta_green_n_start
        ButtonView.Type.PURPLE -> R.color.cta_purple_n_start
        ButtonView.Type.WHITE -> R.color.cta_white
        ButtonView.Type.RED -> R.color.cta_red_n_start
        ButtonView.Type.BLACK -> R.color.cta_black_n_start
        ButtonView.Type.PAYPAL -> R.color.cta_paypal_n_start
        ButtonView.Type.STREAK -> R.color.cta_streak_n_start
    }
