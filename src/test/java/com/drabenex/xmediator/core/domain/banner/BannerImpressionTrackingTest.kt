package com.drabenex.xmediator.core.domain.banner

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.domain.banner.impressiontracking.BannerViewabilityImpressionTracker
import com.drabenex.xmediator.core.domain.banner.impressiontracking.ImpressionResult
import com.drabenex.xmediator.core.utils.DispatcherProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A banner's impression as the older banner domain tracks it: the banner's root view
 * (BannerContainer/BannerRootView) reports how much of its ad view is on screen, and the
 * viewability tracker counts an impression once the ad has been visible for the configured time,
 * or an error once it has stayed covered for the error threshold.
 */
@RunWith(RobolectricTestRunner::class)
class BannerImpressionTrackingTest {

    private fun track(covered: Boolean): List<ImpressionResult> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val screen = FrameLayout(activity)
        activity.setContentView(screen)
        val banner = BannerContainer(activity.application, Banner.Size.Phone)
        banner.setAdView(View(activity).apply { setBackgroundColor(Color.BLUE); layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT) })
        screen.addView(banner.view)
        // A view above the banner, as an app's own screen part may be.
        if (covered) screen.addView(View(activity).apply { setBackgroundColor(Color.WHITE) }, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        shadowOf(Looper.getMainLooper()).idle()

        val results = mutableListOf<ImpressionResult>()
        val scope = MainScope()
        BannerViewabilityImpressionTracker(DispatcherProvider(), scope, banner.initialBannerView!!, ViewabilityConfiguration.DEFAULT, "banner", BannerEventBus())
            .setResultListener { results += it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertEquals(emptyList<ImpressionResult>(), results)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500))
        scope.cancel()
        return results
    }

    @Test
    fun aBannerOnScreenForItsTimeCountsOneImpressionAndACoveredOneAnError() {
        assertEquals(listOf(ImpressionResult.Success), track(covered = false))
        assertEquals(listOf(ImpressionResult.Failure.HiddenAdView), track(covered = true))
    }
}
