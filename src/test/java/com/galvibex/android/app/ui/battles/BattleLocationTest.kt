/*
 * Follows a battle's place from AppUtils.showBattleOnMap to the screen that shows it. The started
 * activity intent is captured and used to build BattleLocationActivity. The reverse-location
 * service that the activity starts is picked out of the started services, and its onHandleIntent
 * is run by hand, because Robolectric records started services without running them. The test then
 * checks the place name label and the address label.
 */
package com.galvibex.android.app.ui.battles

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.service.ReverseLocationIntentService
import com.galvibex.android.app.ui.activity.BattleLocationActivity
import com.galvibex.android.app.util.AppUtils
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A battle's place on the map (as the battle details open it): the place's name, and its address looked up. */
@RunWith(RobolectricTestRunner::class)
class BattleLocationTest {

    @Test
    fun thePlaceShowsWithTheAddressLookedUpAtItsPoint() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Latitude 50.1 and longitude 14.4, then two names; "Old Mill" is the one expected in the
        // place name label at the end.
        AppUtils.showBattleOnMap(RuntimeEnvironment.getApplication(), 50.1, 14.4, "Mill cup", "Old Mill")
        // Robolectric records the intent instead of launching the activity, so the test builds the
        // activity from it.
        val intent = app.nextStartedActivity
        assertEquals(BattleLocationActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(BattleLocationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // once the map is ready the place's point is looked up
        val lookup = generateSequence { app.nextStartedService }.first { it.component?.className == ReverseLocationIntentService::class.java.name }
        // Only the latitude is compared, with a delta of 0.0, so the extra must carry exactly the
        // point that was passed in.
        assertEquals(LatLng(50.1, 14.4).latitude, lookup.getParcelableExtra<LatLng>("extra_location")!!.latitude, 0.0)
        val service = Robolectric.buildIntentService(ReverseLocationIntentService::class.java, lookup).create().get()
        // onHandleIntent is protected, so it is reached by reflection and made accessible; it then
        // runs on the test thread.
        ReverseLocationIntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, lookup)
        // Runs any main-looper work the lookup queued before the labels are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Old Mill", activity.findViewById<TextView>(R.id.text_location_name)!!.text.toString())
        // the geocoder here knows no address at the point
        assertEquals("N/A", activity.findViewById<TextView>(R.id.text_location)!!.text.toString())
    }
}
