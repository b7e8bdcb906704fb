package com.galvibex.android.app.ui.battles

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.service.CacheLoaderIntentService
import com.galvibex.android.app.ui.activity.BattleCreateActivity
import com.galvibex.android.app.ui.activity.BattlePickBattlefieldActivity
import com.galvibex.android.app.ui.activity.GameActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Creating a battle (old REST stand-in): three games drawn, a place picked nearby, the battle sent. */
@RunWith(RobolectricTestRunner::class)
class BattleCreateTest : LegacyRestTest() {

    @Before
    fun start() {
        // Android starts the providers with the app (Picasso's gives it its context); Robolectric doesn't
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        // Exactly three games, so all of them are drawn and the names can be compared as a set.
        for (name in listOf("Cubes", "Snake", "Tetra")) backend.addGame(JsonParser.parseString("""{"name":"$name"}""").asJsonObject)
        // a battle held earlier at the old mill makes it a place nearby
        backend.handle("create-battle", """{"name":"Mill cup","type":"local","games":[],"place_name":"Old Mill",
            "latitude":50.1,"longitude":14.4,"foursquare_id":"fsq-mill"}""")
        // Fine location is granted to the application before any screen runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /** The create screen once its games are drawn (none cached yet, so it downloads them). */
    private fun createScreenWithGames(): BattleCreateActivity {
        val create = Robolectric.buildActivity(BattleCreateActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Skips other started services and takes the first cache-loader start; first() throws if
        // the screen never started one.
        val load = generateSequence { app.nextStartedService }.first { it.component?.className == CacheLoaderIntentService::class.java.name }
        val loader = Robolectric.buildIntentService(CacheLoaderIntentService::class.java, load).create().get()
        // onHandleIntent is protected, so it is called by reflection; this runs the download on
        // the test thread instead of the service's worker thread.
        CacheLoaderIntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(loader, load)
        // An empty third slot means the games are not drawn yet.
        GuestSession.await { text(create, R.id.text_battle_game_3).isNotEmpty() }
        return create
    }

    private fun battles() = JsonParser.parseString(backend.handle("get-battles", "{}")).asJsonObject["result"].asJsonArray

    @Test
    fun aPublicBattleAtAPickedPlaceIsSentWithItsThreeDrawnGames() {
        val create = createScreenWithGames()
        val drawn = listOf(R.id.text_battle_game_1, R.id.text_battle_game_2, R.id.text_battle_game_3).map { text(create, it) }
        assertEquals(setOf("Cubes", "Snake", "Tetra"), drawn.toSet())

        // Checking the switch makes the battle public, which is what requires a place.
        create.findViewById<SwitchCompat>(R.id.btn_switch)!!.isChecked = true
        create.findViewById<View>(R.id.layout_search_places)!!.performClick()
        val pick = shadowOf(create).nextStartedActivityForResult
        assertEquals(BattlePickBattlefieldActivity::class.java.name, pick.intent.component!!.className)
        // Clears the recorded starts so the later GameActivity check only sees the intent from
        // sending the battle.
        shadowOf(create).clearNextStartedActivities()
        val picker = Robolectric.buildActivity(BattlePickBattlefieldActivity::class.java, pick.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.list)!!
        GuestSession.await { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter!!
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        assertEquals("Old Mill", row.itemView.findViewById<TextView>(R.id.text_name)!!.text.toString())
        row.itemView.performClick()
        // Hands the picker's result back to the create screen as onActivityResult would, using the
        // original request intent to match the request.
        shadowOf(create).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The picked place's name with " battle" appended becomes the battle name.
        assertEquals("Old Mill battle", create.findViewById<EditText>(R.id.input_battle_name)!!.text.toString())

        create.findViewById<View>(R.id.layout_create_battle)!!.performClick()
        // peekNextStartedActivity does not remove the intent, so the next line can still take it.
        GuestSession.await { shadowOf(create).peekNextStartedActivity() != null }
        assertEquals(GameActivity::class.java.name, shadowOf(create).nextStartedActivity.component!!.className)
        val sent = battles().last().asJsonObject
        assertEquals("Old Mill battle", sent["name"].asString)
        assertEquals("local", sent["type"].asString)
        assertEquals("Old Mill", sent["place_name"].asString)
        assertEquals("fsq-mill", sent["foursquare_id"].asString)
        // The games must be sent in the order they were drawn on screen, not merely as the same
        // set.
        assertEquals(drawn, sent["games"].asJsonArray.map { (it as JsonObject)["name"].asString })
    }

    @Test
    fun aPublicBattleWithoutAPlaceIsNotSent() {
        val create = createScreenWithGames()
        create.findViewById<SwitchCompat>(R.id.btn_switch)!!.isChecked = true
        create.findViewById<View>(R.id.layout_create_battle)!!.performClick()
        // Idles the main looper so the toast from the click is shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(create.getString(R.string.msg_have_to_pick_battle_place), ShadowToast.getTextOfLatestToast())
        assertEquals(1, battles().size())
    }

    @Test
    fun aBattleIsNotSentBeforeItsGamesAreDrawn() {
        // Built without running the cache loader, so no games are drawn when create is tapped.
        val create = Robolectric.buildActivity(BattleCreateActivity::class.java).setup().get()
        create.findViewById<View>(R.id.layout_create_battle)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(create.getString(R.string.msg_please_wait_until_games_will_be_drawn), ShadowToast.getTextOfLatestToast())
        assertEquals(1, battles().size())
    }
}
