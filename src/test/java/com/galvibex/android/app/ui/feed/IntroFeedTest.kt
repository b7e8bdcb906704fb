package com.galvibex.android.app.ui.feed

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.facebook.internal.FacebookInitProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.IntroFeedActivity
import com.galvibex.android.app.ui.activity.SignUpActivity
import com.galvibex.android.feature.LegacyRestTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The older intro: its titles run on by themselves, then its dialog moves on to e-mail sign-up. */
@RunWith(RobolectricTestRunner::class)
class IntroFeedTest : LegacyRestTest() {

    @Test
    fun theIntroRunsOnAndMovesOnToSignUp() {
        // Android starts the manifest's providers with the app (Facebook's starts its SDK); Robolectric doesn't
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.galvibex.android.app.FacebookInitProvider")
        val controller = Robolectric.buildActivity(IntroFeedActivity::class.java).setup()
        try {
            val intro = controller.get()
            val title = { intro.findViewById<TextView>(R.id.text_title)!!.text.toString() }
            assertEquals("Play the best mobile games", title())

            // untouched, the intro ends after six seconds: the first title fades out, the second fades in
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6700))
            assertEquals("Challenge your friends", title())
            assertEquals(View.GONE, intro.findViewById<View>(R.id.image_swipe_top)!!.visibility)

            intro.findViewById<View>(R.id.button_continue)!!.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("Get much more", dialog.findViewById<TextView>(R.id.text_dialog_title)!!.text.toString())
            dialog.findViewById<View>(R.id.btn_registration)!!.performClick()
            assertEquals(SignUpActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
