/*
 * Draws the daily freebie banner as a stack of a cropped cover image, a reward icon, a gift label,
 * and then either a countdown or a claim button, depending on result.isClaimed. The icon is loaded
 * through Coil from the reward's asset pack when a closed image exists, and a bundled gift box is
 * used otherwise. The claim button calls onAdClick and shows a rewarded-ad icon only when
 * claimType is "ad" and isAdAvailable is true. In every other unclaimed case it calls onClick.
 */
package com.galvibex.android.feature.shop.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.TimerComponent
import com.galvibex.android.core.ui.compose.TimerType
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextHeadline3
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.feature.shop.client.DailyFreebiesGetInfoResult

/**
 * The outer Box is 200dp high and clipped to 24dp corners after the side padding. Its children
 * draw in declaration order, so each later element sits on top of the cover image.
 */
@Composable
fun ShopDailyFreebie(
    result: DailyFreebiesGetInfoResult,
    isAdAvailable: Boolean,
    onClick: () -> Unit,
    onAdClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(24.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Background image
        Image(
            painter = painterResource(R.drawable.daily_freebie_cover_img),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Icon - closed image from the reward's asset pack, gift box otherwise
        val closedImage = result.reward?.assetPack?.closedImage
        // A null reward, asset pack or closed image all lead to the gift box, because the
        // safe-call chain yields null at the first missing link.
        val iconPainter = if (closedImage != null) {
            coil.compose.rememberAsyncImagePainter(closedImage)
        } else {
            painterResource(R.drawable.img_daily_freebie_gift_box)
        }

        // The top padding is applied inside the 112dp size, so the image is fitted into a 112 by
        // 96dp area that starts 16dp below the top.
        Image(
            painter = iconPainter,
            contentDescription = null,
            modifier = Modifier
                .size(112.dp)
                .padding(top = 16.dp)
                .align(Alignment.TopCenter),
            contentScale = ContentScale.Fit
        )

        // Red badge (if not claimed)
        if (!result.isClaimed) {
            // The padding comes before the size, so the badge's box is 100dp wide and centred. The
            // 40dp badge therefore spans from 10dp to 50dp right of centre and overlaps the icon's
            // right side.
            Image(
                painter = painterResource(R.drawable.img_red_badge),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 60.dp, top = 24.dp)
                    .size(40.dp)
                    .align(Alignment.TopCenter)
            )
        }

        // Gift label
        Text(
            text = stringResource(R.string.text_your_gift_is_here),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp),
            style = getTextHeadline3(),
            color = Color.White,
            maxLines = 1
        )

        // Timer or Claim button
        if (result.isClaimed) {
            // The remaining time comes from nextClaimTimestamp and is evaluated when this branch
            // composes. Its 44dp bottom padding keeps it above the gift label, at about the same
            // height as the button it replaces.
            TimerComponent(
                millis = DateUtils.diffFromNowMillis(result.nextClaimTimestamp),
                type = TimerType.RED,
                text = stringResource(R.string.text_next_in),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 44.dp)
            )
        } else {
            val buttonText = stringResource(R.string.text_claim)
            // This path uses onAdClick only when the claim type is "ad" and isAdAvailable is
            // true. Every other case uses onClick.
            val buttonAction = if (result.claimType == "ad" && isAdAvailable) onAdClick else onClick

            // The icon test repeats the buttonAction condition, so the ad icon appears exactly
            // when the button calls onAdClick. For example, claimType "ad" with isAdAvailable
            // false gives no icon and calls onClick.
            renderButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 42.dp)
                    .width(160.dp),
                text = buttonText,
                type = ButtonView.Type.PRIMARY,
                size = ButtonView.Size.MEDIUM,
                leftIconRes = if (result.claimType == "ad" && isAdAvailable) R.drawable.ic_rewarded_ad else null,
                onClick = buttonAction
            )
        }
    }
}
