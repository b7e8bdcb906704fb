/*
 * Hosts a ClaimLottoFragment for one lotto id that arrives as an intent extra. startForResult
 * launches it from a fragment with a fixed request code, so the outcome reaches that fragment's
 * onActivityResult. extraKey and requestCode expose the private extra name and code to other
 * classes. Results coming back to this activity are forwarded to all of its fragments.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.galvibex.android.app.ui.fragment.ClaimLottoFragment
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.base.NetworkActivity

import kotlinx.android.synthetic.main.activity_with_fragment.*

import kotlin.jvm.JvmStatic

class ClaimLottoActivity : NetworkActivity() {

    /**
     * Each attached fragment receives every result, so each one must filter by requestCode itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragmentList = supportFragmentManager.fragments
        for (fragment in fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getLayoutId() = R.layout.activity_with_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent
        // A missing extra yields 0.
        val lottoId = extras.getIntExtra(lottoIdExtra, 0)

        //Create Fragment 
        val profileFragment = ClaimLottoFragment()
        profileFragment.setLottoId(lottoId)
        addFragment(container.id, profileFragment, "LottoFragment")
        // Lets the window extend past the screen's decorated area, so content can draw under the
        // system bars.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    companion object {

        /**
         * Both values are only read, through the extraKey and requestCode getters below.
         */
        private var lottoIdExtra = "lotto_id"
        private var lottoRequestCode: Int = 61

        @JvmStatic
        fun startForResult(context: Context, fragment: Fragment, lottoId: Int) {
            val intent = Intent(context, ClaimLottoActivity::class.java)
            intent.putExtra(extraKey, lottoId)
            // Started through the fragment, so the result with request code 61 is delivered to
            // that fragment.
            fragment.startActivityForResult(intent, requestCode)
        }

        val extraKey: String
            get() = lottoIdExtra

        val requestCode: Int
            get() = lottoRequestCode
    }

}
