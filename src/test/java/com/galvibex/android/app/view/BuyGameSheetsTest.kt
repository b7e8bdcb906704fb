/*
 * Runs GameActivity against the backend that a GuestSession starts, through a LegacyHost, to check
 * the locked-game bottom sheets and the gem purchases behind them. openLockedGame edits game 3 on
 * the backend and builds a Game from its JSON. It then starts GameActivity as a list row would and
 * taps the unlock button. Each test waits with await, which keeps the main looper moving while
 * replies arrive on other threads. Balances are read from the backend's user 1 and compared with
 * what the app stores in its preferences.
 */
package com.galvibex.android.app.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.stub.UserAssets
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Game
import com.galvibex.android.app.ui.activity.GameActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyHost
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The older game screen's buy sheets: a locked game's unlock button offers it, bought with gems through the older RPC client. */
@RunWith(RobolectricTestRunner::class)
class BuyGameSheetsTest {

    private val session = GuestSession()
    private val host = LegacyHost(session)
    /**
     * A getter, so each read asks the backend for user 1 afresh.
     */
    private val user get() = session.backend.user(1)

    /**
     * The host was built from the session, so it is closed before the session.
     */
    @After
    fun stop() {
        host.close()
        session.close()
    }

    /**
     * Unlike GuestSession.await, this advances the looper clock by 200 ms each round, so delayed
     * posts also run. After 10 s it fails and lists the RPC methods the backend received.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertTrue("sent " + session.backend.receivedMethods(), condition())
    }

    /** A row starts the game screen with a game the backend marks (tag and gem price). */
    private fun openLockedGame(tag: String, price: Int, extra: String = ""): GameActivity {
        // The tag and price are written into the backend's own game 3, so any later read of the
        // game by the screen sees them too.
        session.backend.game(3)!!.apply { addProperty("tag", tag); addProperty("price_to_open", price) }
        // dropLast(1) removes the closing brace so that extra can add fields before the brace goes
        // back on. extra must therefore start with a comma, for example ,"time_to_unlock":"in 2
        // days".
        val game = Gson().fromJson(session.backend.game(3).toString().dropLast(1) + extra + "}", Game::class.java)
        val row = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GameActivity.start(row, game, "feed")
        // Under Robolectric, start only records the Intent. The test takes that Intent and builds
        // GameActivity with it.
        val started: Intent = shadowOf(row).nextStartedActivity
        val activity = Robolectric.buildActivity(GameActivity::class.java, started).setup().get()
        val unlock = activity.findViewById<View>(R.id.btn_locked_game)!!
        assertEquals(View.VISIBLE, unlock.visibility)
        unlock.performClick()
        // Runs the work the click posted, so the sheet starts to open.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Reads the state of the BottomSheetBehavior attached to the view with that id.
     */
    private fun state(activity: GameActivity, id: Int) = BottomSheetBehavior.from(activity.findViewById<View>(id)!!).state

    private fun text(sheet: View, id: Int) = sheet.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun aPremiumGamesUnlockButtonShowsItsSheetWithTheGameAndPrice() {
        val activity = openLockedGame("premium", 30)
        // The sheet expands through its behavior rather than at once, so its state is polled
        // instead of read a single time.
        await { state(activity, R.id.view_buy_premium_game) == BottomSheetBehavior.STATE_EXPANDED }
        val sheet = activity.findViewById<View>(R.id.view_buy_premium_game)!!
        assertEquals("Word Hunt", text(sheet, R.id.text_game_name))
        assertEquals("30", text(sheet, R.id.btn_buy))
        // Only the premium sheet opens; the early-access sheet stays hidden.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, state(activity, R.id.view_buy_early_access_game))
    }

    @Test
    fun anEarlyAccessGameShowsWhenItOpensAndIsBoughtWithEnoughGems() {
        // The balance assertion below shows 1_000_000 units per gem: 50_000_000 less a price of 30
        // gems leaves 20_000_000.
        UserAssets.add(user, UserAssets.GEM, 50_000_000L)
        val activity = openLockedGame("early_access", 30, ""","time_to_unlock":"in 2 days"""")
        await { state(activity, R.id.view_buy_early_access_game) == BottomSheetBehavior.STATE_EXPANDED }
        val sheet = activity.findViewById<View>(R.id.view_buy_early_access_game)!!
        assertEquals("in 2 days", text(sheet, R.id.text_unlocks_in))

        sheet.findViewById<View>(R.id.btn_buy)!!.performClick()
        await { state(activity, R.id.view_buy_early_access_game) == BottomSheetBehavior.STATE_HIDDEN }
        assertEquals(20_000_000L, UserAssets.balance(user, UserAssets.GEM))
        // Once the game is bought, the unlock button is gone.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_locked_game)!!.visibility)
        // The unlocked game is kept, and the screen reads the game again to open it.
        assertEquals("3;", session.app.appComponent.sharedPrefsHelper.getString("pref_unlocked_games"))
        await { session.backend.receivedMethods().count { it == "game.get" } == 2 }
    }

    @Test
    fun tooFewGemsLeaveThePremiumSheetOpenAndTellTheUser() {
        // 10 gems is less than the price of 30.
        UserAssets.add(user, UserAssets.GEM, 10_000_000L)
        val activity = openLockedGame("premium", 30)
        await { state(activity, R.id.view_buy_premium_game) == BottomSheetBehavior.STATE_EXPANDED }
        activity.findViewById<View>(R.id.view_buy_premium_game)!!.findViewById<View>(R.id.btn_buy)!!.performClick()

        await { ShadowToast.getTextOfLatestToast() == "Not enough gems" }
        // The unlock request still reaches the backend. The refusal is what leaves the balance,
        // the open sheet and the lock button unchanged.
        assertTrue(session.backend.receivedMethods().contains("game.unlock"))
        assertEquals(10_000_000L, UserAssets.balance(user, UserAssets.GEM))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, state(activity, R.id.view_buy_premium_game))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_locked_game)!!.visibility)
    }

    /** The page's item sheet (nothing on this screen opens it yet: the page's purchase asks reach no handler here). */
    @Test
    fun thePagesItemIsBoughtWithGemsAndTheGemsLeftAreKept() {
        UserAssets.add(user, UserAssets.GEM, 25_000_000L)
        val activity = openLockedGame("premium", 30)
        val sheet = activity.findViewById<BuyItemInGameBottomSheet>(R.id.view_buy_item)!!
        // The item sheet is filled directly with game id 3, a price of 15, the item's name, an
        // inline image URI and an item id.
        sheet.setData(Game().apply { id = 3 }, null, 15, "Extra moves", "data:image/png;base64,iVBORw0KGgo=", "moves-5", activity, true)
        assertEquals("Extra moves", text(sheet, R.id.text_item_name))
        assertEquals("15", text(sheet, R.id.btn_buy))

        sheet.findViewById<View>(R.id.btn_buy)!!.performClick()
        // The app stores the remaining gems as whole gems: 25 less 15 leaves 10. The backend holds
        // the same amount as 10_000_000.
        await { session.app.appComponent.sharedPrefsHelper.getInt("pref_user_coins") == 10 }
        assertEquals(10_000_000L, UserAssets.balance(user, UserAssets.GEM))
    }
}
