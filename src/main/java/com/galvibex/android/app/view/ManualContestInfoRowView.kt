/*
 * Fills one row describing the user's standing in a manual draw. setData chooses between an
 * entered layout, which shows the user's entered token amount and icon, and a not-entered layout.
 * It then sets the description: an encouragement when the draw can be entered, otherwise how much
 * more of the entry-fee currency the user needs, based on balances stored in preferences.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewManualContestInfoRowBinding
import com.galvibex.android.app.model.Draw
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.PrefsUtils

class ManualContestInfoRowView: LinearLayout {

    private lateinit var binding: ViewManualContestInfoRowBinding

    constructor(context: Context,attrs: AttributeSet?) : super(context,attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.view_manual_contest_info_row,this,true)
        setWidgets()
    }

    fun setWidgets(){

    }

    fun setData(draw: Draw){
        // Both layouts are reset on every call so a reused row doesn't keep the entered state of a
        // previous draw.
        binding.enteredLayout.visibility = View.GONE
        binding.notEnteredLayout.visibility = View.VISIBLE

        val entryFeeVirtualToken = draw.entryFeeVirtualToken
        //Entered?
        if(draw.myInputVirtualToken.amountMicroToken > 0){
            binding.enteredLayout.visibility = View.VISIBLE
            binding.notEnteredLayout.visibility = View.GONE
            binding.enteredTickets.text = draw.myInputVirtualToken.getValue()
            binding.enteredTicketsDoubleDot.text = context.getString(R.string.text_entered_x_doubledot,draw.myInputVirtualToken.currency.nameText)
            ImageUtils.loadIcon(context, binding.enteredTicketsIcon, draw.myInputVirtualToken.icon)
        }

        ImageUtils.loadIcon(context, binding.enterTokenIcon, entryFeeVirtualToken.icon)
        if (draw.canEnter()) {
            binding.description1.text = context.getString(R.string.text_dont_miss_your_chane_to_win)
        } else {
            // These balances come from stored preferences, defaulting to 0 when absent, not from
            // the draw itself.
            val userTickets = PrefsUtils.getIntWithDefault("pref_user_tickets", 0)
            val userUsdCents = PrefsUtils.getIntWithDefault("pref_user_usd_cents", 0)
            val userGems = PrefsUtils.getIntWithDefault("pref_user_gems", 0)
            val entryFeeAmount = entryFeeVirtualToken.tokenInt

            // required holds the user's stored balance in the fee's currency; any other currency
            // type gives 0, so remaining equals the whole fee.
            val required = when (entryFeeVirtualToken.currency.type) {
                Token.Type.TICKET -> userTickets
                Token.Type.MONEY -> userUsdCents
                Token.Type.GEMS -> userGems
                else -> 0
            }

            // For example, a 10-ticket fee with 3 tickets stored gives remaining 7.
            val remaining = entryFeeAmount - required
            binding.description1.text = context.getString(R.string.text_collect_more_x_to_enter_the_draw, remaining, entryFeeVirtualToken.currency.nameText)
        }
    }

}
