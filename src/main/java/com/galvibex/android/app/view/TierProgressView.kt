/*
 * Shows a tier number with a progress bar, or, for tier 20, a separate text without the bar. The
 * constructor inflates the layout and reads the small-type flag from the TierProgressView
 * styleable. setData sets the state at once, while animateProgressBar animates the bar toward the
 * new tier and updates the texts the same way.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.ProgressBarAnimation
import com.galvibex.android.app.R

class TierProgressView : FrameLayout {

    /**
     * When true, the captions drop the text_tier prefix and show only the number, e.g. "7" instead
     * of that string followed by " 7".
     */
    private var mSmallType = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_tier_progress, this, true)
        val array = context.obtainStyledAttributes(attrs, R.styleable.TierProgressView, 0, 0)
        // Index 0 is the first attribute declared in the TierProgressView styleable; recycle
        // releases the TypedArray once it has been read.
        mSmallType = array.getBoolean(0, false)
        array.recycle()
    }

    constructor(context: Context) : this(context, null)

    fun setData(tier: Int) {
        // tier 20 is the top tier and shows no progress bar
        if (tier == 20) {
            AppUtils.showViews(findViewById<TextView>(R.id.tier20Text)!!)
            AppUtils.hideViews(findViewById<ProgressBar>(R.id.progressBar)!!, findViewById<TextView>(R.id.tierText)!!)
            findViewById<TextView>(R.id.tier20Text)!!.setText((if (!mSmallType) context.getString(R.string.text_tier) + " " else "") + tier)
        } else {
            AppUtils.showViews(findViewById<TextView>(R.id.tierText)!!, findViewById<ProgressBar>(R.id.progressBar)!!)
            AppUtils.hideViews(findViewById<TextView>(R.id.tier20Text)!!)
            // Each tier is worth 5 progress units, so tier 7 gives 35 and tier 19 gives 95.
            findViewById<ProgressBar>(R.id.progressBar)!!.progress = tier * 5
            findViewById<TextView>(R.id.tierText)!!.text = ((if (!mSmallType) context.getString(R.string.text_tier) + " " else "") + tier)
        }
    }

    fun animateProgressBar(reachedTier: Int) {
        // The animation starts from whatever progress the bar holds now, which is the earlier
        // tier's value if setData ran before. The target uses the same 5-per-tier scale, e.g.
        // reachedTier 8 ends at 40.
        val anim = ProgressBarAnimation(findViewById<ProgressBar>(R.id.progressBar)!!, findViewById<ProgressBar>(R.id.progressBar)!!.progress.toFloat(), reachedTier * 5)
        anim.duration = 2000
        findViewById<ProgressBar>(R.id.progressBar)!!.startAnimation(anim)
        if (reachedTier == 20) {
            AppUtils.showViews(findViewById<TextView>(R.id.tier20Text)!!)
            AppUtils.hideViews(findViewById<ProgressBar>(R.id.progressBar)!!, findViewById<TextView>(R.id.tierText)!!)
            findViewById<TextView>(R.id.tier20Text)!!.setText((if (!mSmallType) context.getString(R.string.text_tier) + " " else "") + reachedTier)
        } else {
            AppUtils.showViews(findViewById<TextView>(R.id.tierText)!!, findViewById<ProgressBar>(R.id.progressBar)!!)
            AppUtils.hideViews(findViewById<TextView>(R.id.tier20Text)!!)
            findViewById<TextView>(R.id.tierText)!!.text = ((if (!mSmallType) context.getString(R.string.text_tier) + " " else "") + reachedTier)
        }
    }
}
