/*
 * Hosts a LottoFragment for one lotto id passed in the intent. The activity is started for a
 * result from a fragment, so the result comes back to that fragment. onCreate reads the id, adds
 * the fragment and sets FLAG_LAYOUT_NO_LIMITS, and activity results are forwarded to every
 * attached fragment.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.galvibex.android.app.ui.fragment.LottoFragment
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import kotlinx.android.synthetic.main.activity_with_fragment.*
import kotlin.jvm.JvmStatic

class LottoActivity : NetworkActivity() {

    companion object {
        /**
         * These hold the request code and the extra key; extraKey and requestCode read them
         * through the getters below.
         */
        private var timeoutSeconds = 60
        private var lottoIdExtraKey = "lotto_id"
        @JvmStatic
        fun start(currentContext: Context, fragment: Fragment, lottoId: Int) {
            val intent = Intent(currentContext, LottoActivity::class.java)
            // extraKey resolves to lottoIdExtraKey, the same key onCreate reads, and the request
            // code is timeoutSeconds, which is 60.
            intent.putExtra(extraKey, lottoId)
            fragment.startActivityForResult(intent, requestCode)
        }

        fun getLottoIdExtraKey() : String {
            return lottoIdExtraKey
        }
        fun getTimeoutSeconds() : Int {
            return timeoutSeconds
        }

        val extraKey 
            get() = getLottoIdExtraKey()

        val requestCode
            get() = getTimeoutSeconds()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_with_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra yields 0.
        val lottoId = intent.getIntExtra(lottoIdExtraKey, 0)
        val lottoFragment = LottoFragment()
        // The id is set on the fragment before showFragment adds it.
        lottoFragment.setLottoId(lottoId)
        // There is no savedInstanceState check, unlike ManualContestActivity, so showFragment runs
        // on every creation.
        showFragment(container.id, lottoFragment,
                "LottoFragment")
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards to each fragment currently held by supportFragmentManager, including
        // LottoFragment.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }
}
