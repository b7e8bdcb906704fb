/*
 * Shows the results dialog for a parsed battle inside a minimal host activity, then shows the
 * story dialog, and checks what each one passes back to the host. Host implements the listener
 * interfaces the dialogs call into and only records what the continue action and the story
 * submission give it. The battle JSON carries one rank for the battle and one rank per game; the
 * game with rank 0 is left out of the places line.
 */
package com.galvibex.android.app.ui.legacy

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.facebook.internal.FacebookInitProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.helper.listener.ActivityContinueListener
import com.galvibex.android.app.helper.listener.ActivityShareListener
import com.galvibex.android.app.model.Battle
import com.galvibex.android.app.ui.fragment.dialog.BattleGoodResultsDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.BattleStoryDialogFragment
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** An ended battle's results dialog and the story dialog it leads to, in the host the battle screens give them. */
@RunWith(RobolectricTestRunner::class)
class BattleResultDialogsTest {

    /**
     * The dialogs reach their host through these interfaces, so the host must implement all of
     * them; only onContinue and onStorySubmitted record anything.
     */
    class Host : FragmentActivity(), ActivityContinueListener, ActivityShareListener, BattleStoryDialogFragment.SharingListener {
        /**
         * Counts continue clicks; exactly one is expected.
         */
        var continued = 0
        var story: String? = null
        override fun onContinue() { continued++ }
        override fun performTwitterLogin() {}
        override fun onStorySubmitted(comment: String, shareFb: Boolean, shareTwitter: Boolean) { story = comment }
        override fun onStoryDialogClosed() {}
        override fun onFacebookSwitchChecked() {}
        override fun onTwitterSwitchChecked() {}
    }

    /**
     * Battle rank 2 and game ranks 1, 3 and 0; the places line is expected to read 1. · 3., with
     * the game ranked 0 dropped.
     */
    private val battle = Gson().fromJson("""{"id":8,"name":"Cup","games":[{"id":1,"name":"A"},{"id":2,"name":"B"},{"id":3,"name":"C"}],
        "ranks":{"battle":2,"games":[{"game_id":1,"rank":1},{"game_id":2,"rank":3},{"game_id":3,"rank":0}]}}""", Battle::class.java)

    @Test
    fun resultsShowThePlacesAndContinueLeadsOnToTheStory() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.galvibex.android.app.FacebookInitProvider")
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val results = BattleGoodResultsDialogFragment.newInstance(2, 5, 40, battle)
        results.show(host.supportFragmentManager, BattleGoodResultsDialogFragment.TAG)
        // Lets the show transaction run so requireView has a view to return.
        ShadowLooper.idleMainLooper()
        val view = results.requireView()
        assertEquals("2.", view.findViewById<TextView>(R.id.text_place)!!.text.toString())
        assertEquals("1. · 3.", view.findViewById<TextView>(R.id.text_places)!!.text.toString())
        view.findViewById<View>(R.id.btn_continue)!!.performClick()
        assertEquals(1, host.continued)

        val story = BattleStoryDialogFragment.newInstance("Cup", 2, 5, 40, 0)
        story.show(host.supportFragmentManager, BattleStoryDialogFragment.LOG_TAG)
        ShadowLooper.idleMainLooper()
        // The trailing newline is typed on purpose: the host is expected to receive the comment
        // without it.
        story.requireView().findViewById<EditText>(R.id.text_comment)!!.setText("Won it again\n")
        story.requireView().findViewById<View>(R.id.btn_done)!!.performClick()
        assertEquals("Won it again", host.story)
    }
}
