package com.drabenex.xmediator.mediation

import android.widget.FrameLayout
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.activity
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.failing
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.idle
import com.drabenex.xmediator.mediation.yandex.YandexBannerAdapter
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.common.AdRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A network's banner loads through its stand-in; placed on screen it reports the impression, and a tap a click. */
@RunWith(RobolectricTestRunner::class)
class BannerAdaptersTest {
    @Test
    fun yandexBannerReportsItsImpressionOnceOnScreenAndMapsANoFill() {
        val activity = activity()
        val adapter = YandexBannerAdapter(activity, "R-M-banner", BannerAdSize.fixedSize(activity, 320, 50), AdRequest.Builder().build())
        val events = AdapterEvents()
        adapter.loadListener = events; adapter.showListener = events
        adapter.load(); idle()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        // Attaching the loaded view to the screen is what brings the impression; idle() delivers
        // it.
        container.addView(adapter.view); idle()
        adapter.view!!.performClick()
        assertEquals(listOf("loaded", "impression", "clicked"), events.events)

        // This second load reuses the same listener, so the failure lands in loadError and the
        // earlier events list is not checked again.
        failing("yandex") { adapter.load(); idle() }
        assertEquals(AdapterLoadError.RequestFailed(4, reason = "yandex: no fill for R-M-banner"), events.loadError)
    }
}
