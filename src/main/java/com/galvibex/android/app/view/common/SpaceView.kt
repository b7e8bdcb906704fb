package com.galvibex.android.app.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.utility.Utility

/**
 * An empty view of a set height: the gap rows of the view-type lists.
 */
class SpaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    fun setHeightInDp(dp: Int) {
        val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        params.height = Utility.dpToPx(dp)
        layoutParams = params
    }
}
