/*
 * Shows a contest information row with a progress view, a description built from the minimal
 * ticket count, and a keep-playing button. The button's press effect is set up in the constructor,
 * and its click goes to the Callback passed to setData.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.graphics.Bitmap
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import kotlinx.android.synthetic.main.view_contest_info_row.view.*

class ContestInfoRowView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_contest_info_row, this, true)
        setWidgets()
    }

    interface Callback {
        fun keepPlaying()
    }

    fun setData(minimalTicketsCount: Int, callback: Callback) {
        progressView.setData(minimalTicketsCount)
        // The HTML string resource is filled with Utility.formatNumber's output, parsed, and
        // flattened back to plain text, so markup tags are dropped before the description receives
        // it with no bitmap.
        description.setText(Html.fromHtml(context.getString(R.string.text_contest_description, Utility.formatNumber(minimalTicketsCount))).toString(), null as Bitmap?)
        keepPlayingBtn.setOnClickListener { callback.keepPlaying() }
    }

    fun setWidgets() {
        keepPlayingBtn.setOnTouchListener(PressEffectListener(this.keepPlayingBtn, PressEffectListener.Type.BUTTON_SOLID))
    }

}
