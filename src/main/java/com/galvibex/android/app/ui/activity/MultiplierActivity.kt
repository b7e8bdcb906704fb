/*
 * Shows a single MultiplierBottomSheetFragment inside the shared fragment container layout, and is
 * opened through start. The onStart and onPause overrides set the window animations, so the screen
 * slides up on arrival and slides down when it goes away while the screen beneath stays still.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvibex.android.app.ui.bottom_sheet.MultiplierBottomSheetFragment
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.karumi.dexter.R

class MultiplierActivity : BaseActivity() {

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, MultiplierActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = MultiplierBottomSheetFragment()
        // Only a fresh start adds the fragment. After recreation the fragment manager restores the
        // one it already holds, so adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(
            com.galvibex.android.app.R.anim.anim_no_change,
            com.galvibex.android.app.R.anim.anim_slide_down
        )
    }

    override fun onStart() {
        super.onStart()
        overridePendingTransition(
            com.galvibex.android.app.R.anim.anim_slide_up,
            com.galvibex.android.app.R.anim.anim_no_change
        )
    }

    override fun getLayoutResId() = com.galvibex.android.app.R.layout.activity_with_fragment
}
