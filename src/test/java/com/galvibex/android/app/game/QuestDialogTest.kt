/*
 * Builds a Quest from JSON with an end time a given number of milliseconds ahead, shows
 * QuestFragmentDialog for it in a bare activity, and returns the dialog's view. The tests read the
 * visible texts in the badge and the visibility of the time label and both buttons, for an open
 * quest and an accomplished one.
 */
package com.galvibex.android.app.game

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Quest
import com.galvibex.android.app.ui.fragment.dialog.QuestFragmentDialog
import com.google.gson.Gson
import com.squareup.picasso.PicassoProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The quest dialog the feed opens for a tapped quest: the quest's badge, its time left, go or completed. */
@RunWith(RobolectricTestRunner::class)
class QuestDialogTest {

    /**
     * millisLeft defaults to 7,200,000 ms, two hours.
     */
    private fun dialogFor(accomplished: Boolean, millisLeft: Long = 7_200_000): View {
        // The end time is counted from now and written with a numeric zone offset in an English
        // locale, so the time left is about millisLeft when the dialog reads it.
        val endTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH).format(Date(System.currentTimeMillis() + millisLeft))
        // The title is an i18n key with one parameter, 500, which the badge shows inside a
        // sentence.
        val quest = Gson().fromJson("""{"id":101,"type":"game_score","expReward":50,"accomplished":$accomplished,
            "progressPercent":40,"endTime":"$endTime","i18n":{"title":"quest_game_score","params":["500"]}}""", Quest::class.java)
        // The library's manifest registers Picasso's provider on a device; the test starts it.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        QuestFragmentDialog.newInstance(quest).show(host.supportFragmentManager, QuestFragmentDialog.TAG)
        host.supportFragmentManager.executePendingTransactions()
        // Looks the dialog up by its tag and returns its view; executePendingTransactions above
        // makes the show happen first.
        return (host.supportFragmentManager.findFragmentByTag(QuestFragmentDialog.TAG) as QuestFragmentDialog).requireView()
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as not shown.
     */
    private fun View.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    @Test
    fun theDialogShowsTheQuestWithItsTimeLeftAndGoUntilItIsDone() {
        val open = dialogFor(false)
        val badge = open.findViewById<View>(R.id.quest_image)!!
        val texts = mutableListOf<String>()
        // Walks the badge's view tree depth first and keeps the texts of visible TextViews only,
        // so the order follows the layout's child order.
        fun collect(v: View) {
            if (v is TextView && v.visibility == View.VISIBLE) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(badge)
        // The reward, the title, then a third visible text that is empty, in tree order.
        assertEquals(listOf("+50", "Score 500 points", ""), texts)
        assertEquals(true, open.shown(R.id.time) && open.shown(R.id.btn_confirm))
        assertEquals(false, open.shown(R.id.btn_completed))

        // An accomplished quest hides the time and the go button and shows the completed button.
        val done = dialogFor(true)
        assertEquals(listOf(false, false, true), listOf(done.shown(R.id.time), done.shown(R.id.btn_confirm), done.shown(R.id.btn_completed)))
    }

    @Test
    fun aQuestEndingInMoreThanADayCountsItsWholeHours() {
        // 26 h 30 min left: the label counts 26 hours, not the 2 past the whole day
        val open = dialogFor(false, 95_400_000)
        // Runs pending main-looper work before the label is read; 95,400,000 ms is 26.5 h, so just
        // after opening the hours read 26.
        shadowOf(Looper.getMainLooper()).idle()
        val time = open.findViewById<TextView>(R.id.time)!!.text.toString()
        assertTrue(time, time.startsWith("26:"))
    }
}
