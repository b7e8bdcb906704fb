/*
 * Draws a fixed-size card for an avatar part, with a layered rounded background, a masked media
 * area, a premium lock overlay, a points pill, a bottom area chosen by the card state and an
 * optional burn animation on top. When the part has a video, a player is taken from
 * VideoCache.players under the part id, given the video in an effect and drawn into a TextureView
 * made once per card id. The TextureView's surface callbacks hand a Surface to the player and flip
 * a Compose flag, and that flag, together with isVisible, decides in a LaunchedEffect whether the
 * player plays or pauses. Video size callbacks and the cached sizes in VideoCache.videoDimensions
 * feed a center-crop matrix, and the view fades in only after that matrix is set and a frame
 * arrives. The player outlives the card, so leaving the composition stops playback and removes the
 * view's listener but keeps the player in the cache.
 */
package com.galvibex.android.app.compose.view.cards

import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.textCaption2
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.model.AvatarPart
import com.galvibex.android.app.model.Rarity
import com.galvibex.android.app.ui.common.button.clickEffect
import com.galvibex.android.feature.cards.ui.VideoCache
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView

/**
 * Card for one avatar part, 109 by 177 dp. state picks the bottom area, isVisible gates video
 * playback, and showBurn lays the burn animation over everything. onActivate is wired only to the
 * activate button, and onBurnEnd goes to the burn animation.
 */
