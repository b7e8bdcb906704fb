/*
 * Row type for a daily check-in entry that supplies its layout but puts no values into it.
 */
package com.galvibex.android.app.adapter.view_type

import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LayoutDailyCheckinRowBinding

data class DailyCheckinViewType(val dailyCheckinDay: Any? = null) : ViewType<Any?> {

    override fun getLayoutRes() = R.layout.layout_daily_checkin_row

    override fun bind(binding: androidx.databinding.ViewDataBinding) {
        // The cast is the only step, so a binding of another layout throws ClassCastException.
        binding as LayoutDailyCheckinRowBinding
    }

    override fun data() = null
}
