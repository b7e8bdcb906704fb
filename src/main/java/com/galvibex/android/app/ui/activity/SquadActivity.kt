/*
 * Hosts SquadBottomSheetFragment, added once on first creation, and ignores back presses while
 * isBackAllowed is false. start launches it with no extra flags, on top of the caller's task.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.galvibex.android.app.ui.bottom_sheet.SquadBottomSheetFragment
import com.karumi.dexter.R

class SquadActivity : BaseActivity() {

    /** Cleared by the squad sheet while it loads. */
    var isBackAllowed = true

    override fun getLayoutId(): Int = com.galvibex.android.app.R.layout.activity_with_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .add(R.id.container, SquadBottomSheetFragment.newInstance())
                .commit()
    }

    override fun onBackPressed() {
        // The press is dropped entirely rather than queued, so a back press made while the sheet
        // loads is lost.
        if (!isBackAllowed) return
        super.onBackPressed()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SquadActivity::class.java))
        }
    }
}
