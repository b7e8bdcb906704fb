/*
 * Describes one list row holding a ButtonView. The row's layout comes from getLayoutRes, and bind
 * then copies the button type, text, icon and currency onto that view. A click is routed to the
 * optional Callback together with the row's Context. Equality compares the constructor values, so
 * two rows built from equal arguments are equal.
 */
package com.galvibex.android.app.adapter.view_type.common

import android.content.Context
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutButtonRowBinding
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.view.button.ButtonView

class ButtonViewType(val type: ButtonView.Type, @StringRes val textRes: Int,
                     val currency: VirtualToken,
                     val callback: Callback?) : ViewType<Boolean> {

    // No icon is shown on this button row
    private val iconRes = 0

    override fun getLayoutRes() = R.layout.layout_button_row

    override fun bind(binding: ViewDataBinding) {
        // The cast throws ClassCastException unless the binding was inflated from
        // layout_button_row, so bind must get the binding made for getLayoutRes.
        val buttonBinding = binding as LayoutButtonRowBinding
        with(buttonBinding.button) {
            setButtonText(textRes)
            changeType(type)
            setIcon(iconRes)

            setCurrency(currency)

            // With a null callback the click does nothing; the Context is read from the bound root
            // view at click time, not when bind runs.
            setOnClickListener { callback?.onClicked(buttonBinding.root.context) }
        }
    }

    override fun data() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonViewType) return false

        // iconRes is left out because it is the same constant 0 in every instance, so it cannot
        // tell two rows apart.
        return type == other.type && textRes == other.textRes &&
                currency == other.currency && callback == other.callback
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + textRes.hashCode()
        result = 31 * result + iconRes.hashCode()
        result = 31 * result + currency.hashCode()
        // A null callback adds 0 here, through Kotlin's hashCode extension on nullable values.
        result = 31 * result + callback.hashCode()
        return result
    }

    override fun toString(): String {
        return "ButtonViewType(type=$type, textRes=$textRes, iconRes=$iconRes, currency=$currency, callback=$callback)"
    }

    interface Callback {
        fun onClicked(context: Context)
    }
}
