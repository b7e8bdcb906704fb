package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewAvatarsBinding
import com.galvibex.android.app.utility.Utility

/**
 * Shows three randomly picked avatars.
 */
class AvatarsView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    var vb: ViewAvatarsBinding

    init {
        val v = DataBindingUtil.inflate<ViewAvatarsBinding>(LayoutInflater.from(context), R.layout.view_avatars, this, true)
        vb = v

        // Each slot draws from Utility.avatars() on its own, so two or all three slots can show
        // the same avatar. List.random() throws if the list is empty.
        v.avatar1.setImageResource(Utility.avatars().random().imageRes)
        v.avatar2.setImageResource(Utility.avatars().random().imageRes)
        v.avatar3.setImageResource(Utility.avatars().random().imageRes)
    }
}
