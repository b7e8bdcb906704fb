/*
 * Shows the user's ticket and cash balances from observed live values, and wires an exchange
 * button and two info panels that open bottom sheets. setWidget must run before setData, because
 * setData observes with the lifecycle owner that setWidget stores. showExchange toggles the
 * exchange button and the conversion-ratio label on their own.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.R
import com.galvibex.android.app.model.profile.UserBalance
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.ui.bottom_sheet.HowToWinCashBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.HowToWinTicketsBottomSheetFragment
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import kotlin.math.roundToInt

class YourBalanceView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Actions supplied by the host; exchange is tied to the exchange button in setWidget.
     */
    interface Callback {
        fun addCoins()
        fun exchange()
    }

    /**
     * Set by setWidget; reading it earlier, as setData does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewLifecycleOwner: LifecycleOwner

    init {
        // Attaches the inflated children directly to this LinearLayout, so every findViewById
        // below searches them.
        LayoutInflater.from(context).inflate(R.layout.view_your_balance, this,true)
    }

    fun setData(balance: UserBalance) {

        // Each LiveData update rewrites its label while the owner is at least started; a stopped
        // owner gets the latest value when it restarts.
        balance.tickets.observe(viewLifecycleOwner, Observer { tickets ->
            findViewById<TextView>(R.id.tickets)!!.text = tickets.toString()
        })


        balance.usdCents.observe(viewLifecycleOwner, Observer { cash ->
            findViewById<TextView>(R.id.cash)!!.text =
                AppUtils.formatCash(cash)
        })

    }

    fun setWidget(viewLifecycleOwner: LifecycleOwner, callback: Callback) {
        this.viewLifecycleOwner = viewLifecycleOwner
        findViewById<TextView>(R.id.exchangeBtn)!!.setOnTouchListener(
            PressEffectListener(
                findViewById<TextView>(R.id.exchangeBtn)!!,
                PressEffectListener.Type.BUTTON
            )
        )

        findViewById<TextView>(R.id.exchangeBtn)!!.setOnClickListener {
            callback.exchange()
        }

        findViewById<FrameLayout>(R.id.ticketsLayout)!!.setOnClickListener {
            // The as? cast yields null when the view's context is not a FragmentActivity, such as
            // a wrapped context, and that null is what gets passed on.
            HowToWinTicketsBottomSheetFragment.show(context as? FragmentActivity)
        }

        findViewById<FrameLayout>(R.id.cashLayout)!!.setOnClickListener {
            HowToWinCashBottomSheetFragment.show(context as? FragmentActivity)
        }
    }

    fun showExchange(show: Boolean, usdToTicketsConversionRatio: Double?) {
        findViewById<TextView>(R.id.exchangeBtn)!!.visibility =
            if (show) View.VISIBLE else View.GONE

        // A null ratio leaves the ratio label's visibility and text as they were, while the button
        // still follows show.
        if (usdToTicketsConversionRatio != null) {
            findViewById<TextView>(R.id.convertRatio)!!.visibility =
                if (show) View.VISIBLE else View.GONE
            // The label shows tickets per dollar as the rounded inverse of the ratio: 0.01 gives
            // 100, and 0.003 gives 333.
            findViewById<TextView>(R.id.convertRatio)!!.text =
                context.getString(
                    R.string.text_x_tickets_equals_one_dolar,
                    (1 / usdToTicketsConversionRatio).roundToInt()
                )
        }
    }

}
