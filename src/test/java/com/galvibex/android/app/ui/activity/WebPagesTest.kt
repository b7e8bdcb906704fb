/*
 * Checks that tapping "Terms of use" on the splash starts WebActivity, and that the WebView in its
 * container fragment loads the URL defined by WebFragment.Type.TERMS_OF_USE.
 */
package com.galvibex.android.app.ui.activity

import android.webkit.WebView
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.feature.BackendStandInTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Web pages: the splash's "Terms of use" opens the terms page inside the app. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest : BackendStandInTest() {

    @Test
    fun termsOfUseOpensTheTermsPageInAWebView() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.findViewById<TextView>(R.id.termsOfUse)!!.performClick()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        // The recorded intent is replayed into a real WebActivity so it receives the extras the
        // splash set.
        val web = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        // The container fragment's root view must be the WebView itself, or the cast fails.
        val webView = web.supportFragmentManager.findFragmentById(R.id.webContainer)!!.requireView() as WebView
        assertEquals(WebFragment.Type.TERMS_OF_USE.url, shadowOf(webView).lastLoadedUrl)
    }
}
