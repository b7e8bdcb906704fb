/*
 * Hosts a SquadMembersFragment in the shared single-container layout and ignores Back while that
 * fragment reports it is loading. The fragment is added only on a fresh start, so after recreation
 * the restored instance is kept.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.galvibex.android.app.ui.fragment.SquadMembersFragment
import com.karumi.dexter.R

class SquadMembersActivity : BaseActivity() {
    override fun getLayoutId() = com.galvibex.android.app.R.layout.activity_with_fragment

    /** Back waits for the members page that is loading. */
    private fun canGoBack(): Boolean =
            (supportFragmentManager.findFragmentById(R.id.container) as? SquadMembersFragment)?.isLoading != true

    override fun onBackPressed() {
        // Returning without calling super drops the press entirely. A missing fragment or a null
        // isLoading counts as not loading, so Back then works.
        if (!canGoBack()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val frag = SquadMembersFragment.newInstance()
        supportFragmentManager.beginTransaction().add(R.id.container, frag).commit()
    }

    companion object Launcher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, SquadMembersActivity::class.java))
        }
    }
}
