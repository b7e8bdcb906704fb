/*
 * Exercises the older battles overview, its grid of available battles and the pre-join screen in
 * Robolectric, using the legacy REST backend that LegacyRestTest supplies through backend and
 * call. Setup logs in two users in turn, and each creates a friends battle with the same three
 * games. It then grants location permission and a GPS fix, so the location notice stays hidden by
 * default. Tests that need the permission missing deny it again before building the activity. List
 * checks subtract footer views so that only the two section rows count.
 */
package com.galvibex.android.app.ui.older

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.view.View
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import com.facebook.internal.FacebookInitProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.model.section.battles.AvailableBattlesItem
import com.galvibex.android.app.model.section.battles.JoinedBattlesItem
import com.galvibex.android.app.ui.activity.BattleDetailsActivity
import com.galvibex.android.app.ui.activity.BattlesActivity
import com.galvibex.android.app.ui.activity.BattlesAvailableActivity
import com.galvibex.android.app.ui.activity.BeforeJoinBattleActivity
import com.galvibex.android.app.ui.fragment.dialog.PermissionExplanationDialogFragment
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLocationManager

/** The older battles overview and the screen before joining a battle, against the old REST stand-in. */
@RunWith(RobolectricTestRunner::class)
class BattlesOverviewTest : LegacyRestTest() {

    /**
     * Id of the first user's battle, read from the create-battle reply; the pre-join test opens
     * this battle while the second user is signed in.
     */
    private var cup = 0

    @Before
    fun start() {
        // Creates the provider and runs its onCreate before any activity is built.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.galvibex.android.app.FacebookInitProvider")
        // Each login switches which user the following calls act for. The two battles therefore
        // get different owners, and the second user stays signed in for every test.
        backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        cup = call("create-battle", """{"name":"Bob's cup","type":"friends","games":[{"id":3,"name":"Cubes"},{"id":4,"name":"Snake"},{"id":5,"name":"Tetra"}]}""").asJsonObject["id"].asInt
        backend.handle("login", """{"email":"ann@x.io","password":"pw","nickname":"ann"}""")
        call("create-battle", """{"name":"Ann's cup","type":"friends","games":[{"id":3,"name":"Cubes"},{"id":4,"name":"Snake"},{"id":5,"name":"Tetra"}]}""")
        // the device has a location fix and its GPS on
        val app = RuntimeEnvironment.getApplication()
        // Granted here so the default path needs no prompt; two tests revoke it again before
        // building the screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.1; longitude = 14.4 })
    }

    @Test
    fun theOverviewListsTheJoinedBattlesThenTheAvailableOnes() {
        val screen = Robolectric.buildActivity(BattlesActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.list)!!
        // Waits for exactly two data rows, the joined section and the available section; the
        // ListView's footer views are left out of the count.
        GuestSession.await { list.adapter.count - list.footerViewsCount == 2 }
        assertTrue(list.adapter.getItem(0) is JoinedBattlesItem)
        assertTrue(list.adapter.getItem(1) is AvailableBattlesItem)
        // With the permission granted and a fix available, the location-disabled notice stays
        // hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_location_disabled)!!.visibility)
    }

    @Test
    @Config(shadows = [NoNetworkProvider::class])
    fun onADeviceWithoutANetworkProviderTheOverviewOutlivesAPauseAndResume() {
        // Under the shadow below, pausing and resuming checks that the screen survives a lifecycle
        // round trip on a device whose location service rejects the network provider.
        val screen = Robolectric.buildActivity(BattlesActivity::class.java).setup().pause().resume().get()
        val list = screen.findViewById<ListView>(R.id.list)!!
        GuestSession.await { list.adapter.count - list.footerViewsCount == 2 }
        assertEquals(2, list.adapter.count - list.footerViewsCount)
    }

    /** A device's location service without a network provider: asking that one for updates throws, as Android does. */
    @Implements(LocationManager::class)
    class NoNetworkProvider : ShadowLocationManager() {
        @Implementation
        override fun requestLocationUpdates(provider: String, minTime: Long, minDistance: Float, listener: LocationListener) {
            // require throws IllegalArgumentException with this message for the network provider
            // only; every other provider goes on to the stock shadow behaviour.
            require(provider != LocationManager.NETWORK_PROVIDER) { "provider \"$provider\" does not exist" }
            super.requestLocationUpdates(provider, minTime, minDistance, listener)
        }
    }

