package com.galvibex.android.app.ui.older

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import adnetwork.stub.StandInAds
import com.facebook.ads.MediaView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.NativeAdTestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older native-ad test screen: a loaded Audience Network ad is put into its media view; a failed load leaves it empty. */
@RunWith(RobolectricTestRunner::class)
class NativeAdTestScreenTest {
    @After
    fun reset() {
        // The set outlives each test, so clearing it stops one test's forced failure from reaching
        // the next.
        StandInAds.failingNetworks.clear()
    }

    private fun mediaAfterLoad(): MediaView {
        val screen = Robolectric.buildActivity(NativeAdTestActivity::class.java).setup().get()
        // The ad result arrives as posted main-looper work, and draining the looper here lets
        // callers read the finished view.
        shadowOf(Looper.getMainLooper()).idle()
        return screen.findViewById(R.id.native_ad_media)!!
    }

    @Test
    fun theLoadedAdShowsInTheMediaView() {
        val media = mediaAfterLoad()
        assertEquals(true, media.nativeAd!!.isAdLoaded)
        assertEquals(0xFF3B5998.toInt(), (media.background as ColorDrawable).color)
    }

    @Test
    fun aFailedLoadLeavesTheMediaViewEmpty() {
        StandInAds.failingNetworks.add("facebook")
        assertNull(mediaAfterLoad().nativeAd)
    }
}
