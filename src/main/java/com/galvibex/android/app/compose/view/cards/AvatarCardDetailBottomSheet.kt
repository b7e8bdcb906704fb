/*
 * Renders the detail bottom sheet for an avatar part and the large card preview used with it. The
 * sheet stacks a rarity-tinted background, an optional header view, a glow image, a lazily built
 * list from AvatarCardListBuilder and, while burning, a burn animation on top, with a
 * once-per-second clock state feeding the list. LargeAvatarCard clips its layers through a bitmap
 * mask, shows either a still image or an ExoPlayer video on a TextureView, and dims premium parts
 * for non-premium users. fitVideoToView center-crops that TextureView and is called by the
 * player's size and surface listeners.
 */
package com.galvibex.android.app.compose.view.cards

import android.graphics.Matrix
import android.text.TextUtils
import android.view.TextureView
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.model.AvatarPart
import com.galvibex.android.app.model.Rarity
import com.galvibex.android.app.utility.Utility
import kotlinx.coroutines.delay

@Composable
fun AvatarCardDetailBottomSheet(
    part: AvatarPart,
    isSelected: Boolean,
    mode: AvatarCardDetailMode?,
    activity: FragmentActivity?,
    isExpanded: Boolean,
    isBurning: Boolean,
    onAction: () -> Unit,
    onPreview: () -> Unit,
    onShare: () -> Unit,
    onBurnFinished: (() -> Unit)?,
    onSelect: () -> Unit
) {
    // The clock is held in a state object, and the object rather than its value goes to the list
    // builder, so ticks recompose only the readers of longValue and do not rebuild the remembered
    // builder.
    val nowMillis = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Refreshes the current time once per second
    LaunchedEffect(Unit) {
        // Keyed on Unit, the loop runs for as long as this composable stays composed and is
        // cancelled when it leaves, so the endless while needs no exit condition.
        delay(1_000)
        while (true) {
            nowMillis.longValue = System.currentTimeMillis()
            delay(1_000)
        }
    }
    // Two backgrounds stack: the rarity gradient first, then a 72% black layer over it that
    // darkens the gradient while keeping its hue.
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(
                Brush.verticalGradient(
                    part.getColorsByRarity()
                )
            )
            .background(color = Color.Black.copy(alpha = 0.72f)),
        contentAlignment = Alignment.TopStart
    ) {
        // The header view needs an activity to be built, so it is skipped entirely when none is
        // passed; zIndex 1 keeps it above the glow image and the list drawn later in this Box.
        if (activity!=null) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .zIndex(1f), contentAlignment = Alignment.TopStart){
                Box(
                    Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp)
                        .wrapContentSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    AndroidView(factory = { Utility.createHeaderView(activity) }, modifier = Modifier.wrapContentSize())

                }
            }
        }
        // LEGENDARY parts get the gold glow; every other rarity type falls back to the white one.
        Image(
            painter = painterResource(
                if (part.rarity.type == Rarity.Type.LEGENDARY) {
                    R.drawable.card_detail_glow_gold
                } else {
                    R.drawable.card_detail_glow_white
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 50.dp)
                .height(500.dp),
            contentScale = ContentScale.Crop
        )
        // The builder is recreated only when one of these keys changes, and nowMillis is absent
        // because its own state changes drive the per-second updates.
        val listBuilder = remember(
            part,
            isSelected,
            onSelect,
            mode,
            isExpanded,
            onAction,
            onPreview
        ) {
            AvatarCardListBuilder(
                part = part,
                isSelected = isSelected,
                onSelect = onSelect,
                mode = mode,
                isExpanded = isExpanded,
                onAction = onAction,
                nowMillis = nowMillis,
                onPreview = onPreview,
            )
        }
        // The nested-scroll interop connection forwards the list's scroll to a hosting View-based
        // parent, so dragging the list can also move the sheet.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .nestedScroll(rememberNestedScrollInteropConnection()),
            content = listBuilder
        )
        // The fixed key gives the animation a stable identity within this Box, so it keeps its own
        // state for as long as isBurning stays true.
        if (isBurning) {
            key("burn_animation") {
                BurnCardAnimation(
                    modifier = Modifier
                        .matchParentSize()
                        .zIndex(10f),
                    onFinished = onBurnFinished
                )
            }
        }
    }
}

