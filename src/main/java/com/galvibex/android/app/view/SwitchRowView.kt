/*
 * A row with a title and a SwitchCompat, inflated in init. setData binds the title, the checked
 * state and the listener, and showSwitch and hideSwitch change whether the switch is visible.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.galvibex.android.app.R

class SwitchRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_switch_row, this, true)
    }

    fun setData(titleText: String, switchOn: Boolean, switchListener: CompoundButton.OnCheckedChangeListener) {
        findViewById<TextView>(R.id.title)!!.text = titleText
        // The checked state is set before the new listener is attached, so that listener is not
        // called for the initial value, though a listener from an earlier setData call would be.
        findViewById<SwitchCompat>(R.id.switchBtn)!!.setChecked(switchOn)
        findViewById<SwitchCompat>(R.id.switchBtn)!!.setOnCheckedChangeListener(switchListener)
    }

    fun showSwitch() {
        findViewById<SwitchCompat>(R.id.switchBtn)!!.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the switch's space in the layout, so the title does not shift when the
     * switch is hidden.
     */
    fun hideSwitch() {
        findViewById<SwitchCompat>(R.id.switchBtn)!!.visibility = View.INVISIBLE
    }

}
