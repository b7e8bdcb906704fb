/*
 * Hosts a single WebFragment and chooses which page it loads.
 */
package com.galvibex.android.app.ui.activity

import android.os.Bundle
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.base.BaseActivity

/**
 * Shows one of the app's web pages (EXTRA_TYPE, a WebFragment.Type) full screen.
 */
class WebActivity : BaseActivity() {

    override fun getLayoutResId() = R.layout.activity_web

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would stack a second page.
        if (savedInstanceState == null) {
            // A missing extra, or one that is not a Type, falls back to the terms page.
            val type = intent.getSerializableExtra(EXTRA_TYPE) as? WebFragment.Type ?: WebFragment.Type.TERMS_OF_USE
            supportFragmentManager.beginTransaction()
                .replace(R.id.webContainer, WebFragment.newInstance(type))
                .commit()
        }
    }

    companion object {
        const val EXTRA_TYPE = "extra_type"
    }
}
