/*
 * Shows the game-result dialog in a bare themed activity for a logged-in player who beat two
 * others. The test checks the score, the game name and the plural "beat users" text. It then posts
 * two events on the default EventBus: first a cache event with one sharing text, then a publishing
 * event with a new score. This opens the publish sheet, which must show that score and that one
 * text. The test class subscribes to CloseDialogEvent only after publishing, so the final check
 * counts only close events caused by tapping continue. Teardown clears the logged-in profile and
 * unregisters the test.
 */
package com.galvibex.android.app.ui.feed

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.events.model.CloseDialogEvent
import com.galvibex.android.app.events.model.PublishingEvent
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.Score
import com.galvibex.android.app.model.SharingText
import com.galvibex.android.app.persistence.event.SharingTextsCacheEvent
import com.galvibex.android.app.ui.fragment.dialog.SuccessDialogFragment
import com.galvibex.android.app.ui.fragment.sheet.PublishGameBottomSheet
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.PreferenceUtils
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older game-result dialog (hosted: nothing opens it in this version): the result, then the publish sheet. */
@RunWith(RobolectricTestRunner::class)
class SuccessDialogTest {

    /**
     * Holds each CloseDialogEvent delivered to onClose while the test is registered.
     */
    private val closed = mutableListOf<CloseDialogEvent>()

    /**
     * EventBus finds this method through the annotation once the test instance is registered, and
     * calls it for every CloseDialogEvent posted.
     */
    @Subscribe
    fun onClose(event: CloseDialogEvent) {
        closed += event
    }

    @After
    fun clear() {
        Profile.loggedInUser = null
        // The default bus is shared by the whole process, so a registered test instance would go
        // on collecting events in later tests.
        EventBus.getDefault().unregister(this)
    }

    private fun player(id: Int, first: String, last: String) = Profile(id).apply { firstName = first; lastName = last }

    @Test
    fun theResultShowsAndPublishingOpensTheSheetWithTheCachedTexts() {
        Profile.loggedInUser = player(1, "Ann", "Lee")
        // The stored sharing-texts language is made equal to the app's, which the cache event
        // posted later relies on.
        PreferenceUtils.putString("pref_sharing_texts_language", AppUtils.getLanguage())
        // Two beaten players give the count 2 used by the plural check below.
        val beaten = arrayListOf(Score(player(2, "Bob", "Stone"), 90), Score(player(3, "Cid", "Moss"), 80))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val dialog = SuccessDialogFragment.newInstance(120, "Basket Boy", "", beaten, false, false)
        dialog.show(host.supportFragmentManager, SuccessDialogFragment.TAG)
        // show() only schedules a transaction. Running it now makes the dialog's view available to
        // requireView.
        host.supportFragmentManager.executePendingTransactions()
        val view = dialog.requireView()

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_success)!!.visibility)
        assertEquals("120", view.findViewById<TextView>(R.id.text_highscore)!!.text.toString())
        assertEquals("Basket Boy", view.findViewById<TextView>(R.id.text_game_name_small)!!.text.toString())
        // The expected text comes from the same plural helper with count 2, so the check does not
        // depend on the locale's wording.
        assertEquals(AppUtils.getQuantityString(R.plurals.text_beat_users, 2, 2),
            view.findViewById<TextView>(R.id.text_beat_users)!!.text.toString())

        // The cache answers with texts stored for the current language: they are kept, not downloaded.
        val texts = Gson().fromJson("""[{"id":1,"text":"Beat that!"}]""", Array<SharingText>::class.java).toMutableList()
        // The cache event is posted before the publishing event, so the sheet opens with the
        // cached text already present.
        EventBus.getDefault().post(SharingTextsCacheEvent(texts))
        EventBus.getDefault().post(PublishingEvent(130, "Basket Boy", "", beaten, false))
        // Runs the sheet's pending transaction so that findFragmentByTag finds it.
        host.supportFragmentManager.executePendingTransactions()

        val sheet = host.supportFragmentManager.findFragmentByTag(PublishGameBottomSheet.TAG) as PublishGameBottomSheet
        // The sheet shows 130 from the publishing event, not the dialog's 120.
        assertEquals("130", sheet.requireView().findViewById<TextView>(R.id.text_score)!!.text.toString())
        // One item, the single text parsed from the cache's JSON.
        assertEquals(1, sheet.requireView().findViewById<RecyclerView>(R.id.list_texts)!!.adapter!!.itemCount)

        // Once published, continue no longer closes the result itself (the sheet's dismissal does).
        EventBus.getDefault().register(this)
        view.findViewById<View>(R.id.btn_continue)!!.performClick()
        // No close event was posted, so the list collected after registering stays empty.
        assertTrue(closed.isEmpty())
    }
}
