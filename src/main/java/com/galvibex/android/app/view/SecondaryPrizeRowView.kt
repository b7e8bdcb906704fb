/*
 * Fills one row of a secondary-prize list: an optional divider, a title, and a token's icon and
 * value text taken from VirtualToken.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.utils.ImageUtils

class SecondaryPrizeRowView constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.view_secondary_prize_row, this, true)
    }

    /**
     * Looks up each child on every call, so it can be called again to rebind the row; the non-null
     * assertions require the inflated layout to contain all four ids.
     */
    fun setData(titleText: String, virtualToken: VirtualToken, showDivider: Boolean) {
        findViewById<View>(R.id.divider)!!.visibility = if (showDivider) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.title)!!.run { text = titleText }

        findViewById<ImageView>(R.id.rewardIcon)!!.run {
            ImageUtils.loadImage(this@SecondaryPrizeRowView.context, this, virtualToken.icon)
        }
        findViewById<TextView>(R.id.cashText)!!.run { text = virtualToken.getValue() }
    }
}
