/*
 * Inflates the onboarding wheel layout into itself. root holds what View.inflate returns, which
 * with this as parent is the view itself.
 */
package com.galvibex.android.app.view.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.galvibex.android.app.R

class OnboardingWheelView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

	lateinit var root: View

	init {
		init()
	}

	private fun init() {
		root = View.inflate(context, R.layout.layout_onboarding_wheel, this)
	}

}
