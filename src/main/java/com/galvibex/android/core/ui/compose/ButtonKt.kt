/*
 * Draws a layered, press-aware Compose button. renderButton picks the corner radius, bottom
 * margin, height and text color from the size, type and state. It then stacks
 * renderButtonBackground under a centered row holding optional icons, a label, a token amount and
 * caller content. renderButtonBackground builds a banded face from the gradient colors chosen by
 * the type mappers at the end of the file, and darkens it while a press is held. Disabled buttons
 * get inactive colors and take clicks only through onDisabledClick.
 */
package com.galvibex.android.core.ui.compose

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.LocalAppTextStyles
import com.galvibex.android.core.ui.theme.getTextButton1
import com.galvibex.android.core.ui.theme.getTextButton2

@Composable
fun renderButton(
    modifier: Modifier = Modifier.fillMaxWidth(),
    text: String,
    type: ButtonView.Type,
    size: ButtonView.Size = ButtonView.Size.DEFAULT,
    state: ButtonView.State = ButtonView.State.DEFAULT,
    rightIconRes: Int? = null,
    leftIconRes: Int? = null,
    onClick: () -> Unit,
    tintColorRes: Int? = null,
    token: VirtualToken? = null,
    untinted: Boolean = false,
    showPlus: Boolean = false,
    onDisabledClick: (() -> Unit)? = null,
    imageUrl: String? = null,
    content: (@Composable RowScope.() -> Unit)? = null
) {
    // Per-size radius and bottom margin. renderButtonBackground is called without a cornerRadius,
    // so its own size defaults give the same radius and the clip shapes line up. The margin keeps
    // the row clear of the darker bottom bands drawn there.
    val (cornerRadius, bottomMargin) = when (size) {
        ButtonView.Size.DEFAULT -> 16.dp to 4.dp
        ButtonView.Size.MEDIUM -> 12.dp to 3.dp
        ButtonView.Size.SMALL -> 8.dp to 2.dp
    }

    val shape = RoundedCornerShape(cornerRadius)
    // Text color precedence: an explicit tintColorRes wins even when disabled, then the disabled
    // color, then the type's color. The icons reuse the chosen color for tinting.
    val textColorRes = tintColorRes ?: if (state == ButtonView.State.DISABLED) {
        R.color.cta_text_4
    } else {
        getTextColorRes(type)
    }

    // Branch order matters: enabled buttons call onClick. Disabled buttons attach a bounceClick
    // only if onDisabledClick is given. Otherwise the modifier is left without a click handler.
    val clickModifier = when {
        state != ButtonView.State.DISABLED ->
            modifier.bounceClick { onClick() }
        onDisabledClick != null ->
            modifier.bounceClick { onDisabledClick() }
        else -> modifier
    }

    // Fixed heights per size: SMALL 32dp, MEDIUM 40dp, DEFAULT 56dp.
    val height = when (size) {
        ButtonView.Size.SMALL -> 32.dp
        ButtonView.Size.MEDIUM -> 40.dp
        ButtonView.Size.DEFAULT -> 56.dp
    }
    val iconSize = 16.dp

    // Shadow comes before clip, so the elevation follows the rounded shape while the children are
    // cut to it. TRANSPARENT buttons get no elevation.
    Box(
        modifier = clickModifier
            .height(height)
            .shadow(
                elevation = if (type != ButtonView.Type.TRANSPARENT) 3.dp else 0.dp,
                shape = shape
            )
            .clip(shape),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize lets the background fill the box without taking part in sizing it.
        // interactive is false when disabled, so the background installs no tap detector and never
        // shows the pressed overlay.
        renderButtonBackground(
            modifier = Modifier.matchParentSize(),
            type = type,
            size = size,
            state = state,
            interactive = state != ButtonView.State.DISABLED,
            onClick = onClick
        )
        // spacedBy puts 8dp only between children that are actually emitted. Skipping an empty
        // label or a null icon therefore leaves no stray gap.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxHeight()
                .padding(bottom = bottomMargin)
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Resource icons are tinted with the text color unless untinted is set, which keeps
            // multicolor artwork intact.
            if (leftIconRes != null) {
                Image(
                    painter = painterResource(leftIconRes),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    colorFilter = if (!untinted) {
                        ColorFilter.tint(colorResource(textColorRes))
                    } else {
                        null
                    }
                )
            }

            // TextUtils.isEmpty is true for both null and "", so an empty label emits nothing.
            // DEFAULT size uses the button1 style and the smaller sizes use button2.
            if (!TextUtils.isEmpty(text)) {
                Text(
                    text = text,
                    style = if (size == ButtonView.Size.DEFAULT) {
                        LocalAppTextStyles.current.button1
                    } else {
                        LocalAppTextStyles.current.button2
                    },
                    color = colorResource(textColorRes),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            if (rightIconRes != null) {
                Image(
                    painter = painterResource(rightIconRes),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    colorFilter = if (!untinted) {
                        ColorFilter.tint(colorResource(textColorRes))
                    } else {
                        null
                    }
                )
            }

            // imageUrl is loaded asynchronously through Coil and gets the same 16dp size and tint
            // rule as the resource icons.
            if (!TextUtils.isEmpty(imageUrl)) {
                Image(
                    painter = rememberAsyncImagePainter(imageUrl),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    colorFilter = if (!untinted) {
                        ColorFilter.tint(colorResource(textColorRes))
                    } else {
                        null
                    }
                )
            }

            // The token block is shown only for a positive amountMicroToken; zero or negative
            // hides both icon and amount. An iconRes of 0 means no bundled drawable, so the
            // currency icon is then loaded from currency.icon through Coil instead.
            token?.takeIf { it.amountMicroToken > 0 }?.let { safeToken ->
                val currencyImage: @Composable () -> Unit = {
                    if (safeToken.currency.iconRes != 0) {
                        Image(
                            painter = painterResource(safeToken.currency.iconRes),
                            contentDescription = null,
                            modifier = Modifier.size(iconSize)
                        )
                    } else {
                        Image(
                            painter = rememberAsyncImagePainter(safeToken.currency.icon),
                            contentDescription = null,
                            modifier = Modifier.size(iconSize)
                        )
                    }
                }
                currencyImage()
                // showPlus prefixes a literal "+" to whatever getValue returns. There is no
                // maxLines, and overflow is clipped rather than ellipsized.
                Text(
                    text = "${if (showPlus) "+" else ""}${safeToken.getValue()}",
                    style = if (size == ButtonView.Size.DEFAULT) {
                        getTextButton1()
                    } else {
                        getTextButton2()
                    },
                    color = colorResource(textColorRes),
                    overflow = TextOverflow.Clip
                )
            }

            // Caller content runs in this RowScope after all built-in children, so it lands at the
            // end of the row.
            content?.invoke(this)
        }
    }
}

/**
 * Paints the button face and, when interactive, tracks presses and forwards taps to onClick. The
 * face is a gradient over two thin darker bands. A pressed overlay is drawn on top.
 */
@Composable
fun renderButtonBackground(
    modifier: Modifier = Modifier.fillMaxSize(),
    type: ButtonView.Type,
    size: ButtonView.Size,
    state: ButtonView.State,
    cornerRadius: Dp = 0.dp,
    interactive: Boolean,
    onClick: () -> Unit
) {
    val defaultCornerRadius = when (size) {
        ButtonView.Size.DEFAULT -> 16.dp
        ButtonView.Size.MEDIUM -> 12.dp
        ButtonView.Size.SMALL -> 8.dp
    }

    // A positive cornerRadius overrides all four corners. Zero or a negative value falls back to
    // the per-size default.
    val shape = RoundedCornerShape(
        topStart = if (cornerRadius > 0.dp) cornerRadius else defaultCornerRadius,
        topEnd = if (cornerRadius > 0.dp) cornerRadius else defaultCornerRadius,
        bottomStart = if (cornerRadius > 0.dp) cornerRadius else defaultCornerRadius,
        bottomEnd = if (cornerRadius > 0.dp) cornerRadius else defaultCornerRadius
    )

    // Shadows the size parameter with a band-thickness factor: 2 for DEFAULT and MEDIUM, 1 for
    // SMALL.
    val size = if (size != ButtonView.Size.SMALL) 2 else 1

    val gradientStart = colorResource(getGradientStartColorRes(type))
    val gradientEnd = colorResource(getGradientEndColorRes(type))

    // Enabled: the face is a vertical start-to-end gradient. pressedColor scales gradientEnd's RGB
    // by 0.8 and darkColor by 1.1 capped at 1, with copy keeping alpha. For example, a red channel
    // of 0.5 gives 0.4 and 0.55.
    val (mainColor, pressedColor, darkColor) = if (state != ButtonView.State.DISABLED) {
        Triple(
            Brush.verticalGradient(listOf(gradientStart, gradientEnd)),
            gradientEnd.copy(
                red = gradientEnd.red * 0.8f,
                green = gradientEnd.green * 0.8f,
                blue = gradientEnd.blue * 0.8f
            ),
            gradientEnd.copy(
                red = (gradientEnd.red * 1.1f).coerceAtMost(1f),
                green = (gradientEnd.green * 1.1f).coerceAtMost(1f),
                blue = (gradientEnd.blue * 1.1f).coerceAtMost(1f)
            )
        )
    } else {
        // Disabled: a flat two-stop gradient of the inactive color, with derived colors at 0.8 and
        // 1.2 of its RGB.
        val inactive = colorResource(R.color.cta_button_inactive)
        Triple(
            Brush.verticalGradient(
                listOf(
                    colorResource(R.color.cta_button_inactive),
                    colorResource(R.color.cta_button_inactive)
                )
            ),
            inactive.copy(
                red = inactive.red * 0.8f,
                green = inactive.green * 0.8f,
                blue = inactive.blue * 0.8f
            ),
            inactive.copy(
                red = inactive.red * 1.2f,
                green = inactive.green * 1.2f,
                blue = inactive.blue * 1.2f
            )
        )
    }

    // Remembered across recompositions. It is set during a press and cleared once tryAwaitRelease
    // returns, whether the press was released or cancelled.
    var isPressed by remember { mutableStateOf(false) }

    // pointerInput is keyed on onClick, so a new lambda restarts the gesture detector instead of
    // calling a stale one.
    val clickModifier = if (interactive) {
        modifier.pointerInput(onClick) {
            detectTapGestures(
                onPress = {
                    isPressed = true
                    tryAwaitRelease()
                    isPressed = false
                },
                onTap = { onClick() }
            )
        }
    } else {
        modifier
    }

    // Each padding shrinks the area that the next clip and background paint. With factor 2, the
    // bottom 4dp shows pressedColor, the next 2dp shows darkColor, and the gradient fills the
    // rest.
    Box(
        modifier = clickModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Stacked layers: darker base, lighter band above it, gradient face on top
        Box(modifier = Modifier
            .clip(shape)
            .background(pressedColor)
            .padding(bottom = (2 * 1.dp) * size)
            .clip(shape)
            .background(darkColor)
            .padding(bottom = (1 * 1.dp) * size)
            .clip(shape)
            .background(mainColor)
            .fillMaxSize()
        )
        // While pressed, a 20% black layer covers the face. TRANSPARENT buttons skip it, so they
        // show no press feedback here.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(
                    if (isPressed) {
                        if (type != ButtonView.Type.TRANSPARENT) {
                            Modifier.background(Color.Black.copy(alpha = 0.2f))
                        } else {
                            Modifier
                        }
                    } else {
                        Modifier
                    }
                )
        )
    }
}

