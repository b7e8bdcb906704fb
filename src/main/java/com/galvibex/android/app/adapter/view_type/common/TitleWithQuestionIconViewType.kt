/*
 * Describes a title row with a question button. bind passes 0 to setTitleColor, gives the button a
 * PressEffectListener of type BUTTON_SOLID, and sets a click listener. The class holds no state,
 * so data() is null and any two instances are equal.
 */
package com.galvibex.android.app.adapter.view_type.common

import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutTitleWithQuestionIconRowBinding
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class TitleWithQuestionIconViewType : ViewType<String?> {

    override fun getLayoutRes() = R.layout.layout_title_with_question_icon_row

    override fun bind(binding: ViewDataBinding) {
        val titleBinding = binding as LayoutTitleWithQuestionIconRowBinding
        with(titleBinding) {
            titleView.setTitleColor(0)

            questionBtn.apply {
                setOnTouchListener(PressEffectListener(questionBtn, PressEffectListener.Type.BUTTON_SOLID))
                setOnClickListener {  }
            }
        }
    }

    override fun data(): String? = null

    /**
     * Any two instances compare equal because there are no fields to compare.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleWithQuestionIconViewType) return false

        return true
    }

    override fun hashCode(): Int {
        // The class hash keeps hashCode equal for all instances, matching equals.
        return javaClass.hashCode()
    }

    override fun toString(): String {
        // Both values print as null because the class stores neither a text nor a callback.
        return "TitleWithQuestionIconViewType(text=${null}, callback=${null})"
    }

    interface Callback {
        fun clickedOnQuestionIcon()
    }
}
