/*
 * Draws a card detail sheet and the large masked card it shows. AvatarCardDetailBottomSheet stacks
 * layers in one rounded box: a rarity gradient, an optional top image, a dark scrim, a header with
 * a close button, a glow image, a lazy list built by avatarCardListContent, and an optional burn
 * overlay. A clock state is refreshed every second and handed to the list content. LargeAvatarCard
 * clips its media with a mask bitmap. For a video part it builds an ExoPlayer on a TextureView,
 * and listeners call fitVideoToView to center-crop the frames whenever the video or view size is
 * known.
 */
package com.galvibex.android.feature.cards.ui

import android.content.Context
import android.graphics.Matrix
import android.text.TextUtils
import android.view.TextureView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.core.model.cards.Rarity
import com.galvibex.android.core.ui.R
import kotlinx.coroutines.delay

@UnstableApi
@Composable
fun AvatarCardDetailBottomSheet(
        part: AvatarPart,
        isOwned: Boolean,
        mode: AvatarCardDetailMode?,
        isSelected: Boolean = false,
        isBurning: Boolean = false,
        @DrawableRes topAvatarImage: Int? = null,
        @DrawableRes coneImage: Int? = null,
        @DrawableRes badgeRes: Int? = null,
        onCardIndex: (Int) -> Unit = {},
        trailingContent: (@Composable () -> Unit)? = null,
        onClose: () -> Unit,
        onPrimaryAction: () -> Unit,
        onSecondaryAction: () -> Unit = onPrimaryAction,
        onAvatarClick: () -> Unit,
        onBurnFinished: () -> Unit = {},
        onRemove: () -> Unit
) {
    // Holds the current time in milliseconds. The effect below rewrites it every second. The state
    // object itself is passed to avatarCardListContent, so only content that reads it recomposes.
    val currentTime = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // True only when the app flavor string is exactly "arrows". It is forwarded unchanged to the
    // list content.
    val isArrowsVariant = Utility.appFlavor == "arrows"
    
    // Keyed on Unit, so the loop starts once when the sheet enters composition and is cancelled
    // when it leaves. Because delay suspends, the endless loop never blocks the main thread.
    LaunchedEffect(Unit) {
        while (true) {
            delay(1000)
            currentTime.longValue = System.currentTimeMillis()
        }
    }

    // Only LEGENDARY and MYTHICAL parts get a top image, taken from topAvatarImage or coneImage.
    // Either argument may be null, and then no image is painted.
    val topImage =  when (part.rarity.getType()) {
        Rarity.Type.LEGENDARY -> topAvatarImage
        Rarity.Type.MYTHICAL -> coneImage
        else -> null
    }

    // Modifier order matters here. Clipping comes first, so the gradient, the painted image and
    // the scrim all respect the 24dp top corners. The black scrim at 0.72 alpha is chained last,
    // so it draws over both the gradient and the image.
    Box(
            modifier =
                    Modifier.fillMaxWidth()
                            .wrapContentHeight()
                            .clip(
                                    RoundedCornerShape(
                                            topStart = 24.dp,
                                            topEnd = 24.dp
                                    )
                            )
                            .background(
                                    brush =
                                            Brush.verticalGradient(
                                                    getColorsByRarity(part.rarity.getType())
                                            )
                            )
                            .then(if (topImage != null) Modifier.paint(
                                    painter = painterResource(topImage),
                                    contentScale = ContentScale.Crop
                            ) else Modifier)
                            .background(Color.Black.copy(alpha = 0.72f)),
            contentAlignment = Alignment.TopStart
    ) {
        // Header with close button and optional trailing content
        Box(modifier = Modifier.fillMaxWidth().height(64.dp).zIndex(1f), contentAlignment = Alignment.TopStart) {
            // Close icon
            Box(
                    modifier =
                            Modifier.align(Alignment.CenterStart)
                                    .padding(start = 16.dp)
                                    .size(32.dp)
                                    .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                            onClick = onClose
                                    ),
                    contentAlignment = Alignment.TopStart
            ) {
                // The icon repeats onClose on its own clickable. A tap on the 22dp icon or on the
                // surrounding 32dp box both close the sheet. A null indication suppresses the
                // ripple.
                Image(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier =
                                Modifier.align(Alignment.Center)
                                        .size(22.dp)
                                        .clickable(
                                                interactionSource =
                                                        remember {
                                                            MutableInteractionSource()
                                                        },
                                                indication = null,
                                                onClick = onClose
                                        ),
                        colorFilter = ColorFilter.tint(Color.White)
                )
            }
            // Custom trailing content
            trailingContent?.let {
                // Aligned to the end of the 64dp header. The header's zIndex of 1 keeps this
                // content and the close button above the glow image and the list.
                Box(
                        modifier = Modifier.align(Alignment.CenterEnd).padding(end = 16.dp).wrapContentSize(),
                        contentAlignment = Alignment.TopStart
                ) {
                    it()
                }
            }
        }

        // Glow effect image
        Image(
                painter =
                        painterResource(
                                if (part.rarity.getType() == Rarity.Type.MYTHICAL)
                                        R.drawable.card_detail_glow_gold
                                else R.drawable.card_detail_glow_white
                        ),
                contentDescription = null,
                modifier =
                        Modifier.fillMaxWidth()
                                .padding(
                                        top = 50.dp,
                                        bottom = 0.dp
                                )
                                .height(500.dp),
                contentScale = ContentScale.Crop
        )
        // The nested-scroll interop connection lets this list's scrolling cooperate with an
        // enclosing View-based scrolling parent.
        LazyColumn(
                modifier = Modifier.fillMaxWidth()
                        .wrapContentHeight()
                        .nestedScroll(rememberNestedScrollInteropConnection())
        ) {
            // Every card flag and callback is forwarded as is. currentTime goes in as state rather
            // than as a value, so the per-second ticks reach only the items that read it.
            avatarCardListContent(
                part = part,
                isOwned = isOwned,
                onRemove = onRemove,
                mode = mode,
                isArrowsVariant = isArrowsVariant,
                isSelected = isSelected,
                onAvatarClick = onAvatarClick,
                badgeRes = badgeRes,
                onCardIndex = onCardIndex,
                currentTime = currentTime,
                onSecondaryAction = onSecondaryAction,
                onPrimaryAction = onPrimaryAction
            )
        }
        
        // Burn animation overlay
        if (isBurning) {
            // The fixed key keeps a single animation instance while isBurning stays true.
            // matchParentSize covers the whole sheet without changing its measured size. zIndex 10
            // puts the overlay above the header.
            key("burn_animation") {
                BurnCardAnimation(
                        modifier = Modifier
                            .matchParentSize()
                            .zIndex(10f),
                        onAnimationComplete = onBurnFinished
                )
            }
        }
    }
}

