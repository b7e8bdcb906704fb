/*
 * Shows a HowLottoWorksDialogFragment listing the prizes passed in the "extra_lotto_prizes" intent
 * extra. A dialog restored by the system is found by its tag and only given the prizes again.
 * Entry and exit use the same slide-up and slide-down animations as the other explanation screens.
 */
package com.galvibex.android.app.ui.activity

import android.os.Bundle

import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.galvibex.android.app.ui.fragment.dialog.HowLottoWorksDialogFragment
import com.galvibex.android.core.model.LottoPrize

class HowLottoWorksActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is required; the !! throws if it is absent. The prizes are read from the
        // intent on every creation, including after recreation.
        val prizes = intent.getParcelableArrayListExtra<LottoPrize>("extra_lotto_prizes")!!

        // The tag lookup finds a dialog restored after recreation, so a second one is not shown on
        // top of it.
        val restored = supportFragmentManager.findFragmentByTag(HowLottoWorksDialogFragment.TAG) as? HowLottoWorksDialogFragment
        if (restored != null) {
            // A fragment restored by the system keeps its place; it only needs the prizes again.
            restored.prizes = prizes
            return
        }

        val fragment = HowLottoWorksDialogFragment().apply {
            this.prizes = prizes
        }

        // show() registers the fragment under TAG, which is what makes the lookup above work after
        // recreation.
        fragment.show(supportFragmentManager, HowLottoWorksDialogFragment.TAG)
    }

    override fun onPause() {
        super.onPause()

        if (isFinishing) {
            // The slide-down exit animation runs only when the activity is finishing.
            overridePendingTransition(R.anim.anim_no_change, R.anim.anim_slide_down)
        }
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, so returning to the screen also slides it up.
        overridePendingTransition(R.anim.anim_slide_up, R.anim.anim_no_change)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_with_fragment
    }

    companion object
}
