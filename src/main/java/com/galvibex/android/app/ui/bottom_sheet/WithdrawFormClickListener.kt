/*
 * Handles clicks in the withdraw form sheet: code 0 shows or hides the close icon, and any other
 * code navigates back through the host activity.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.view.View

class WithdrawFormClickListener(
    private val fragment: WithdrawFormBottomSheetFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Only GONE counts as hidden, so an INVISIBLE icon becomes GONE on the first click
                // and VISIBLE on the next.
                if (fragment.binding.closeIcon.visibility == View.GONE) {
                    fragment.binding.closeIcon.visibility = View.VISIBLE
                } else {
                    fragment.binding.closeIcon.visibility = View.GONE
                }
            }
            else -> {
                with(WithdrawFormBottomSheetFragment) {
                    fragment.activity?.onBackPressed()
                }
            }
        }
    }
}