@Composable
fun LargeAvatarCard(part: AvatarPart) {
    // The mask bitmap is drawn at its own pixel size from the top-left corner, so the clipped
    // shape depends on the bitmap matching the 203 by 272 dp box.
    val maskPng = ImageBitmap.imageResource(id = R.drawable.card_mask_detail)
    Box(
        Modifier
            .width(203.dp)
            .height(272.dp)
            .graphicsLayer {
                // Offscreen compositing renders the box into its own buffer, so the SrcOut blend
                // below acts only on this card's pixels and not on whatever lies behind it.
                compositingStrategy = CompositingStrategy.Offscreen
            }
            .drawWithContent {
                drawContent()
                with(drawContext.canvas) {
                    // Within the saved layer the mask is the destination. SrcOut keeps the rect
                    // only where the mask is transparent, so restore paints over the content
                    // outside the mask and leaves it visible where the mask is opaque.
                    saveLayer(Rect(Offset.Zero, size), Paint())
                    drawImage(maskPng, Offset.Zero, Paint())

                    drawRect(
                        0f,
                        0f,
                        size.width,
                        size.height,
                        Paint().apply { blendMode = BlendMode.SrcOut })

                    restore()
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        if (!TextUtils.isEmpty(part.backgroundImage)) {
            Image(
                painter = rememberAsyncImagePainter(
                    model = part.backgroundImage
                ), contentDescription = null, modifier = Modifier
                    .fillMaxSize()
                    .padding(end = 0.5.dp), contentScale = ContentScale.Crop
            )
        }


        // With a background image the gradient is fully transparent so the image shows through;
        // without one the rarity colours fill the card instead.
        val list =
            if (!TextUtils.isEmpty(part.backgroundImage)) listOf(
                Color.Transparent,
                Color.Transparent
            ) else part.getColorsByRarity()
        // The inner box is inset by 8 dp and masked again with the same bitmap, so the art gets
        // its own masked frame inside the outer card.
        Box(
            Modifier
                .fillMaxSize()
                .padding(end = 0.5.dp)
                .background(
                    Brush.verticalGradient(
                        list
                    )
                )
                .padding(8.dp)
                .graphicsLayer {
                    compositingStrategy = CompositingStrategy.Offscreen
                }
                .drawWithContent {
                    drawContent()

                    with(drawContext.canvas) {
                        saveLayer(Rect(Offset.Zero, size), Paint())

                        drawImage(maskPng, Offset.Zero, Paint())

                        drawRect(
                            0f,
                            0f,
                            size.width,
                            size.height,
                            Paint().apply { blendMode = BlendMode.SrcOut })

                        restore()
                    }
                }, contentAlignment = Alignment.TopStart
        ) {
            // A non-empty video path switches to video mode, and the still image stays underneath
            // as a placeholder until the TextureView, at zIndex 1, shows frames.
            if (!TextUtils.isEmpty(part.video)) {
                Image(
                    painter = rememberAsyncImagePainter(
                        model = part.image
                    ), contentDescription = null, modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 0.5.dp, end = 0.5.dp, bottom = 0.5.dp), contentScale = ContentScale.Crop
                )
                // The player is created in the factory, so it is built once per view, and its
                // release is left to the surface listener when the texture is destroyed.
                AndroidView(
                    factory = { context ->
                        val exoPlayer = ExoPlayer.Builder(context).build()
                        exoPlayer.setMediaItem(MediaItem.fromUri(part.video.orEmpty()))
                        exoPlayer.prepare()
                        exoPlayer.playWhenReady = true
                        TextureView(context).apply {
                            // Attached inside apply so both listeners get this TextureView: one
                            // refits when the video size becomes known, the other binds and
                            // releases the player's surface.
                            exoPlayer.addListener(VideoSizeListener(this, exoPlayer))
                            surfaceTextureListener = VideoSurfaceTextureListener(exoPlayer, this)
                        }
                    },
                    Modifier.fillMaxSize().padding(start = 0.5.dp, end = 0.5.dp, bottom = 0.5.dp).zIndex(1f)
                )
            } else {
                Image(
                    painter = rememberAsyncImagePainter(
                        model = part.image
                    ), contentDescription = null, modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 0.5.dp, end = 0.5.dp, bottom = 0.5.dp), contentScale = ContentScale.Crop
                )
            }
        }

        // The dark overlay and premium icon appear only when the part requires premium and the
        // current user is not premium.
        if (part.requiresPremium()) {
            if (!Utility.isPremiumUser()) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(0.64f), RoundedCornerShape(12.dp)), contentAlignment = Alignment.Center
                ) {


                    Image(
                        painter = painterResource(id = R.drawable.premium_icon),
                        contentDescription = null, modifier = Modifier
                            .align(Alignment.Center)
                            .size(72.dp)
                    )
                }
            }
        }
    }
}

// Scales the texture so that the video fills the view without distortion (center crop)
fun fitVideoToView(player: ExoPlayer, view: TextureView, viewWidth: Int, viewHeight: Int) {
    // Missing format or zero sizes give 0, and the guard below returns early so nothing is divided
    // by zero.
    val videoSize = player.videoFormat
    val videoWidth = videoSize?.width ?: 0
    val videoHeight = videoSize?.height ?: 0

    if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return

    val viewAspect = viewWidth / viewHeight.toFloat()
    val videoAspect = videoWidth / videoHeight.toFloat()
    val scaleX: Float
    val scaleY: Float

    // TextureView first stretches the video to the view, and the scale undoes that along one axis.
    // For a 1920x1080 video in a 400x400 view, scaleX is 0.5625, so x grows by 1.78 to 711 px
    // around the center and the sides are cropped.
    if (videoAspect > viewAspect) {
        scaleX = viewAspect / videoAspect
        scaleY = 1f
    } else {
        scaleX = 1f
        // For a 1080x1920 video in a 400x400 view, scaleY is 0.5625, so y grows to 711 px and the
        // top and bottom are cropped.
        scaleY = videoAspect / viewAspect
    }

    val matrix = Matrix()
    matrix.setScale(
        1 / scaleX,
        1 / scaleY,
        viewWidth / 2f,
        viewHeight / 2f
    )
    view.setTransform(matrix)
}