/**
 * Gradient end color per type. PRIMARY and BUY_FOR_ADS_AND_TICKETS share colors, and WHITE and
 * TRANSPARENT use the same resource at both ends, so they render flat. The when has no else, so
 * every type needs a branch.
 */
fun getGradientEndColorRes(type: ButtonView.Type): Int {
    return when (type) {
        ButtonView.Type.PRIMARY -> R.color.button_bg_primary_gradient_end
        ButtonView.Type.BUY_FOR_ADS_AND_TICKETS -> R.color.button_bg_primary_gradient_end
        ButtonView.Type.SECONDARY -> R.color.button_bg_secondary_gradient_end
        ButtonView.Type.REWARD -> R.color.button_bg_rewards_gradient_end
        ButtonView.Type.TRANSPARENT -> R.color.transparent
        ButtonView.Type.RED -> R.color.cta_red_n_end
        ButtonView.Type.BLACK -> R.color.cta_black_n_end
        ButtonView.Type.PURPLE -> R.color.cta_purple_n_end
        ButtonView.Type.WHITE -> R.color.cta_white
        ButtonView.Type.PAYPAL -> R.color.cta_paypal_n_end
        ButtonView.Type.STREAK -> R.color.cta_streak_n_end
    }
}

/**
 * Start-color counterpart of getGradientEndColorRes; the two must be edited together to keep each
 * type's gradient consistent.
 */
