/*
 * Plays two continuous rotations on layered images, one in each direction, starting as soon as the
 * view is built. All three constructors funnel into the last one. It inflates the layout before
 * setWidgets, so the images exist when they are looked up.
 */
package com.galvibex.android.app.view.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.galvibex.android.app.R

class AnimatedBackgroundView : FrameLayout {

	constructor(context: Context) : this(context, null)
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		LayoutInflater.from(getContext()).inflate(R.layout.view_animated_background, this, true)
		setWidgets()
	}

	private fun setWidgets() {
		val rotateAnim = AnimationUtils.loadAnimation(context, R.anim.anim_rotate)
		findViewById<ImageView>(R.id.animateBackground1)!!.startAnimation(rotateAnim)

		val rotateReverseAnim = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_reverse)
		findViewById<ImageView>(R.id.animateBackground2)!!.startAnimation(rotateReverseAnim)
	}
}
