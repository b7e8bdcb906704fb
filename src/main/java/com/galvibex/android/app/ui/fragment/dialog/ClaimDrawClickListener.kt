/*
 * Click handler for the draw-claim dialog. Index 0 adds the ranking reward to the balance view,
 * then after 3000 ms reloads the profile and dismisses the dialog. Any other index dismisses at
 * once.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Handler
import android.view.View

import com.galvibex.android.core.model.Token

class ClaimDrawClickListener(private val fragment: ClaimDrawDialogFragment, private val index : Int) : View.OnClickListener  {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                // Disabling the clicked button blocks a second credit during the 3000 ms delay.
                view?.isEnabled = false
                if (fragment.data.myRanking?.reward?.type == Token.Type.MONEY) {
                    // Dividing micro-tokens by 10000 gives cents, so 1,500,000 becomes 150, and a
                    // null amount adds 0.
                    fragment.binding.userBalanceView.increaseUsdCents(((fragment.data.myRanking?.reward?.amountMicroToken
                        ?: 0L) / 10000).toInt())
                }
                if (fragment.data.myRanking?.reward?.type == Token.Type.TICKET) {
                    // Integer division truncates, so 2,500,000 micro-tokens adds 2 tickets.
                    fragment.binding.userBalanceView.increaseTicket(((fragment.data.myRanking?.reward?.amountMicroToken
                        ?: 0L) / 1000000).toInt())
                }
                Handler().postDelayed({
                    fragment.loadProfile()
                    fragment.dismissAllowingStateLoss()
                }, 3000)
            }

            else -> {
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
