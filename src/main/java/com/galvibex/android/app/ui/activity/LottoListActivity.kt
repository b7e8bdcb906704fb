/*
 * Shows a LottoListBottomSheetFragment inside the shared fragment container layout and lets the
 * window draw without layout limits; Hilt supplies the generated base class.
 */
package com.galvibex.android.app.ui.activity

import android.os.Bundle
import android.view.WindowManager
import com.galvibex.android.app.R
import com.galvibex.android.feature.lotto.ui.LottoListBottomSheetFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_with_fragment.*

@AndroidEntryPoint
class LottoListActivity : Hilt_LottoListActivity() {

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.activity_with_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fresh fragment is shown on every onCreate, since no savedInstanceState check is made.
        val lottoListFragment = LottoListBottomSheetFragment.newInstance()
        showFragment(container.id, lottoListFragment,
                "LottoListFragment")
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }
}
