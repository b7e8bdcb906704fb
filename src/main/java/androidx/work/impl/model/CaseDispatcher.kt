/*
 * Maps an integer case to one unary action, so a single class can stand in for many small lambdas:
 * queries on an SQLite connection, a preference lookup, Compose drawing and graphics-layer blocks,
 * RxJava error handling, sort keys for models, and deep-link intake. The case is fixed in element
 * when the object is built, and each call to invoke casts its input to the type that case expects,
 * so a mismatched value throws ClassCastException. Branches that only cause side effects return
 * Unit.
 */
package androidx.work.impl.model

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.TextureView
import android.widget.ImageView
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.datastore.core.CorruptionException
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.utils.PreferenceUtils
import coil.compose.AsyncImagePainter
import com.drabenex.xmediator.core.api.XMediatorSdk
import com.drabenex.xmediator.core.api.entities.MediationResult
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.telegram.Task
import com.galvibex.android.app.model.telegram.TaskCategory
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import io.reactivex.exceptions.UndeliverableException
import java.io.IOException
import java.net.SocketException
import java.net.UnknownHostException
import kotlin.collections.listOf
import timber.log.Timber

/**
 * element picks the branch for every call; values 0 to 28 have their own branch and any other
 * value falls through to deep-link handling.
 */
class CaseDispatcher(val element: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (element) {
        0 -> WorkSpecDao_Impl.z(value as SQLiteConnection)
        1 -> WorkSpecDao_Impl.l(value as SQLiteConnection)
        2 -> WorkSpecDao_Impl.B(value as SQLiteConnection)
        3 -> WorkSpecDao_Impl.i(value as SQLiteConnection)
        4 -> WorkSpecDao_Impl.v(value as SQLiteConnection)
        5 -> PreferenceUtils.a(value as Long)

        6 -> ProcessTextApi23Impl.a(value as Context)

        7 ->
            com.drabenex.xmediator.core.di.b.c((value as CorruptionException))

        8 ->
            com.drabenex.xmediator.core.di.b.a((value as CorruptionException))

        9 -> XMediatorSdk.a((value as MediationResult))

        // Any Throwable is accepted; the branch only logs and reports it and rethrows nothing.
        10 ->
            (value as Throwable).let {
                // UndeliverableException wraps the real failure, so its cause is examined instead,
                // falling back to the wrapper itself when the cause is null.
                val throwable = when {
                    it !is UndeliverableException -> it
                    else -> it.cause ?: it
                }

                // Network and interruption failures are logged as warnings only; every other
                // throwable is logged as an error and also recorded in Crashlytics.
                when (throwable) {
                    is IOException, is SocketException, is UnknownHostException, is InterruptedException ->
                        // convert to warning.
                        Timber.w(throwable, "RxJava undeliverable exception (ignored)")
                    else -> {
                        Timber.e(throwable, "RxJava undeliverable exception")
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                    }
                }
            }


        11 -> with(value as ContentDrawScope) {
            // Content is drawn first so both bands are painted over it.
            drawContent()
            val size = this.size
            val radius = 18.dp.toPx()
            val stroke = 2.dp.toPx()
            val divider = 1.dp.toPx()
            // The dark band starts stroke plus divider (3dp) above the bottom edge; at density 2
            // with a height of 100px that puts cardBottom at 94px and the corner radius at 36px.
            val shadowTop = stroke + divider

            // Dark band along the bottom edge, with rounded bottom corners.
            val cardBottom = size.height - shadowTop
            // The outline runs across the width at cardBottom, down the right side, around a
            // quarter circle from 0 to 90 degrees (bottom-right corner, since angles grow
            // clockwise with y pointing down), along the bottom, around 90 to 180 degrees
            // (bottom-left corner), then closes.
            val cardPath = (Path()).apply {
                moveTo(0f, cardBottom)
                lineTo(size.width, cardBottom)
                lineTo(size.width, size.height - radius)
                arcTo(
                    rect = Rect(
                        left = size.width - radius * 2,
                        top = size.height - radius * 2,
                        right = size.width,
                        bottom = size.height,
                    ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )
                lineTo(radius, size.height)
                arcTo(
                    rect = Rect(
                        left = 0f,
                        top = size.height - radius * 2,
                        right = radius * 2,
                        bottom = size.height,
                    ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )
                close()
            }


            // Light band inset from the bottom, with smaller rounded bottom corners.
            val shadowBottom = 1.dp.toPx()
            // The light band lies between 5dp and 3dp above the bottom; at density 2 and height
            // 100px that is 90px to 94px, with a 32px corner radius (radius minus stroke).
            val shadowBottomCardBottom = size.height - shadowTop - divider - shadowBottom
            val shadowBottomBottom = size.height - stroke - shadowBottom
            val shadowRadius = radius - stroke
            // shadowBottomTop is where the right edge meets the start of the smaller corner arc.
            val shadowBottomTop = shadowBottomBottom - shadowRadius
            val shadowPath = (Path()).apply {
                moveTo(0f, shadowBottomCardBottom)
                lineTo(size.width, shadowBottomCardBottom)
                lineTo(size.width, shadowBottomTop)
                arcTo(
                    rect = Rect(
                        left = size.width - shadowRadius * 2,
                        top = shadowBottomBottom - shadowRadius * 2,
                        right = size.width,
                        bottom = shadowBottomBottom,
                    ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )
                lineTo(shadowRadius, shadowBottomBottom)
                arcTo(
                    rect = Rect(
                        left = 0f,
                        top = shadowBottomBottom - shadowRadius * 2,
                        right = shadowRadius * 2,
                        bottom = shadowBottomBottom,
                    ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false,
                )
                close()
            }

            // Order matters: the dark band is painted first and the light band, at the same 20%
            // alpha, is layered over it.
            drawPath(cardPath, Color.Black.copy(alpha = 0.2f))
            drawPath(shadowPath, Color.White.copy(alpha = 0.2f))
        }

        // Offscreen compositing renders the layer into its own buffer before it is drawn into the
        // parent; cases 13 and 14 do the same.
        12 -> (value as GraphicsLayerScope).run {
            compositingStrategy = CompositingStrategy.Offscreen
        }

        13 -> (value as GraphicsLayerScope).run {
            compositingStrategy = CompositingStrategy.Offscreen
        }

        14 -> (value as GraphicsLayerScope).run {
            compositingStrategy = CompositingStrategy.Offscreen
        }

        15 -> {
            // Only checks the type; a value that is not a TextureView throws, otherwise Unit is
            // returned.
            value as TextureView
            Unit
        }

        16 -> (value as AsyncImagePainter.State.Error).let {
            // The throwable's message may be null, in which case the log line reads "null".
            val errorMessage = it.result.throwable.message
            Timber.e("GIF load failed: $errorMessage")
        }

        // Cases 17 and 18 negate the value and 19 returns it unchanged; negating Int.MIN_VALUE
        // gives Int.MIN_VALUE back.
        17 -> -(value as Int)

        18 -> -(value as Int)

        19 -> value as Int

        20 -> (value as GraphicsLayerScope).run {
            // A 180 degree turn around the vertical axis mirrors the content left to right; cases
            // 21 and 23 do the same.
            rotationY = 180f
        }

        21 -> (value as GraphicsLayerScope).run {
            rotationY = 180f
        }

        22 -> {
            // Each call builds a new ImageView, and FIT_XY stretches the drawable to fill the
            // view's bounds.
            val view = ImageView(value as Context)
            view.setImageResource(R.drawable.div)
            view.scaleType = ImageView.ScaleType.FIT_XY
            view
        }

        23 -> (value as GraphicsLayerScope).run {
            rotationY = 180f
        }

        24 -> (value as DrawScope).run {
            // Radial gradient centred on the middle of the top edge
            val colors = listOf(
                Color(0xFFFFEA7A),
                Color(0xFFFFAE00)
            )
            // The gradient is centred on the middle of the top edge with a fixed 600px radius, so
            // on large areas everything farther than 600px from that point gets the second colour.
            val brush =
                Brush.radialGradient(
                    colors = colors,
                    center = Offset(size.width / 2, 0f),
                    radius = 600f
                )
            // With no size given the rectangle covers the whole draw area.
            drawRect(brush)
        }

        25 -> (value as Draw).id

        26 -> (value as TaskCategory).id

        // Sort key: a task that is completed but not yet rewarded gets 0 and every other task gets
        // 1, so an ascending sort puts it first; completed true and rewarded false gives 0, while
        // completed false gives 1.
        27 -> if ((value as Task).completed && !(value).rewarded) 0 else 1

        28 -> (value as Task).id

        else -> (value as PendingDynamicLinkData?).let {
            // Null link data skips parsing but still reaches the flag written below.
            if (it != null) {
                // A result whose link is null throws NullPointerException here.
                val deepLink: Uri = it.link!!

                // Get deep link data.
                var referralCode =
                    deepLink.getQueryParameter("referral_code")

                val utmCampaign = deepLink.getQueryParameter("utm_campaign")

                val utmSource = deepLink.getQueryParameter("utm_source")

                //cache referral code if present
                if (!TextUtils.isEmpty(referralCode)) {
                    Timber.d("Firebase: storing referral code: $referralCode")
                    // A code is saved only when none is stored yet, so an earlier stored code is
                    // never replaced.
                    if (!TextUtils.isEmpty(referralCode) && TextUtils.isEmpty(
                            UnchangingPrefsUtils.getPrefs().getString(
                                "referral_code",
                                null
                            )
                        )
                    ) UnchangingPrefsUtils.getPrefs().edit().putString(
                        "referral_code",
                        referralCode
                    ).apply()
                }

                // The campaign and source values are passed on every call, even when the link
                // lacks them and they are null.
                PrefsUtils.setString(
                    "pref_utm_campaign",
                    utmCampaign
                )
                PrefsUtils.setString(
                    "pref_utm_source",
                    utmSource
                )
            }

            // The flag is set after every call of this branch, with or without link data.
            UnchangingPrefsUtils.getPrefs().edit().putBoolean("referral_code_set", true).apply()
        }
    }
}
