/*
 * Starts UnsupportedVersionActivity, taps download, and checks that the next started intent opens
 * the store details page for the app's own package and that the screen is finishing.
 */
package com.galvibex.android.app.ui.legacy

import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.UnsupportedVersionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The unsupported-version screen, started by intent as Android would. */
@RunWith(RobolectricTestRunner::class)
class UnsupportedVersionTest {

    @Test
    fun downloadOpensTheStorePageAndClosesTheScreen() {
        val activity = Robolectric.buildActivity(UnsupportedVersionActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.btn_download)!!.performClick()
        val store = shadowOf(activity).nextStartedActivity
        // Building the expected data from packageName keeps the check valid for any application id
        // the test build uses.
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
        assertTrue(activity.isFinishing)
    }
}
