/*
 * Inflates a single row with a title and lets the caller set its text and click action.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.galvibex.android.app.R

class MoveRowView : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_move_row, this, true)
    }

    /**
     * The listener goes on the inner root layout, not on this view itself. Each call replaces both
     * the title and the listener.
     */
    fun setData(titleText: String, clickListener: OnClickListener) {
        findViewById<TextView>(R.id.title)!!.text = titleText
        findViewById<LinearLayout>(R.id.root)!!.setOnClickListener(clickListener)
    }
}
