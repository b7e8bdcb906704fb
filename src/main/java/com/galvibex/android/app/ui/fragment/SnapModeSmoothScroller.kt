/*
 * Smooth scroller that uses the same snap preference, one of LinearSmoothScroller's SNAP_TO
 * values, for both axes.
 */
package com.galvibex.android.app.ui.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SnapModeSmoothScroller(private val snapMode: Int, context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return snapMode
    }

    override fun getHorizontalSnapPreference(): Int {
        return snapMode
    }
}