/**
 * Renders a fixed 203x272dp card whose content is clipped by a mask bitmap at two levels. The
 * layers are an optional background image, a gradient that shows rarity colors only when there is
 * no background image, then the media, and finally a premium overlay.
 */
@UnstableApi
@Composable
internal fun LargeAvatarCard(
        part: AvatarPart,
        isOwned: Boolean,
        @DrawableRes premiumIcon: Int?
) {
  // The same bitmap masks both the outer card box and the inner padded media box.
  val maskDrawable = ImageBitmap.imageResource(id = R.drawable.card_mask_detail)


  Box(
          modifier = Modifier
                  .width(203.dp)
                  .height(272.dp)
                  .graphicsLayer {
                      // Offscreen compositing is required so that the DstIn blend below combines
                      // only with this layer's own pixels. Without it the mask would also cut into
                      // whatever lies beneath the card.
                      compositingStrategy = CompositingStrategy.Offscreen
                  }
                  .drawWithContent {
                          // The content is drawn first, then the mask is drawn with DstIn. DstIn
                          // keeps the content only where the mask has alpha, scaled by that alpha.
                          drawContent()
                          drawImage(
                                  image = maskDrawable,
                                  blendMode = BlendMode.DstIn
                          )
                  },
          contentAlignment = Alignment.TopStart
  ) {
    // TextUtils.isEmpty is true for both null and "", so the background image loads only for a
    // non-empty URL.
    if (!TextUtils.isEmpty(part.backgroundImage)) {
      Image(
              painter = rememberAsyncImagePainter(model = part.backgroundImage),
              contentDescription = null,
              modifier = Modifier.fillMaxSize().padding(end = 0.5.dp),
              contentScale = ContentScale.Crop,
      )
    }
    // The gradient is made transparent when a background image exists, so that image shows
    // through. The 8dp inner padding insets the media, which is then masked again on its own.
    Box(
            modifier = Modifier
                    .fillMaxSize()
                    .padding(end = 0.5.dp)
                    .background(
                            brush = Brush.verticalGradient(
                                    if (!TextUtils.isEmpty(part.backgroundImage)) listOf(
                                            Color.Transparent,
                                            Color.Transparent
                                    ) else
                                        getColorsByRarity(part.rarity.getType())
                            )
                    )
                    .padding(8.dp)
                    .graphicsLayer {
                        // Enable offscreen rendering for this composable
                        compositingStrategy = CompositingStrategy.Offscreen
                    }
                    .drawWithContent {
                        drawContent()
                        drawImage(
                                image = maskDrawable,
                                blendMode = BlendMode.DstIn
                        )
                    },
            contentAlignment = Alignment.TopStart
    ) {
      
      // Video path: the still image is placed under the AndroidView (zIndex 1), so the image sits
      // beneath the video surface.
      if (!TextUtils.isEmpty(part.video)) {
        // remember(part) rebuilds the factory, and with it the player, only when the part changes.
        val playerViewFactory = remember(part) {
          { context: Context ->
            val exoPlayer = ExoPlayer.Builder(context).build().apply {
              // orEmpty only satisfies the nullable type, since the isEmpty check above guarantees
              // a non-empty URI. playWhenReady starts playback as soon as the player is prepared.
              setMediaItem(MediaItem.fromUri(part.video.orEmpty()))
              prepare()
              playWhenReady = true
            }
            TextureView(context).apply {
              // The two-argument listener has no card id, so on each video size change it only
              // refits the view. The surface listener attaches the output surface and releases the
              // player once the texture is destroyed.
              exoPlayer.addListener(VideoSizeListener(this, exoPlayer))
              surfaceTextureListener = VideoSurfaceTextureListener(exoPlayer, this)
            }
          }
        }

        Image(
                painter = rememberAsyncImagePainter(model = part.image),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().padding(start = 0.5.dp, end = 0.5.dp, bottom = 0.5.dp),
                contentScale = ContentScale.Crop,
        )

        AndroidView(
                factory = playerViewFactory,
                modifier = Modifier.fillMaxSize().padding(start = 0.5.dp, end = 0.5.dp, bottom = 0.5.dp).zIndex(1f)
        )
      } else {
        // Non-video parts show just the still image, with the same 0.5dp insets used on the video
        // path.
        Image(
                painter = rememberAsyncImagePainter(model = part.image),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().padding(start = 0.5.dp, end = 0.5.dp, bottom = 0.5.dp),
                contentScale = ContentScale.Crop,
        )
      }
    }

    // A locked premium part that is not owned gets a 0.64-alpha black cover and an optional
    // centered 72dp icon. Drawn after the media box, it sits over it, and only the outer mask
    // clips it.
    if (part.requiresPremium() && !isOwned) {
      Box(
              modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.64f)),
              contentAlignment = Alignment.Center
      ) {
        // With a null premiumIcon the cover is still drawn, just without an icon.
        premiumIcon?.let { icon ->
          Image(
                  painter = painterResource(icon),
                  contentDescription = null,
                  modifier = Modifier
                          .align(Alignment.Center)
                          .size(72.dp),
          )
        }
      }
    }
  }
}

