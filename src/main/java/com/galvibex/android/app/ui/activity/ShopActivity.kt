/*
 * Hosts a ShopFragment in the window's content view. It inherits from the generated
 * Hilt_ShopActivity base and not directly from the app's base activity.
 */
package com.galvibex.android.app.ui.activity

import android.os.Bundle
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.fragment.ShopFragment

class ShopActivity : Hilt_ShopActivity() {

    override fun getLayoutId(): Int = R.layout.activity_with_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragment = ShopFragment.newInstance()
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the earlier one, and the instance built above is not used.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
    }

    companion object

}
