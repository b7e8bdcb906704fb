package com.galvibex.android.app.ui.prizes

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.ui.fragment.LuckyGameFragment
import com.galvibex.android.app.viewModel.LuckyGameApiCallback
import com.google.gson.Gson
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The lucky game page's raffles: the replies to a stamp claim and to the raffle fetched with it. */
@RunWith(RobolectricTestRunner::class)
class LuckyGameRafflesTest {

    private val raffle = """{"jsonrpc": "2.0", "id": "GetRaffleRpcRequest", "result": {"raffle": {"id": 1, "name": "Stamp raffle", "maxStampCountPerUser": 10}}}"""

    private fun batch(vararg replies: String): ArrayList<Any> =
        @Suppress("UNCHECKED_CAST") (Gson().fromJson("[${replies.joinToString()}]", ArrayList::class.java) as ArrayList<Any>)

    @Test
    fun aRaffleWithoutAClaimedStampReportsNoClaim() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LuckyGameFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val callback = LuckyGameApiCallback(fragment.viewModel)

        // the claim asks the user to sign up first
        callback.onNext(batch("""{"jsonrpc": "2.0", "id": "GetRaffleStampRpcRequest", "error": {"code": 1073, "message": "Sign up first"}}""", raffle))
        // the raffle fetched alone
        callback.onNext(batch(raffle))
        shadowOf(Looper.getMainLooper()).idle()

        // no claim is reported, which would tell that the raffle is full
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
