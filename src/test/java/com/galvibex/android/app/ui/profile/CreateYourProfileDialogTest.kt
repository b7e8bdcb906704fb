package com.galvibex.android.app.ui.profile

import android.os.Looper
import android.view.View
import com.galvibex.android.app.model.Avatar
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.ProfileEditActivity
import com.galvibex.android.app.ui.fragment.dialog.CreateYourProfileDialogFragment
import com.galvibex.android.feature.GuestSession
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The create-your-profile dialog (no built screen opens it yet): a nickname and a picked cover reach the server. */
@RunWith(RobolectricTestRunner::class)
class CreateYourProfileDialogTest {

    private val session = GuestSession()

    @After
    fun close() = session.close()

    @Test
    fun aFreeNicknameAndThePickedCoverAreSavedAndTheDialogCloses() {
        // Android starts Picasso's provider with the app (the cover rows load by address); Robolectric doesn't
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Profile.loggedInUser = Profile().apply { id = 1; nickName = "guest1" }
        val activity = Robolectric.buildActivity(ProfileEditActivity::class.java).setup().get()
        var updated = false
        val cover = session.backend.url() + "covers/3.png"
        val dialog = CreateYourProfileDialogFragment.newInstance(arrayListOf(Avatar(cover)),
            object : CreateYourProfileDialogFragment.Callback {
                override fun updated() {
                    updated = true
                }
            })
        dialog.show(activity.supportFragmentManager, CreateYourProfileDialogFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()

        // the picker row, then the cover
        val list = dialog.binding.avatarList
        assertEquals(2, list.adapter!!.itemCount)
        // The row views exist only after measure and layout, which
        // findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 200)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        dialog.binding.nicknameInput.setText("ann7")
        dialog.binding.saveButton.performClick()
        // Waits for the callback, because every assertion below depends on the save having
        // finished.
        GuestSession.await { updated }

        assertTrue(updated)
        val personal = session.backend.user(1).getAsJsonObject("personal")
        assertEquals("ann7", personal["nickname"].asString)
        assertEquals(cover, personal["photo"].asString)
        assertEquals("ann7", Profile.loggedInUser!!.nickName)
        assertTrue(session.backend.receivedMethods().contains("user.checkNicknameAvailability"))
    }
}
