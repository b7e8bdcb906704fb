/*
 * Shows ShareGameFromGameBottomSheet for a game with a comment, a 200x100 ARGB_8888 bitmap and a
 * link, then checks that the game's name and the comment appear in the sheet. The logged-in
 * profile is set before the sheet is shown and cleared after each test.
 */
package com.galvibex.android.app.game

import android.graphics.Bitmap
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Game
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.fragment.sheet.ShareGameFromGameBottomSheet
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The sheet a game opens to share itself with a comment and a picture of the game. */
@RunWith(RobolectricTestRunner::class)
class ShareGameFromGameSheetTest {

    @After
    fun clear() {
        Profile.loggedInUser = null
    }

    @Test
    fun theSheetShowsTheGameAndThePrefilledComment() {
        Profile.loggedInUser = Profile(1).apply { firstName = "Ann"; lastName = "Lee" }
        // The library's manifest registers Picasso's provider on a device; the test starts it.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val sheet = ShareGameFromGameBottomSheet.newInstance()
        // setData is called before show, so the sheet has its data when its view is built; the
        // last argument is null.
        sheet.setData(Game().apply { id = 7; name = "Bubble Pop" }, "Beat my score!",
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), "https://example.org/games/7", null)
        sheet.show(host.supportFragmentManager, ShareGameFromGameBottomSheet.TAG)
        // Runs the show now, so requireView returns the sheet's view.
        host.supportFragmentManager.executePendingTransactions()
        val view = sheet.requireView()

        assertEquals("Bubble Pop", view.findViewById<TextView>(R.id.text_game_name)!!.text.toString())
        // The comment passed to setData appears unchanged in the editable field.
        assertEquals("Beat my score!", view.findViewById<EditText>(R.id.text_sharing_text)!!.text.toString())
    }
}
