/*
 * Publishes whether this layout is both attached to a window and shown, as a StateFlow of
 * ViewVisibility. Attach, detach, visibility-change and hierarchy-listener callbacks each
 * recompute the value through the same getter and write it to the flow.
 */
package com.drabenex.xmediator.core.domain.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@VisibleForTesting
internal class ViewVisibilityFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The getter runs during construction, while attached still holds its default false, so the
     * first value is Hidden.
     */
    private val visibilityState = MutableStateFlow(viewVisibility)
    val viewVisibilityStateFlow: StateFlow<ViewVisibility> = visibilityState.asStateFlow()

    private var attached: Boolean = false

    private val viewVisibility: ViewVisibility
        get() = if (attached && isShown) {
            ViewVisibility.Shown
        } else {
            ViewVisibility.Hidden
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        updateVisibility()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        updateVisibility()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateVisibility()
    }

    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener?) {
        super.setOnHierarchyChangeListener(listener)
        updateVisibility()
    }

    private fun updateVisibility() {
        // StateFlow drops a value equal to the current one, so collectors see only real changes.
        visibilityState.value = viewVisibility
    }
}
