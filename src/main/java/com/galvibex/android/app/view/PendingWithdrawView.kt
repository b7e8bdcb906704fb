/*
 * A row showing one pending withdrawal. The constructor inflates the layout into the view itself.
 * setData keeps the Withdrawal and writes its created date and its usdCents amount, formatted as
 * money, into the two text views.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.DateFormatter
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Withdrawal

class PendingWithdrawView : LinearLayout {

    var withdrawal: Withdrawal? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_pending_withdraw, this, true)
    }

    /**
     * The withdrawal field always holds the last value passed here, so calling this again rebinds
     * the row.
     */
    fun setData(withdrawal: Withdrawal) {
        this.withdrawal = withdrawal
        findViewById<TextView>(R.id.date)!!.setText(DateFormatter.format(withdrawal.created))
        findViewById<TextView>(R.id.cash)!!.setText(AppUtils.formatMoney(withdrawal.usdCents))
    }

}
