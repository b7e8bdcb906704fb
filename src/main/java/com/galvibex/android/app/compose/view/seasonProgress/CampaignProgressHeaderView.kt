/*
 * Builds a small horizontal row of Android views in code: an icon loaded from the collect
 * currency's image, then the collected amount formatted through VirtualToken. Everything is set
 * once in init. A later change to the progress is not reflected, so a new view has to be
 * constructed.
 */
package com.galvibex.android.app.compose.view.seasonProgress

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.rewardedProgress.RewardedProgress
import com.galvibex.android.core.utils.ImageUtils

/**
 * The season header's corner badge: the season's collect currency and how much of it has been
 * collected so far.
 */
@SuppressLint("ViewConstructor")
class CampaignProgressHeaderView(progress: RewardedProgress, context: Context) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Converts 24 dp to pixels for both sides of the icon. For example, density 1.5 gives 36
        // px, and toInt truncates any fraction.
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(ImageView(context).also { ImageUtils.loadImage(context, it, progress.collectCurrency.image) }, LayoutParams(size, size))
        addView(TextView(context).apply {
            // The raw micro-token amount is wrapped in a VirtualToken only to format it, with
            // getValueNoPrefix rather than getValue.
            text = VirtualToken(progress.collectCurrency, progress.collectedAmountMicroToken).getValueNoPrefix()
        })
    }
}
