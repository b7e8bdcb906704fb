/*
 * Fills a profile header with the avatar, full name and @-prefixed nickname. An edit card is shown
 * only when the caller marks the profile as the viewer's own. That card gets a press effect and
 * forwards clicks to the supplied callback.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewProfileHeaderBinding
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class ProfileHeaderView : LinearLayout {

    interface Callback {
        fun editProfile()
    }

    private lateinit var binding: ViewProfileHeaderBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        binding = ViewProfileHeaderBinding.inflate(inflater, this, true)
    }

    fun setData(profile: Profile, isMyProfile: Boolean, callback: Callback?) {
        binding.apply {
            ImageUtils.loadWithPlaceholder(avatar, profile.photo, R.drawable.ic_avatar_placeholder)
            name.text = profile.getFullName()
            nickname.text = "@" + profile.nickName

            // The isMyProfile flag alone decides the card's visibility; the profile data plays no
            // part in it.
            if (isMyProfile) {
                card.visibility = View.VISIBLE
                card.setOnTouchListener(PressEffectListener(card, PressEffectListener.Type.BUTTON_SOLID))
                // The callback is read at click time; if it is null, tapping the card does
                // nothing.
                card.setOnClickListener {
                    callback?.editProfile()
                }
            } else {
                card.visibility = View.GONE
            }
        }
    }
}
