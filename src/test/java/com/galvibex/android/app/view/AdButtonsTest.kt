package com.galvibex.android.app.view

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Enums
import com.galvibex.android.app.view.button.ButtonView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The buttons that offer a rewarded ad while none is ready: they try again until one is, and only for their latest setup. */
@RunWith(RobolectricTestRunner::class)
class AdButtonsTest {

    @Test
    fun aButtonSetUpAgainKeepsItsNewSetupWhenNoAdIsReady() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val button = ButtonView(activity, null)
        activity.setContentView(button)
        button.setTextForAdsAndTicketsButton("Watch", Enums.BuyMethod.ADS, null)
        assertEquals(activity.getString(R.string.text_ad_unavailable), button.root.text.text.toString())

        button.setTextForAdsAndTicketsButton("Enter", Enums.BuyMethod.TICKETS, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("Enter", button.root.text.text.toString())
        assertEquals(ButtonView.State.DEFAULT, button.state)
    }
}