    @Test
    fun seeingAllTheAvailableBattlesOpensTheirGrid() {
        val screen = Robolectric.buildActivity(BattlesActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.list)!!
        GuestSession.await { list.adapter.count - list.footerViewsCount == 2 }
        // Builds the second row's view straight from the adapter and clicks its see-all layout.
        // The started intent is then read from the shadow, so nothing is actually launched.
        list.adapter.getView(1, null, list).findViewById<View>(R.id.layout_see_all)!!.performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(BattlesAvailableActivity::class.java.name, intent.component!!.className)

        // The captured intent is passed to a new activity, so any extras the overview put on it
        // reach the grid.
        val grid = Robolectric.buildActivity(BattlesAvailableActivity::class.java, intent).setup().get().findViewById<GridView>(R.id.list)!!
        // The grid turns visible once its data has loaded.
        GuestSession.await { grid.visibility == View.VISIBLE }
        // The grid lists only the battle the signed-in second user did not create.
        assertEquals(listOf("Bob's cup"), (0 until grid.adapter.count).map { grid.adapter.getView(it, null, grid).findViewById<TextView>(R.id.text_name)!!.text.toString() })
    }

    @Test
    fun withoutThePermissionClosingItsExplanationListsTheBattlesUnderTheLocationNotice() {
        // Revokes the permission granted in setup, so the overview shows its permission
        // explanation dialog on start, which the next lines look up by tag.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = Robolectric.buildActivity(BattlesActivity::class.java).setup().get()
        val explanation = screen.supportFragmentManager.findFragmentByTag(PermissionExplanationDialogFragment.TAG)!!
        // Closing the explanation without allowing must still load both sections, this time with
        // the location-disabled notice shown.
        explanation.requireView().findViewById<View>(R.id.btn_close)!!.performClick()
        val list = screen.findViewById<ListView>(R.id.list)!!
        GuestSession.await { list.adapter.count - list.footerViewsCount == 2 }
        assertEquals(2, list.adapter.count - list.footerViewsCount)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layout_location_disabled)!!.visibility)
    }

    @Test
    fun allowingInTheExplanationThenDenyingThePermissionListsTheBattlesUnderTheLocationNotice() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = Robolectric.buildActivity(BattlesActivity::class.java).setup().get()
        val explanation = screen.supportFragmentManager.findFragmentByTag(PermissionExplanationDialogFragment.TAG)!!
        // Allowing in the explanation triggers a system permission request. The shadow records the
        // request instead of prompting.
        explanation.requireView().findViewById<View>(R.id.btn_allow_location)!!.performClick()
        // the system prompt: the user denies
        val request = shadowOf(screen).lastRequestedPermission
        // Delivers the denial through the activity's own callback, using the recorded request code
        // and permissions, as the framework would.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val list = screen.findViewById<ListView>(R.id.list)!!
        GuestSession.await { list.adapter.count - list.footerViewsCount == 2 }
        assertEquals(2, list.adapter.count - list.footerViewsCount)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layout_location_disabled)!!.visibility)
    }

    @Test
    fun aBattleIsShownBeforeJoiningAndJoiningOpensIt() {
        // The pre-join screen takes the battle id as an extra. cup is the first user's battle,
        // which the signed-in second user has not joined yet.
        val intent = Intent(RuntimeEnvironment.getApplication(), BeforeJoinBattleActivity::class.java).putExtra("extra_battle_id", cup)
        val screen = Robolectric.buildActivity(BeforeJoinBattleActivity::class.java, intent).setup().get()
        // The scroll container turns visible once the battle details have loaded.
        GuestSession.await { screen.findViewById<View>(R.id.nestedScrollView)!!.visibility == View.VISIBLE }
        assertEquals("Bob's cup", screen.findViewById<TextView>(R.id.text_battle_name)!!.text.toString())
        // The second game field shows the second of the three games given at creation.
        assertEquals("Snake", screen.findViewById<TextView>(R.id.text_game_2)!!.text.toString())

        screen.findViewById<View>(R.id.btn_join_battle)!!.performClick()
        // Queries the backend again on each call, so waiting on it sees the join once the screen's
        // request lands.
        val joined = { backend.handle("get-battle-details", """{"battle_id":$cup}""")!!.contains("\"i_joined\":true") }
        // Both the join on the backend and the screen finishing must happen before the next
        // started activity is checked.
        GuestSession.await { joined() && screen.isFinishing }
        assertTrue(joined())
        assertEquals(BattleDetailsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
