/*
 * Checks the create-battlefield screen from start to finish. With fine location granted, a
 * simulated network reading at 50.1, 14.4 moves the map there, and the reverse-location service is
 * started for that point. Typing a place name and choosing the done menu item must then finish the
 * activity with RESULT_OK and a Place extra that holds the name and the reading's coordinates.
 */
package com.galvibex.android.app.ui.battles

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.EditText
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Place
import com.galvibex.android.app.service.ReverseLocationIntentService
import com.galvibex.android.app.ui.activity.BattleCreateBattlefieldActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** A new place for a battle: the map centres on the user's first location fix, which is the place returned. */
@RunWith(RobolectricTestRunner::class)
class BattleNewPlaceTest {

    @Test
    fun theNamedPlaceAtTheMapsCentreIsReturned() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before setup, so the permission is already held when the activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(BattleCreateBattlefieldActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 50.1; longitude = 14.4; time = System.currentTimeMillis() }
        // The shadow location manager passes the reading to registered listeners, and the next
        // idle runs their callbacks.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()
        // the camera settled there, so the place's address is looked up
        val lookup = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == ReverseLocationIntentService::class.java.name }
        // The lookup point's longitude must equal the reading's 14.4 exactly.
        assertEquals(14.4, lookup.getParcelableExtra<com.google.android.gms.maps.model.LatLng>("extra_location")!!.longitude, 0.0)

        activity.findViewById<EditText>(R.id.input_place)!!.setText("Old Mill")
        // Calls the menu handler directly with a fake item, without going through a toolbar.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_done))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result comes back through the shadow's recorded result intent rather than a real
        // caller.
        val place = shadowOf(activity).resultIntent.getParcelableExtra<Place>("extra_battlefield")!!
        assertEquals("Old Mill", place.name)
        // Both coordinates equal the reading's 50.1 and 14.4, so the place returned is the map's
        // centre.
        assertEquals(50.1, place.latitude, 0.0)
        assertEquals(14.4, place.longitude, 0.0)
    }
}
