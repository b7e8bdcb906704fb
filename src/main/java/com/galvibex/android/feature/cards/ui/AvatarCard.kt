/*
 * Renders one avatar card as a fixed-height stack of layers, with the part's face video behind
 * them. AvatarCard picks colors and an optional rarity background image, then draws the card face,
 * a premium dimming overlay, a pin badge, the score pill, bottom content that depends on the state
 * and, on top, the burn animation. The face goes through CardFaceContent to AvatarVideoPlayer.
 * AvatarVideoPlayer hosts a hidden TextureView and wires it to SurfaceTextureListenerImpl and a
 * VideoSizeListener. It starts or pauses playback through AvatarVisibilityEffect and stops it
 * through ExoPlayerDisposer, while applyVideoTransform scales the video and sets the per-card flag
 * that allows the view to fade in.
 */
package com.galvibex.android.feature.cards.ui

import android.graphics.Matrix
import android.view.TextureView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.core.model.cards.Rarity
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextHeadline4

/**
 * state chooses the colors and the bottom content. onCardClicked fires on any tap through
 * bounceClick, onActivateClicked only from the button in READY_TO_ACTIVATE, and onBurnAnimationEnd
 * only while isBurning keeps BurnCardAnimation composed.
 */
@Composable
internal fun AvatarCard(
    part: AvatarPart,
    state: CardState,
    subtitle: String? = null,
    isFaceVisible: Boolean = true,
    isBurning: Boolean = false,
    isPremiumUnlocked: Boolean = false,
    formatScore: (Int) -> String = { it.toString() },
    formatValue: (Int) -> String = { it.toString() },
    onActivateClicked: () -> Unit = {},
    onCardClicked: () -> Unit = {},
    onBurnAnimationEnd: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    val isArrowsVariant = Utility.appFlavor == "arrows"

    val tokenId = remember(part.id) { part.id }

    // A playable part counts only while it is not already active; this flag both shows the pin
    // badge and switches the button label to play.
    val canPlay = part.isPlayable() && !part.isActive()
    // Colors depend on the rarity and on whether the card is ACTIVE, so the same part changes look
    // once it is activated.
    val colors = getColorsByRarity(part.rarity.getType(), state == CardState.ACTIVE)
    // Only legendary and mythical parts get a background image, and never in the ACTIVE state. The
    // drawable is looked up by name at runtime: getIdentifier returns 0 when no such resource is
    // packaged, and takeIf turns that into null so CardContainer draws no image.
    val backgroundRes = if (state == CardState.ACTIVE) null else {
        when (part.rarity.getType()) {
             Rarity.Type.LEGENDARY -> context.resources
                 .getIdentifier("img_legendary_card_bg", "drawable", context.packageName)
                 .takeIf { it != 0 }
             Rarity.Type.MYTHICAL  -> context.resources
                 .getIdentifier("img_mythical_card_bg", "drawable", context.packageName)
                 .takeIf { it != 0 }
             else -> null
        }
    }

    // Children are drawn in order, so later layers cover earlier ones; the video and the full-size
    // overlays all fill this fixed 177dp height.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .fillMaxWidth()
            .height(177.dp)
            .bounceClick(onCardClicked)
    ) {
        CardContainer(
            modifier = Modifier.fillMaxSize(),
            colors = colors,
            cornerRadius = 12.dp,
            imageRes = backgroundRes,
        ) {
            CardFaceContent(tokenId = tokenId, video = part.video, isFaceVisible = isFaceVisible)
        }

        // Premium overlay: dims the card and shows the premium icon when premium is required but not unlocked
        if (part.requiresPremium() && !isPremiumUnlocked) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.Black.copy(alpha = 0.64f))
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_premium),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(bottom = 32.dp)
                        .size(40.dp)
                )
            }
        }

        // The pin badge sits in the top-end corner and appears only for playable cards that are
        // waiting for activation.
        if (canPlay && state == CardState.READY_TO_ACTIVATE) {
            val bgColors = listOf(
                colorResource(R.color.pin_bg_white),
                colorResource(R.color.pin_bg_white)
            )
            CardContainer(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(2.dp)
                    .size(28.dp),
                colors = bgColors,
                horizontalPadding = 1.dp,
                elevation = 0.dp,
            ) {
                PinOverlayContent()
            }
        }

        // Multiplying each channel of white by 0.9 gives a light gray of 0.9, 0.9, 0.9 for the
        // score pill.
        val scoreBackground = Color.White.copy(
            red = Color.White.red * 0.9f,
            green = Color.White.green * 0.9f,
            blue = Color.White.blue * 0.9f
        )
        // The pill is drawn as two backgrounds of the same shape with 1dp of bottom padding
        // between them, so the outer layer shows as a thin lower rim under the inner one.
        Row(
            modifier = Modifier
                .padding(2.dp)
                .height(20.dp)
                .background(scoreBackground, RoundedCornerShape(16.dp))
                .padding(bottom = 1.dp)
                .background(scoreBackground, RoundedCornerShape(16.dp))
                .padding(start = 2.dp, end = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_card_point),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Text(
                text = formatScore(part.score),
                color = colorResource(R.color.body_text_1),
                maxLines = 1,
                style = getTextHeadline4()
            )
        }

        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = 8.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            // ACTIVE shows only the activated label; READY_TO_ACTIVATE shows the token price and
            // the action button; every other state shows an optional badge above the name.
            when (state) {
                CardState.ACTIVE -> {
                    Text(
                        text = stringResource(R.string.text_activated),
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.main_text_primary),
                        style = getTextHeadline4(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        textAlign = TextAlign.Center
                    )
                }

                CardState.READY_TO_ACTIVATE -> {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The price pill appears only when the part's activation carries a virtual
                        // token; with no activation or no token, only the button is shown.
                        val token = part.activation?.virtualToken
                        token?.let { vt ->
                            val tokenEdge = Color.White.copy(
                                red = Color.White.red * 0.8f,
                                green = Color.White.green * 0.8f,
                                blue = Color.White.blue * 0.8f
                            )
                            // The outer tokenEdge background, then 1dp of bottom padding, then a
                            // white background: the darker gray shows as a 1dp rim beneath the
                            // white pill.
                            Row(
                                modifier = Modifier
                                    .height(20.dp)
                                    .shadow(
                                        elevation = 2.dp,
                                        shape = RoundedCornerShape(16.dp),
                                        ambientColor = Color.Black.copy(alpha = 0.25f)
                                    )
                                    .background(tokenEdge, RoundedCornerShape(100.dp))
                                    .padding(bottom = 1.dp)
                                    .background(Color.White, RoundedCornerShape(100.dp))
                                    .padding(start = 2.dp, end = 4.dp),
                                horizontalArrangement = Arrangement.spacedBy(0.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = rememberAsyncImagePainter(vt.currency.image),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp)
                                )
                                Text(
                                    text = vt.getValue(),
                                    color = colorResource(R.color.body_text_1),
                                    maxLines = 1,
                                    style = getTextHeadline4()
                                )
                            }
                        }

                        val type = ButtonView.Type.PRIMARY
                        // The label follows canPlay, but whether the button is enabled follows
                        // only canActivate, so a playable card can still show a disabled play
                        // button.
                        renderButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(if (canPlay) R.string.text_play else R.string.button_activate),
                            type = type,
                            size = ButtonView.Size.SMALL,
                            state = if (part.canActivate()) ButtonView.State.DEFAULT else ButtonView.State.DISABLED,
                            onClick = onActivateClicked,
                        )
                    }
                }

                else -> {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Only DEFAULT and OPENING get the badge. A premium part that is already
                        // unlocked shows the premium icon in place of the rarity badge, because
                        // the dimming overlay is not drawn in that case.
                        if (state == CardState.DEFAULT || state == CardState.OPENING) {
                            if (part.requiresPremium() && isPremiumUnlocked) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_premium),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp)
                                )
                            } else {
                                RarityBadgeSmall(rarity = part.rarity.getType())
                            }
                        }

                        // When the part has no name, the enum name of its trait type is shown
                        // instead.
                        Text(
                            text = part.name ?: part.avatarTraitType.name,
                            modifier = Modifier.fillMaxWidth(),
                            color = colorResource(R.color.body_text_1),
                            style = getTextCaption1(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }

        // zIndex 10 keeps the burn animation above every other layer in the Box.
        if (isBurning) {
            BurnCardAnimation(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(10f),
                onAnimationComplete = onBurnAnimationEnd,
            )
        }
    }
}

