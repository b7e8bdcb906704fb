/*
 * Shows an in-game item purchase as a modal bottom sheet whose layout and button follow the
 * purchase state. The sheet wrapper passes non-null data and state to the content composable. The
 * content draws a balance bar built from the user's gem amount, the item name, an image decoded
 * from Base64 and one action button. That button dismisses after a finished purchase, calls
 * onContinue when the balance is below the gem cost, and calls onPurchase otherwise. On SUCCESS or
 * ERROR a status panel fades in over the lower part of the sheet.
 */
package com.galvibex.android.feature.shop.ui

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.getGemsInstance
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.BarAsset
import com.galvibex.android.core.ui.compose.BarBackBtn
import com.galvibex.android.core.ui.compose.BarColor
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.CurrencyIconUrls
import com.galvibex.android.core.ui.compose.UserBalanceBarContent
import com.galvibex.android.core.ui.compose.UserBalanceBarState
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextHeadline1
import com.galvibex.android.feature.shop.model.BuyInGameItemData
import com.galvibex.android.feature.shop.model.BuyItemPurchaseState
import com.galvibex.android.feature.shop.model.PurchaseStatus

/**
 * skipPartiallyExpanded opens the sheet straight to full expansion, and the transparent container
 * with no drag handle leaves the rounded PrimaryColor box in the content as the only visible
 * surface.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BuyInGameItemBottomSheet(
    data: BuyInGameItemData?,
    state: BuyItemPurchaseState?,
    amount: Int,
    onPurchase: () -> Unit,
    onDismiss: () -> Unit,
    onContinue: () -> Unit
) {
    // Create BottomSheet
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color.Transparent,
        dragHandle = null,
    ) {
        // Both data and state are force-unwrapped, so callers must show the sheet only once both
        // are non-null; a null here throws NullPointerException.
        BuyInGameItemContent(
            data = data!!,
            state = state!!,
            amount = amount,
            onPurchase = onPurchase,
            onDismiss = onDismiss,
            onContinue = onContinue
        )
    }

}

/**
 * Holds no purchase logic of its own: it passes work to the three callbacks, and btnOnClick picks
 * one from the state and the comparison of amount with cost.
 */
