/*
 * Provides a full-screen loading indicator. Each constructor leads into the three-argument one,
 * which inflates the loader layout into this view and calls setWidgets. setWidgets stretches the
 * root layout to the screen height and starts a one-second rotation on the loader image. setColor
 * tints that image with a color resource.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewLoaderBinding
import com.galvibex.android.app.utility.Utility

class LoadingView : LinearLayout {
    private lateinit var binding: ViewLoaderBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewLoaderBinding.inflate(LayoutInflater.from(context), this, true)
        setWidgets()
    }

    private fun setWidgets() {
        // The cast relies on the inflated root being attached to this LinearLayout, which gives it
        // LinearLayout parameters.
        val relLayoutParams = binding.rootLayout.layoutParams as LayoutParams
        relLayoutParams.height = Utility.getScreenHeight()
        binding.rootLayout.layoutParams = relLayoutParams


        val anim = AnimationUtils.loadAnimation(context, R.anim.anim_rotate)
        // Overrides whatever duration the animation resource declares.
        anim.duration = 1000L
        binding.imageLoader.startAnimation(anim)
    }

    fun setColor(@ColorRes colorRes: Int) {
        binding.imageLoader.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
    }
}
