/*
 * Shows the token info screen in the shared activity_with_fragment layout. It picks one of two
 * fragments from the remote config value "GmeeVouchers", read on every creation.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galvibex.android.app.ui.fragment.AboutGmeeTokenFragment
import com.galvibex.android.app.ui.fragment.AboutGmeeTokenVouchersFragment
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.galvibex.android.core.utils.RemoteConfig
import com.karumi.dexter.R

class AboutGmeeTokenActivity : BaseActivity() {

    companion object {
        fun start(context: Context) = context.startActivity(
            Intent(context, AboutGmeeTokenActivity::class.java)
        )
    }

    override fun getLayoutId(): Int {
        return com.galvibex.android.app.R.layout.activity_with_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A value of 1 selects the vouchers variant. Any other value, including the 0 passed as
        // the default, selects the plain AboutGmeeTokenFragment.
        val fragment: Fragment =
            when (RemoteConfig.getIntValue("GmeeVouchers", 0)) {
                1 -> {
                    AboutGmeeTokenVouchersFragment()
                }
                else -> {
                    AboutGmeeTokenFragment()
                }
            }
        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores the one added earlier.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .commit()
        }

    }
}