@Composable
fun BuyInGameItemContent(
    data: BuyInGameItemData,
    state: BuyItemPurchaseState,
    amount: Int,
    onPurchase: () -> Unit,
    onDismiss: () -> Unit,
    onContinue: () -> Unit
) {
    // Create state for UserBalanceBar - reusing the statusBarState object
    val statusBarState = remember(amount, onDismiss) {
        // Rebuilt only when amount or onDismiss changes, so a new onDismiss lambda instance from
        // the caller also recreates the bar state.
        UserBalanceBarState().apply {
            color.value = BarColor.PRIMARY
            setBackButton(BarBackBtn(isShown = true, click = onDismiss))

            // Set initial gem amount
            val gems = VirtualToken.getGemsInstance(amount)
            setItems(listOf(BarAsset(gems)))
        }
    }

    // Reapplies the back button and gem amount to the remembered bar state, so the bar matches the
    // current amount and onDismiss on every pass.
    fun updateGemBalance(state: UserBalanceBarState) {
        state.apply {

            setBackButton(BarBackBtn(isShown = true, click = onDismiss))

            // Update the gem amount
            val gems = VirtualToken.getGemsInstance(amount)
            setItems(listOf(BarAsset(gems)))

        }
    }

    // Runs on every recomposition, not only when the remember keys change.
    updateGemBalance(statusBarState)

    // True only for SUCCESS and ERROR; this one flag drives the Continue label, the hidden token,
    // the dismiss click and the status panel together.
    val isBottomStatus = state == BuyItemPurchaseState.SUCCESS || state == BuyItemPurchaseState.ERROR
    // Every state other than SUCCESS maps to FAILED, LOADING included; the panel is visible only
    // while isBottomStatus holds, so ERROR is the case that shows FAILED.
    val pStatus = when (state) {
        BuyItemPurchaseState.SUCCESS -> PurchaseStatus.SUCCESS
        else -> PurchaseStatus.FAILED
    }


    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(PrimaryColor), // Primary color background


        contentAlignment = Alignment.TopStart  // Align children to top-start

    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp)
        ) {
            // UserBalanceBar content
            UserBalanceBarContent(statusBarState)

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = data.itemName,
                style = getTextHeadline1(),
                modifier = Modifier.padding(horizontal = 32.dp)
            )

            // Remembered without keys because the gradient never changes; the four white stops
            // fade from 64% to 1% opacity outward from the centre of the 160dp circle.
            val glowBrush = remember {
                Brush.radialGradient(
                    colors = listOf(
                        Color.White.copy(alpha = 0.64f),
                        Color.White.copy(alpha = 0.4f),
                        Color.White.copy(alpha = 0.1f),
                        Color.White.copy(alpha = 0.01f)
                    )
                )
            }

            // Glow and booster image section
            Box(
                modifier = Modifier
                    .size(160.dp)
                    .background(
                        glowBrush,
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {

                // Booster image
                val bitmap = remember(data.itemImage) {

                    // Any failure while stripping or decoding yields null, which selects the plain
                    // SecondaryColor circle below instead of breaking composition.
                    try {
                        val cleanBase64 = data.itemImage.let {
                            // A data URI header such as "data:image/png;base64," is dropped by
                            // keeping only the text after the first comma; plain Base64 passes
                            // through unchanged.
                            if (it.contains(",")) {
                                it.substringAfter(",")
                            } else {
                                it
                            }
                        }

                        // Base64.decode throws IllegalArgumentException on malformed input, and
                        // the catch turns that into null.
                        val imageBytes = Base64.decode(cleanBase64, Base64.DEFAULT)
                        // decodeByteArray returns null when the bytes are not a decodable image,
                        // so bitmap can be null without any exception.
                        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

                        bitmap

                    } catch (e: Exception) {
                        null // This will cause fallback to colored circle
                    }
                }

                //  Image or Fallback
                if (bitmap != null) {
                    androidx.compose.foundation.Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = data.itemName,
                        modifier = Modifier
                            .size(112.dp)
                            .clip(CircleShape)
                    )
                } else {
                    // Fallback to colored circle when bitmap is null
                    Box(
                        modifier = Modifier
                            .size(112.dp)
                            .clip(CircleShape)
                            .background(SecondaryColor)
                    )
                }
            }

            Spacer(modifier = Modifier.height(40.dp))

            // Create gem token for button from gemCost
            val buttonToken = remember(data.gemCost) {

                // A missing URL becomes an empty string, so Token always gets a non-null value.
                val gemIconUrl = CurrencyIconUrls.gemIconUrl.value ?: ""

                val gemToken = Token(0, "Gem", "GEM", gemIconUrl).apply {
                    // The bundled gem drawable is used only when the URL is null or empty;
                    // otherwise iconRes is 0. Because of the remember key, the URL is read again
                    // only when gemCost changes.
                    iconRes = if (TextUtils.isEmpty(CurrencyIconUrls.gemIconUrl.value)) R.drawable.ic_gem else 0
                }

                // The cost is scaled by 1,000,000; for example, gemCost 5 becomes 5,000,000L. The
                // Long literal makes the multiplication happen in Long, not Int.
                VirtualToken(gemToken, data.gemCost * 1_000_000L)
            }

            // The label appears only after a result; before that the button shows the gem token.
            val btnText = if (isBottomStatus) {
                "Continue"  // Show "Continue" when statusBottomSheet is visible
            } else {
                ""  // Hide text when statusBottomSheet is not visible
            }

            val btnType = ButtonView.Type.PRIMARY

            // The button is disabled only while LOADING, so taps cannot fire onPurchase again in
            // that state.
            val btnState = when (state) {
                BuyItemPurchaseState.LOADING -> ButtonView.State.DISABLED
                else -> ButtonView.State.DEFAULT
            }

            // After a result the token is removed, so the button shows only the Continue text and
            // no gem price.
            val btnToken = when (state) {
                BuyItemPurchaseState.SUCCESS -> null
                BuyItemPurchaseState.ERROR -> null
                else -> buttonToken
            }

            // The checks run in order. A finished purchase dismisses. Otherwise amount 3 with
            // gemCost 5 calls onContinue, while amount 5 with gemCost 5 counts as enough and calls
            // onPurchase.
            val btnOnClick = {
                if (isBottomStatus) {
                    onDismiss()
                } else if (amount < data.gemCost) {
                    onContinue()
                } else {
                    onPurchase()
                }
            }



            renderButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                text = btnText,
                type = btnType,
                subType = null,
                state = btnState,
                buttonSize = null,
                isLeft = null,
                onClick = btnOnClick,
                iconRes = null,
                token = btnToken,
            )
        }

        // Placed in the outer Box, not the Column, so the panel overlays the content, pinned to
        // the bottom centre and lifted 96dp from the bottom edge.
        AnimatedVisibility(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .align(Alignment.BottomCenter)
                .offset(y = (-96).dp),
            visible = isBottomStatus,  // Show when statusBottomSheet exists
            enter = fadeIn(animationSpec = tween(200)),  // Fade in animation over 200ms
            exit = fadeOut(animationSpec = tween(200))   // Fade out animation over 200ms
        ) {


            // Receives only the mapped PurchaseStatus; no item data is passed to the panel.
            DailyPacksContent(
                status = pStatus
            )
        }
    }
}


const val DefaultIndex: Int = 0
private val unusedColor: Color = Color(0xFF003E5B)
/**
 * Background of the whole sheet content, since the ModalBottomSheet container itself is
 * transparent.
 */
val PrimaryColor = Color(0xFFF9EAE1)
/**
 * Fill of the image fallback circle; the 0x66 alpha byte makes it about 40% opaque.
 */
val SecondaryColor = Color(0x66FFA881)