@Composable
fun AvatarCard(
    part: AvatarPart,
    state: CardState?,
    timeText: String? = null,
    isVisible: Boolean = true,
    showBurn: Boolean = false,
    onActivate: () -> Unit = {},
    onClick: () -> Unit = {},
    onBurnEnd: () -> Unit = {},
    modifier: Modifier
) {
    // Holds part.id and is the key for the player, size and scaling entries in VideoCache and for
    // the effects and view below. A new part id gives a new value, so every keyed effect and
    // remembered view is rebuilt for the new card.
    val cardId = remember(part.id) { part.id }

    // The children are stacked in order: background and media, lock overlay, points pill at the
    // top-left (the Box default), bottom area and burn overlay, so later children draw over
    // earlier ones.
    Box(
        modifier = modifier
            .width(109.dp)
            .height(177.dp)
            .clickEffect(onClick)
    ) {

        // Card background with layered bottom edge
        Box(
            modifier = Modifier
                .fillMaxSize()
                .shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(12.dp),
                    ambientColor = Color.Black.copy(alpha = 0.25f),
                    spotColor = Color.Black.copy(alpha = 0.25f)
                )
                .background(
                    color = part.getBottomColor(state == CardState.ACTIVE)
                        .let { it.copy(
                            red = it.red * 0.9f,
                            green = it.green * 0.9f,
                            blue = it.blue * 0.9f
                        ) },
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(bottom = 2.dp)
                .background(
                    color = part.getBottomColor(state == CardState.ACTIVE)
                        .let { it.copy(
                            red = it.red * 1.1f,
                            green = it.green * 1.1f,
                            blue = it.blue * 1.1f
                        ) },
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(bottom = 1.dp)
                .background(
                    brush = Brush.verticalGradient(part.getColorsByRarity(state == CardState.ACTIVE)),
                    shape = RoundedCornerShape(12.dp)
                )
        ) {
            // Image container with mask
            val maskBitmap = ImageBitmap.imageResource(id = R.drawable.card_mask)

            // Media area inset 4dp and 138dp high. The mask is drawn at the bitmap's own size from
            // the top-left corner, so its shape only lines up with this box if card_mask is sized
            // to match.
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxWidth()
                    .height(138.dp)
                    .graphicsLayer {
                        // Offscreen compositing gives this box its own buffer, so the DstIn mask
                        // below cuts only the image or video and not the card background already
                        // drawn beneath it.
                        compositingStrategy = CompositingStrategy.Offscreen
                    }
                    .drawWithContent {
                        // Draw the content first
                        drawContent()

                        // Apply mask using the previous image instance
                        drawIntoCanvas { canvas ->
                            val paint = Paint().apply {
                                // With DstIn the content already drawn is kept only where the mask
                                // is opaque and is scaled by the mask's alpha, so transparent mask
                                // pixels erase the media there.
                                blendMode = BlendMode.DstIn
                                isAntiAlias = true
                            }
                            // The mask is drawn after drawContent, because DstIn acts on whatever
                            // is already in the layer; drawn first, it would have nothing to cut.
                            canvas.drawImage(maskBitmap, Offset.Zero, paint)
                        }
                    }
            ) {
                // TextUtils.isEmpty is true for both null and "", so the video path runs only for
                // a non-empty video string; otherwise the still image in the else branch is shown.
                if (!TextUtils.isEmpty(part.video)) {
                    // The same context builds the cached player and the TextureView.
                    val context = LocalContext.current

                    // The still image sits under the video with the same size and padding, so it
                    // shows while the TextureView is still at alpha 0 and until the first scaled
                    // frame fades in.
                    AsyncImage(
                        model = part.image,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(138.dp)
                            .padding(start = 0.5.dp, end = 0.5.dp, bottom = 0.5.dp),
                        contentScale = ContentScale.Crop
                    )

                    // Kept as a local so it can key the effect below: a new URL for the same card
                    // sets a new media item on the same player.
                    val video = part.video

                    // Use the video cache to get or create player for this card
                    val exoPlayer = VideoCache.players.getOrPut(cardId) {
                        // getOrPut runs its block only when no player is stored under cardId, so
                        // each card id gets one player that later compositions reuse.
                        Log.d("VideoCache", "Creating NEW player for card $cardId")
                        VideoCache.createPlayer(context)
                    }
                    Log.d("VideoCache", "Returning player for card $cardId (cached=${VideoCache.players.containsKey(cardId)})")

                    // Give the player this card's video, and stop playback when the card leaves
                    // the composition
                    DisposableEffect(cardId, video) {
                        // Runs on first entry and whenever cardId or video changes; the onDispose
                        // of the old keys runs before the new media item is set.
                        exoPlayer.setMediaItem(MediaItem.fromUri(video.orEmpty()))
                        onDispose {
                            // Only stop is called here, so the player stays in VideoCache.players
                            // and the same card id gets it back on its next composition.
                            Log.d("AvatarCard_$cardId", "DisposableEffect: onDispose - stopping playback")
                            // Stop playback but don't release the cached player
                            exoPlayer.stop()
                        }
                    }

                    // Track surface availability
                    var isSurfaceAvailable by remember { mutableStateOf(false) }

                    // Handle visibility and surface availability changes
                    LaunchedEffect(isVisible, isSurfaceAvailable) {
                        // The surface flag is written from the TextureView callbacks, so this
                        // effect restarts each time the surface appears or goes away, as well as
                        // when isVisible changes.
                        Log.d("AvatarCard_$cardId", "LaunchedEffect triggered: isVisible=$isVisible, isSurfaceAvailable=$isSurfaceAvailable")
                        // Example: the card is visible before its surface exists, so the first run
                        // pauses; onSurfaceTextureAvailable then sets the flag, the effect
                        // relaunches, and this branch starts playback.
                        if (isVisible && isSurfaceAvailable) {
                            // Card is visible and surface is available - ensure playback
                            Log.d("AvatarCard_$cardId", "Card became visible and surface available - starting playback")
                            // prepare is needed because the onDispose above stops the player,
                            // which leaves it idle and unable to play until prepared again.
                            exoPlayer.prepare()
                            exoPlayer.playWhenReady = true

                            Log.d("AvatarCard_$cardId", "Player state after prepare: playWhenReady=${exoPlayer.playWhenReady}, playbackState=${exoPlayer.playbackState}")
                        } else {
                            // Card is not visible or surface is not available - pause playback
                            Log.d("AvatarCard_$cardId", "Card became invisible or surface unavailable - stopping playback")
                            // Pausing only clears playWhenReady, so the loaded media stays in the
                            // player and setting the flag again resumes it.
                            exoPlayer.playWhenReady = false
                        }
                    }

                    // One TextureView per card id in this slot; the apply block runs only when the
                    // view is created, so the player listener and surface listener are registered
                    // once per view.
                    val textureView = remember(cardId) {
                        TextureView(context).apply {
                            // MATCH_PARENT lets the view fill the AndroidView's 138dp area, and
                            // that area's pixel size is what the scaling math receives.
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            // The view stays invisible until onSurfaceTextureUpdated sees a frame
                            // after the crop transform, so a stretched, unscaled frame is never
                            // shown.
                            alpha = 0f // Start transparent, will fade in when video frame is ready

                            // Track whether the transform was applied and the first frame was drawn
                            var transformAppliedToThisView = false
                            // These locals are captured by applyVideoScale and both listeners, so
                            // they live as long as the view and reset only when a new view is made
                            // for a new card id.
                            var firstFrameRendered = false

                            // Center-crops the video inside the view; applied once per view
                            fun applyVideoScale(viewWidth: Int, viewHeight: Int) {
                                // After the first transform is set, later calls return here, so a
                                // size change after that keeps the matrix computed for the first
                                // size.
                                if (transformAppliedToThisView) return
                                // videoFormat is null until the player knows the track, and the
                                // elvis turns that into 0, which picks the cached-size branch
                                // below.
                                val videoWidth = exoPlayer.videoFormat?.width ?: 0
                                val videoHeight = exoPlayer.videoFormat?.height ?: 0

                                // Use cached dimensions if current format isn't available yet
                                val (currentVideoWidth, currentVideoHeight) = if (videoWidth != 0 && videoHeight != 0) {
                                    // Current format is valid, cache it and use it
                                    if (videoWidth > 0 && videoHeight > 0) {
                                        // A non-zero but negative width such as Format.NO_VALUE
                                        // fails this check, so nothing is cached and the negative
                                        // pair flows on to be rejected by the positivity check
                                        // below.
                                        VideoCache.videoDimensions[cardId] = videoWidth to videoHeight
                                    }
                                    // Live sizes from the player take priority over the cache, and
                                    // the cache is refreshed with them as a side effect.
                                    videoWidth to videoHeight
                                } else {
                                    // Current format isn't available yet, try to use cached dimensions
                                    VideoCache.videoDimensions[cardId] ?: (videoWidth to videoHeight)
                                }

                                // If any size is missing the method does nothing and the applied
                                // flag stays false, so the next size or surface callback tries
                                // again.
                                if (currentVideoWidth > 0 && currentVideoHeight > 0 && viewWidth > 0 && viewHeight > 0) {
                                    // Calculate the aspect ratios
                                    val viewAspectRatio = viewWidth.toFloat() / viewHeight.toFloat()
                                    // Before this matrix is applied, a TextureView stretches the
                                    // video to fill its whole area, so the scale below restores
                                    // the video's aspect ratio.
                                    val videoAspectRatio = currentVideoWidth.toFloat() / currentVideoHeight.toFloat()

                                    // Stretch the axis along which the video is relatively larger
                                    val scale = if (videoAspectRatio > viewAspectRatio) {
                                        // Wider video: in a 300x380 px view (ratio 0.789) a
                                        // 1920x1080 video (1.778) gets scaleX 1.778/0.789 ≈ 2.25,
                                        // so the width overflows and is cropped at both sides.
                                        Pair(videoAspectRatio / viewAspectRatio, 1f)
                                    } else {
                                        // Taller video: a 1080x1920 video (0.5625) in the same
                                        // 300x380 view gets scaleY 0.789/0.5625 ≈ 1.40, so 380 px
                                        // grows to about 533 and the top and bottom are cropped.
                                        Pair(1f, viewAspectRatio / videoAspectRatio)
                                    }
                                    val (scaleX, scaleY) = scale

                                    val matrix = Matrix()
                                    // Pivoting at the view center splits the overflow evenly
                                    // between the two sides instead of pushing it all past one
                                    // edge.
                                    matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f)
                                    this@apply.setTransform(matrix)
                                    // Setting this flag both stops later rescaling and lets the
                                    // first-frame fade-in go ahead.
                                    transformAppliedToThisView = true
                                    // Mark that we've applied scaling for this card
                                    VideoCache.scalingApplied[cardId] = true
                                }
                            }

                            // Add listener for video size changes to apply scaling at the right time
                            val videoListener = object : Player.Listener {
                                // Called on the cached player, so the sizes it caches also serve
                                // later views for the same card id.
                                override fun onVideoSizeChanged(videoSize: VideoSize) {
                                    // Cache video dimensions
                                    if (videoSize.width > 0 && videoSize.height > 0) {
                                        // With the size cached, a view made later for this card
                                        // can apply the crop inside onSurfaceTextureAvailable
                                        // before the player reports a format again.
                                        VideoCache.videoDimensions[cardId] = videoSize.width to videoSize.height
                                    }
                                    // post defers the call to the view's message queue, so width
                                    // and height are read then; if the view has no size yet, both
                                    // are 0 and the positivity check skips it.
                                    this@apply.post {
                                        applyVideoScale(this@apply.width, this@apply.height)
                                    }
                                }

                                // Turns the state int into a label used only in the log line
                                // below.
                                override fun onPlaybackStateChanged(playbackState: Int) {
                                    val stateString = when (playbackState) {
                                        Player.STATE_IDLE -> "IDLE"
                                        Player.STATE_BUFFERING -> "BUFFERING"
                                        Player.STATE_READY -> "READY"
                                        Player.STATE_ENDED -> "ENDED"
                                        else -> "UNKNOWN"
                                    }
                                    Log.d("AvatarCard_$cardId", "onPlaybackStateChanged: $stateString, playWhenReady=${exoPlayer.playWhenReady}")
                                }

                                override fun onPlayerError(error: PlaybackException) {
                                }
                            }
                            // Each new TextureView adds its own listener to the long-lived player,
                            // and the tag set below is what the removal effect reads to take that
                            // same listener off.
                            exoPlayer.addListener(videoListener)
                            // Kept on the view, so the listener comes off the cached player when
                            // the view leaves the composition.
                            tag = videoListener

                            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                                // The Surface wrapper is kept so the destroyed callback can detach
                                // and release exactly the one it created.
                                private var videoSurface: Surface? = null

                                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                                    Log.d("AvatarCard_$cardId", "onSurfaceTextureAvailable: ${width}x${height}")
                                    // Set the video surface when TextureView is ready
                                    Log.d("AvatarCard_$cardId", "Setting video surface, current state=${exoPlayer.playbackState}")
                                    // Wrapping the SurfaceTexture in a Surface is what lets the
                                    // player render frames into this TextureView.
                                    videoSurface = Surface(surface)
                                    exoPlayer.setVideoSurface(videoSurface)
                                    // This is a Compose state write from a view callback; it
                                    // restarts the LaunchedEffect above, which starts playback if
                                    // the card is visible.
                                    isSurfaceAvailable = true
                                    Log.d("AvatarCard_$cardId", "Surface available, isSurfaceAvailable=$isSurfaceAvailable, isVisible=$isVisible")
                                    // Apply immediate transform if dims already known, or if cached dims exist
                                    applyVideoScale(width, height)
                                }

                                // Retries the crop with the new size, but only until the first
                                // transform has been set.
                                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                                    Log.d("AvatarCard_$cardId", "onSurfaceTextureSizeChanged: ${width}x${height}")
                                    applyVideoScale(width, height)
                                }

                                // Marks the surface gone first, so the LaunchedEffect pauses the
                                // player before the view has no surface to draw into.
                                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                                    // Log and clear surface availability
                                    Log.d("AvatarCard_$cardId", "onSurfaceTextureDestroyed")
                                    isSurfaceAvailable = false
                                    videoSurface?.let {
                                        // clearVideoSurface with an argument clears the player's
                                        // output only if it is still this Surface, and the Surface
                                        // is then released because this callback created it.
                                        exoPlayer.clearVideoSurface(it)
                                        it.release()
                                    }
                                    videoSurface = null
                                    // Returning true lets the TextureView release the
                                    // SurfaceTexture itself once this callback returns.
                                    return true
                                }

                                // Called for every new frame. Frames that arrive before the
                                // transform is set leave alpha at 0 and keep firstFrameRendered
                                // false, so the first scaled frame triggers the single fade.
                                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                                    // Check if this is the first frame being drawn
                                    if (!firstFrameRendered && transformAppliedToThisView) {
                                        firstFrameRendered = true
                                        // Fade in the TextureView after the first frame is rendered
                                        this@apply.animate()
                                            .alpha(1f)
                                            .setDuration(150)
                                            .start()
                                    }
                                }
                            }
                        }
                    }

                    // The cached player outlives this view, so the view's listener is removed
                    // with it.
                    DisposableEffect(textureView) {
                        // Keyed on the view, so the listener is removed when the card leaves the
                        // composition or when a new card id replaces the view.
                        onDispose { exoPlayer.removeListener(textureView.tag as Player.Listener) }
                    }

                    // Pass the textureView to the AndroidView to display it. The factory runs once
                    // per key, so keying on cardId puts a new card's view in place of the old one.
                    key(cardId) {
                        // factory returns the remembered view instead of building one, so the
                        // player and surface listeners set up above stay tied to what is on
                        // screen.
                        AndroidView(
                            factory = { textureView },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(138.dp)
                                .padding(start = 0.5.dp, end = 0.5.dp, bottom = 0.5.dp)
                                .zIndex(1f),
                            update = { view ->
                                // Force a layout pass when the view is recomposed
                                view.requestLayout()
                            }
                        )
                    }
                } else {
                    // Display image if no video
                    Image(
                        painter = rememberAsyncImagePainter(part.image),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(138.dp)
                            .padding(start = 0.5.dp, end = 0.5.dp, bottom = 0.5.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

        // Computed once per composition and read again below, both for the crown-versus-badge
        // choice and for the name's text color.
        val isLocked = part.requiresPremium() && !Utility.isPremium()
        if (isLocked) {
            // The dark overlay covers the whole card, including the media, and the 32dp bottom
            // padding moves the premium icon above the center.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.Black.copy(alpha = 0.64f), shape = RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center
            ) {
                // Arguments are positional: the painter, then a null content description.
                Image(
                    painterResource(id = R.drawable.premium_icon),
                    null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(bottom = 32.dp)
                        .size(40.dp)
                )
            }
        }

        // Points display
        Row(
            modifier = Modifier
                .padding(2.dp)
                .height(20.dp)
                .background(
                    color = Color.White.let { it.copy(
                        red = it.red * 0.9f,
                        green = it.green * 0.9f,
                        blue = it.blue * 0.9f
                    ) },
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(bottom = 1.dp)
                .background(
                    color = Color.White.let { it.copy(
                        red = it.red * 0.9f,
                        green = it.green * 0.9f,
                        blue = it.blue * 0.9f
                    ) },
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(start = 2.dp, end = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The pill's two 0.9 white layers with 1dp of bottom padding between them give it a
            // thin lower edge behind the point icon and score.
            Image(
                painter = painterResource(id = R.drawable.ic_card_point),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            // Utility.formatScore turns part.score into the shown text, and maxLines of 1 keeps
            // the pill at its 20dp height.
            Text(
                text = Utility.formatScore(part.score),
                style = textCaption2.copy(fontFamily = FontFamily(Font(R.font.inter_bold))),
                color = colorResource(id = R.color.dark_gunmetal),
                maxLines = 1
            )
        }

        // Anchored to the bottom center with an 8dp inset on every side; what it holds depends
        // only on state.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = 8.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            // null is not matched by the first two branches, so a null state falls to else and
            // shows only the name.
            when (state) {
                CardState.ACTIVE -> {
                    // A 1dp band of 0.8 white under a white layer gives the timer pill its lower
                    // edge.
                    Box(modifier = Modifier.height(20.dp)
                        .shadow(
                            elevation = 2.dp,
                            shape = RoundedCornerShape(16.dp),
                            ambientColor = Color.Black.copy(alpha = 0.25f)
                        )
                        .background(
                            color = Color.White.let { it.copy(
                                red = it.red * 0.8f,
                                green = it.green * 0.8f,
                                blue = it.blue * 0.8f
                            ) }, shape = RoundedCornerShape(100.dp)
                        )
                        .padding(bottom = 1.dp)
                        .background(Color.White, shape = RoundedCornerShape(100.dp))
                        .padding(start = 4.dp, end = 4.dp)
                    ) {
                        // The tnum feature gives every digit the same width, so the time text
                        // keeps its width as the digits change.
                        Text(
                            text = timeText ?: "00:00:00",
                            style = textCaption2.copy(fontFamily = FontFamily(Font(R.font.inter_bold)), fontFeatureSettings = "tnum"),
                            color = colorResource(id = R.color.dark_gunmetal),
                            textAlign = TextAlign.Center,
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }

                // Ready cards show an optional token pill above an activate button that is
                // disabled unless part.canActivate() is true.
                CardState.READY_TO_ACTIVATE -> {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The pill shows only when activation and virtualToken are both non-null;
                        // otherwise the column holds only the button.
                        part.activation?.virtualToken?.let {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(0.dp),
                                modifier = Modifier
                                    .height(20.dp)
                                    .shadow(
                                        elevation = 2.dp,
                                        shape = RoundedCornerShape(16.dp),
                                        ambientColor = Color.Black.copy(alpha = 0.25f)
                                    )
                                    .background(
                                        color = Color.White.let {
                                            // Darkened copy of white used for the pill's 1dp lower
                                            // edge under the white layer.
                                            it.copy(
                                                red = it.red * 0.8f,
                                                green = it.green * 0.8f,
                                                blue = it.blue * 0.8f
                                            )
                                        }, shape = RoundedCornerShape(100.dp)
                                    )
                                    .padding(bottom = 1.dp)
                                    .background(Color.White, shape = RoundedCornerShape(100.dp))
                                    .padding(start = 2.dp, end = 4.dp)
                            ) {
                                // The token icon is loaded with Coil from it.icon, next to the
                                // text from it.getValue().
                                Image(
                                    painter = rememberAsyncImagePainter(model = it.icon),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp)
                                )
                                Text(
                                    text = it.getValue(),
                                    style = textCaption2.copy(fontFamily = FontFamily(Font(R.font.inter_bold))),
                                    color = colorResource(id = R.color.dark_gunmetal),
                                    maxLines = 1
                                )
                            }
                        }
                        // The button is always shown in this state, and canActivate only switches
                        // it between DEFAULT and DISABLED.
                        Button(
                            text = stringResource(id = R.string.button_activate),
                            modifier = Modifier.fillMaxWidth(),
                            type = ButtonView.Type.GREEN,
                            size = ButtonView.Size.SMALL,
                            state = if (part.canActivate()) ButtonView.State.DEFAULT else ButtonView.State.DISABLED,
                            onClick = onActivate
                        )
                    }
                }

                else -> {
                    // Covers every state not matched above, including null.
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // Only DEFAULT and OPENING get a badge row; other states and null show
                        // just the name.
                        if (state == CardState.DEFAULT || state == CardState.OPENING) {
                            // The crown appears for premium parts the user can open; a locked
                            // premium part falls to the else branch and shows its rarity badge
                            // under the dark overlay.
                            if (part.requiresPremium() && !isLocked) {
                                Image(
                                    painter = painterResource(id = R.drawable.img_crown),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp)
                                )
                            } else {
                                RarityBadgeSmall(part.rarity.type)
                            }
                        }
                        // Falls back to the trait type's enum name when name is null. The text
                        // turns white when the card is locked, to read on the overlay, or when the
                        // rarity is EPIC.
                        Text(
                            text = part.name ?: part.avatarTraitType.name,
                            style = textCaption2,
                            color = if (!isLocked && part.rarity.type != Rarity.Type.EPIC) colorResource(id = R.color.dark_gunmetal) else Color.White,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }

        // Add burn animation if needed
        if (showBurn) {
            // zIndex 10 puts the animation above the AndroidView, which is raised to 1, and the
            // end callback goes straight to onBurnEnd.
            BurnCardAnimation(
                modifier = Modifier.fillMaxSize()
                    .zIndex(10f), // Ensure burn animation is on top
                onBurnAnimationEnd = onBurnEnd
            )
        }
    }
}


/**
 * Small pill showing the rarity name over a two-color gradient chosen by rarity.
 */
@Composable
private fun RarityBadgeSmall(rarity: Rarity.Type, modifier: Modifier = Modifier) {
    // The when is an expression, so it has to cover every Rarity.Type value; each value gets a top
    // and bottom gradient color.
    val gradientColors = when (rarity) {
        Rarity.Type.COMMON -> listOf(Color(0xFFA3ECFF), Color(0xFF3BD6FF))
        Rarity.Type.RARE -> listOf(Color(0xFFFFA96B), Color(0xFFFF391A))
        Rarity.Type.EPIC -> listOf(Color(0xFF9B4ECB), Color(0xFF6914BE))
        Rarity.Type.LEGENDARY -> listOf(Color(0xFFFFD702), Color(0xFFFFAA00))
    }

    // Built like the card background: the last gradient color darkened, then brightened, with 2dp
    // and 1dp of bottom padding, then the gradient, giving a layered lower edge.
    Box(
        modifier = modifier
            .height(24.dp)
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(16.dp),
                ambientColor = Color.Black.copy(alpha = 1f)
            )
            .background(
                color = gradientColors.last().let { it.copy(
                    red = it.red * 0.9f,
                    green = it.green * 0.9f, // Darken by adjusting RGB values
                    blue = it.blue * 0.9f
                ) }, shape = RoundedCornerShape(16.dp)
            )
            .padding(bottom = 2.dp)
            .background(
                color = gradientColors.last().let { it.copy(
                    red = it.red * 1.1f,
                    green = it.green * 1.1f,
                    blue = it.blue * 1.1f
                ) }, shape = RoundedCornerShape(16.dp)
            )
            .padding(bottom = 1.dp)
            .background(
                brush = Brush.verticalGradient(colors = gradientColors),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 8.dp)
    ) {
        // Rarity.Type.getName gives the label, white on EPIC and the body_text_1 color on the
        // others.
        Text(
            text = Rarity.Type.getName(rarity),
            style = textCaption2,
            color = if (rarity == Rarity.Type.EPIC) Color.White else colorResource(id = R.color.body_text_1),
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