fun getGradientStartColorRes(type: ButtonView.Type): Int {
    return when (type) {
        ButtonView.Type.PRIMARY -> R.color.button_bg_primary_gradient_start
        ButtonView.Type.BUY_FOR_ADS_AND_TICKETS -> R.color.button_bg_primary_gradient_start
        ButtonView.Type.SECONDARY -> R.color.button_bg_secondary_gradient_start
        ButtonView.Type.REWARD -> R.color.button_bg_rewards_gradient_start
        ButtonView.Type.TRANSPARENT -> R.color.transparent
        ButtonView.Type.RED -> R.color.cta_red_n_start
        ButtonView.Type.BLACK -> R.color.cta_black_n_start
        ButtonView.Type.PURPLE -> R.color.cta_purple_n_start
        ButtonView.Type.WHITE -> R.color.cta_white
        ButtonView.Type.PAYPAL -> R.color.cta_paypal_n_start
        ButtonView.Type.STREAK -> R.color.cta_streak_n_start
    }
}

/**
 * Only five types get their own text color; every other type falls through to the primary text
 * color.
 */
fun getTextColorRes(type: ButtonView.Type): Int {
    return when (type) {
        ButtonView.Type.PRIMARY -> R.color.button_text_primary
        ButtonView.Type.SECONDARY -> R.color.button_text_secondary
        ButtonView.Type.REWARD -> R.color.button_text_reward
        ButtonView.Type.TRANSPARENT -> R.color.button_text_transparent
        ButtonView.Type.WHITE -> R.color.cta_text_1
        else -> R.color.button_text_primary
    }
}
