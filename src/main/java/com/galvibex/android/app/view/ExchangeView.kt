/*
 * Offers one exchange of a cents amount for tickets. setData works out how many tickets the cents
 * are worth and shows either the transfer button or one of two blocking notices. It wires the
 * button to pass the ticket count and the money image's window position to the caller.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.R
import com.galvibex.android.app.model.TicketConversion
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import kotlinx.android.synthetic.main.view_exchange.view.*
import kotlin.math.roundToInt

class ExchangeView : LinearLayout {

    /**
     * Cash amount offered, in cents; setData reads it, so set it before calling setData.
     */
    var cents = 100
    var tickets = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_exchange, this, true)
        setWidget()
    }

    private fun setWidget() {
        val transferBtn = findViewById<TextView>(R.id.transferBtn)!!
        transferBtn.setOnTouchListener(PressEffectListener(transferBtn, PressEffectListener.Type.BUTTON))
    }

    fun setData(ticketConversion: TicketConversion, callback: Callback, myTickets: Int) {
        // Example: a ratio of 0.01 with 100 cents gives 1 / 0.01 * 1.0 = 100 tickets, rounded to
        // the nearest whole ticket. A null ratio throws.
        tickets = (1 / ticketConversion.usdToTicketsConversionRatio!! * (cents / 100.0)).roundToInt()

        when {
            // The ticket check runs before the limit check, so at most one notice shows.
            tickets > myTickets -> {
                transferBtn.visibility = View.GONE
                transferNotAvailable.visibility = View.VISIBLE
                limitReached.visibility = View.GONE
            }
            // Example: 450 cents already converted plus 100 more against a 500 maximum gives 550 >
            // 500, so the limit notice shows.
            ticketConversion.userConvertedUsdCents + cents > ticketConversion.maxUserConvertedUsdCents -> {
                transferBtn.visibility = View.GONE
                transferNotAvailable.visibility = View.GONE
                limitReached.visibility = View.VISIBLE
            }
            else -> {
                transferBtn.visibility = View.VISIBLE
                transferNotAvailable.visibility = View.GONE
                limitReached.visibility = View.GONE
            }
        }

        cashText.text = AppUtils.cashText(cents)
        ticketsText.text = AppUtils.ticketsText(tickets)

        // Each call replaces the listener, so the click uses the latest tickets and callback.
        transferBtn.setOnClickListener {
            val location = IntArray(2)
            moneyImage.getLocationInWindow(location)
            callback.exchange(tickets, location)
        }
    }

    interface Callback {
        fun exchange(tickets: Int, location: IntArray)
    }
}