/**
 * Calls getColorsByRarity with only the rarity, without the active flag that AvatarCard passes.
 */
@Composable
fun RarityBadgeSmall(rarity: Rarity.Type, modifier: Modifier = Modifier) {
    val colors = getColorsByRarity(rarity)
    CardContainer(
        modifier = Modifier.height(24.dp),
        colors = colors,
    ) {
        RarityBadgeContent(rarity)
    }
}

/**
 * Scales the texture so that the video fills the view without distortion.
 * Runs only once per view; falls back to the size cached for the card when the player has no format yet.
 */
internal fun applyVideoTransform(
    transformApplied: MutableState<Boolean>,
    exoPlayer: ExoPlayer,
    cardId: Int,
    textureView: TextureView,
    viewWidth: Int,
    viewHeight: Int,
) {
    // The transform is set at most once while this flag is true; the flag is remembered per
    // tokenId, so a new token starts unscaled.
    if (transformApplied.value) return

    // A missing format gives 0 for both sides, which sends the code to the cached size.
    var videoWidth = exoPlayer.videoFormat?.width ?: 0
    var videoHeight = exoPlayer.videoFormat?.height ?: 0
    if (videoWidth != 0 && videoHeight != 0) {
        if (videoWidth > 0 && videoHeight > 0) {
            // Storing the size lets a later call for the same card scale the video before the
            // player reports a format.
            VideoCache.videoSizes.put(cardId, Pair(videoWidth, videoHeight))
        }
    } else {
        val cachedSize = VideoCache.videoSizes[cardId]
        if (cachedSize != null) {
            val (cachedWidth, cachedHeight) = cachedSize
            videoWidth = cachedWidth
            videoHeight = cachedHeight
        }
    }

    // If any size is still unknown or zero, nothing is set and the flag stays false, so the next
    // surface size change or video size event tries again.
    if (videoWidth > 0 && videoHeight > 0 && viewWidth > 0 && viewHeight > 0) {
        val width = viewWidth.toFloat()
        val height = viewHeight.toFloat()
        val viewRatio = width / height
        val videoRatio = videoWidth.toFloat() / videoHeight
        // TextureView stretches the frame to fill the view, so scaling one axis by the ratio of
        // ratios restores the video's aspect and crops the overflow evenly around the center.
        // Example: a 300x200 view (1.5) with 1920x1080 video (about 1.78) gives scaleX 1.78/1.5 ≈
        // 1.19 and scaleY 1; a 1080x1920 video (0.5625) gives scaleX 1 and scaleY 1.5/0.5625 ≈
        // 2.67.
        val (scaleX, scaleY) = if (videoRatio > viewRatio) {
            videoRatio / viewRatio to 1f
        } else {
            1f to viewRatio / videoRatio
        }
        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY, width / 2f, height / 2f)
        textureView.setTransform(matrix)
        // Setting the flag is what allows onSurfaceTextureUpdated to fade the view in; the card id
        // is also recorded in VideoCache.transformedCards.
        transformApplied.value = true
        VideoCache.transformedCards.put(cardId, true)
    }
}

