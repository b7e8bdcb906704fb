/*
 * Inflates a fixed description block and sets its title from a string resource parsed as HTML, so
 * markup in the string shows as styled text.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galvibex.android.app.R
import kotlinx.android.synthetic.main.view_last_wins_description.view.*

class LastWinsDescriptionView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_last_wins_description, this, true)
        setWidget()
    }

    fun setWidget() {
        title.text = Html.fromHtml(context!!.getString(R.string.text_we_show_here_only_prizes_higher_than_1_00_to_keep_the_list_relevant))
    }

}
