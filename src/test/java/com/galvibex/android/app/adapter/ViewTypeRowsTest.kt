/*
 * Puts a ViewTypeAdapter holding a title row, a title-with-question-icon row and a button row into
 * a RecyclerView. The list is laid out at a fixed 1080 by 1920 so all three rows get created. The
 * test then checks each row's title text and that clicking the button row hands its callback a
 * Context.
 */
package com.galvibex.android.app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.common.ButtonViewType
import com.galvibex.android.app.adapter.view_type.common.TitleViewType
import com.galvibex.android.app.adapter.view_type.common.TitleWithQuestionIconViewType
import com.galvibex.android.core.model.Token
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.view.button.ButtonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The list rows of the view-type adapter: a title row shows the text the adapter hands it, a button row calls back. */
@RunWith(RobolectricTestRunner::class)
class ViewTypeRowsTest {

    @Test
    fun theAdapterHandsEachRowItsDataAndTheButtonRowCallsBack() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Set by the button row's callback; it stays null if the click never reaches the callback.
        var clicked: Context? = null
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = ViewTypeAdapter(listOf(
                TitleViewType("Games"),
                TitleWithQuestionIconViewType(),
                ButtonViewType(ButtonView.Type.GREEN, R.string.text_play, VirtualToken(Token(1, "Tickets", "TICKET", ""), 0L), object : ButtonViewType.Callback {
                    override fun onClicked(context: Context) { clicked = context }
                }),
            ))
        }
        activity.setContentView(list)
        // RecyclerView creates its child views during layout. An exact measure and layout here
        // make all three rows exist for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        assertEquals(3, list.childCount)
        assertEquals("Games", list.getChildAt(0).findViewById<TextView>(R.id.titleView)!!.text.toString())
        // The question-icon row was given no title, so its titleView is empty.
        assertEquals("", list.getChildAt(1).findViewById<TextView>(R.id.titleView)!!.text.toString())
        list.getChildAt(2).findViewById<View>(R.id.button)!!.performClick()
        assertTrue(clicked != null)
    }
}