/**
 * Center-crops a video that the TextureView has stretched to fill the whole view. It scales one
 * axis back to the video's aspect ratio around the view center, so the overflow is cut equally
 * from both sides.
 */
internal fun fitVideoToView(player: ExoPlayer, view: TextureView, viewWidth: Int, viewHeight: Int) {
  val videoWidth = player.videoFormat?.width ?: 0
  val videoHeight = player.videoFormat?.height ?: 0
  // Returns without changing the transform if the format is unknown (a null format becomes 0) or
  // the view has no size yet. A later size callback retries the fit.
  if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return

  val viewWidthF = viewWidth.toFloat()
  val viewHeightF = viewHeight.toFloat()
  val viewAspect = viewWidthF / viewHeightF
  val videoAspect = videoWidth.toFloat() / videoHeight.toFloat()

  var scaleX = 1f
  var scaleY = 1f

  // Example: a 1920x1080 video (aspect about 1.778) in a 400x500 view (aspect 0.8) takes this
  // branch. That gives scaleX ≈ 2.222 and scaleY = 1, so the sides are cropped. Equal aspect
  // ratios fall to the else branch with scaleY = 1, which leaves no scaling.
  if (videoAspect > viewAspect) {
    // Crop width: scale X up
    scaleX = videoAspect / viewAspect
  } else {
    // Crop height: scale Y up
    scaleY = viewAspect / videoAspect
  }

  val matrix = Matrix()
  // Pivoting on the view center keeps the crop symmetric, rather than anchoring it at the top-left
  // corner.
  matrix.setScale(scaleX, scaleY, viewWidthF / 2f, viewHeightF / 2f)
  view.setTransform(matrix)
}