/**
 * Offsets the video 3dp from the top and centers it horizontally inside the card container.
 */
@Composable
private fun CardFaceContent(
    tokenId: Int,
    video: String?,
    isFaceVisible: Boolean,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 3.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        AvatarVideoPlayer(
            tokenId = tokenId,
            video = video,
            isVisible = isFaceVisible,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Hosts the video in a TextureView and links it to the player through two listeners. The flags
 * remembered per tokenId are shared between those listeners, the visibility effect and
 * applyVideoTransform.
 */
@Composable
private fun AvatarVideoPlayer(
    tokenId: Int,
    video: String?,
    isVisible: Boolean,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    val transformApplied = remember(tokenId) { mutableStateOf(false) }
    val firstFrameRendered = remember(tokenId) { mutableStateOf(false) }

    // Keyed on VideoCache.cache, so the player is recreated only when that value changes, not when
    // tokenId changes.
    val exoPlayer = remember(VideoCache.cache) {
        VideoCache.createPlayer(context)
    }
    val isSurfaceAvailable = remember(tokenId) { mutableStateOf(false) }

    androidx.compose.ui.viewinterop.AndroidView(
        factory = {
            val textureView = TextureView(context).apply {
                // The view starts invisible so unscaled, stretched frames are never seen;
                // SurfaceTextureListenerImpl fades it in at the first frame that arrives after the
                // transform is applied.
                alpha = 0f
            }

            textureView.surfaceTextureListener = SurfaceTextureListenerImpl(
                exoPlayer = exoPlayer,
                isSurfaceAvailable = isSurfaceAvailable,
                transformApplied = transformApplied,
                cardId = tokenId,
                textureView = textureView,
                firstFrameRendered = firstFrameRendered,
            )

            exoPlayer.addListener(
                VideoSizeListener(
                    cardId = tokenId,
                    textureView = textureView,
                    transformApplied = transformApplied,
                    exoPlayer = exoPlayer,
                )
            )

            textureView
        },
        modifier = modifier
            .fillMaxWidth()
    )

    // Reruns whenever visibility or surface availability changes, so playback starts only once
    // both are true and pauses as soon as either turns false.
    LaunchedEffect(isVisible, isSurfaceAvailable.value) {
        AvatarVisibilityEffect(
            isVisible = isVisible,
            exoPlayer = exoPlayer,
            isSurfaceAvailable = isSurfaceAvailable,
        ).invoke()
    }

    // Runs when tokenId or video changes or the card leaves composition: gives the player the
    // part's video, if it has one, and stops playback on leaving.
    DisposableEffect(tokenId, video) {
        // When video is null, setMediaItem is not called, so the player keeps whatever media item
        // it already had.
        video?.let { exoPlayer.setMediaItem(MediaItem.fromUri(it)) }
        ExoPlayerDisposer(
            exoPlayer = exoPlayer,
        )
    }
}
