/*
 * A dialog header view that inflates one of two title layouts from its XML attributes and
 * recolours it by a type code. The constructor reads titleType, titleSize and titleText, inflates
 * the full layout only for SIZE_NORMAL and the small layout for any other size, then applies the
 * type through changeType. Exactly one of the two bindings is ever non-null, so every later update
 * goes through null-safe calls that touch only the inflated layout.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewDialogTitleBinding
import com.galvibex.android.app.databinding.ViewDialogTitleSmallBinding

@StabilityInferred(parameters = 0)
class DialogTitleView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Property initializers below run before this body, so both bindings start null here. Example:
     * titleSize 2 inflates only the small layout, and a later changeType(TYPE_ERROR) then changes
     * only the text colour.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        type = TYPE_NORMAL
        size = SIZE_NORMAL

        // The typed array is read fully, including the title string, before it is recycled at the
        // end of this constructor.
        val styledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.DialogTitleView, defStyleAttr, 0)
        type = styledAttributes.getInt(R.styleable.DialogTitleView_titleType, TYPE_NORMAL)
        size = styledAttributes.getInt(R.styleable.DialogTitleView_titleSize, SIZE_NORMAL)

        if (size == SIZE_NORMAL) {
            binding = ViewDialogTitleBinding.inflate(LayoutInflater.from(context), this, true)
        } else {
            bindingSmall = ViewDialogTitleSmallBinding.inflate(LayoutInflater.from(context), this, true)
        }

        val title = styledAttributes.getString(R.styleable.DialogTitleView_titleText)
        binding?.dialogTitleText?.text = title
        bindingSmall?.dialogTitleText?.text = title

        changeType(type)
        styledAttributes.recycle()
    }

    private var type = TYPE_NORMAL
    private var size = 0
    private var binding: ViewDialogTitleBinding? = null
    private var bindingSmall: ViewDialogTitleSmallBinding? = null

    companion object {
        val TYPE_NORMAL = 1
        val TYPE_ERROR = 2
        val TYPE_BLUE = 3
        val TYPE_PURPLE = 4
        val TYPE_GREEN = 5

        val SIZE_NORMAL = 1
        val SIZE_SMALL = 2
    }

    /**
     * The full layout changes its background image and the small layout changes its text colour.
     * Any code outside 2 to 5 takes the else branch, as TYPE_NORMAL does. The passed type is not
     * written back to the type field.
     */
    fun changeType(type: Int) {
        if (type == TYPE_ERROR) {
            binding?.backgroundImage?.setImageResource(R.drawable.img_dialog_title_red)
            bindingSmall?.dialogTitleText?.setTextColor(ContextCompat.getColor(context, R.color.body_text_6))
        } else if (type == TYPE_BLUE) {
            binding?.backgroundImage?.setImageResource(R.drawable.img_dialog_title_blue)
            bindingSmall?.dialogTitleText?.setTextColor(ContextCompat.getColor(context, R.color.body_text_6))
        } else if (type == TYPE_PURPLE) {
            binding?.backgroundImage?.setImageResource(R.drawable.img_dialog_title_purple)
            bindingSmall?.dialogTitleText?.setTextColor(ContextCompat.getColor(context, R.color.body_text_6))
        } else if (type == TYPE_GREEN) {
            binding?.backgroundImage?.setImageResource(R.drawable.img_dialog_title_green)
            bindingSmall?.dialogTitleText?.setTextColor(ContextCompat.getColor(context, R.color.body_text_6))
        } else {
            binding?.backgroundImage?.setImageResource(R.drawable.img_dialog_title)
            bindingSmall?.dialogTitleText?.setTextColor(ContextCompat.getColor(context, R.color.body_text_3))
        }
    }

    /**
     * Only the inflated layout's text changes, because the other binding is null.
     */
    fun setTitle(titleText: String) {
        binding?.dialogTitleText?.text = titleText
        bindingSmall?.dialogTitleText?.text = titleText
    }
}
