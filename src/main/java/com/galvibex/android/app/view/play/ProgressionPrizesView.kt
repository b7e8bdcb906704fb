/*
 * Draws one prize marker on the progression path. It sets a numbered badge, switches between an
 * orange look and a grey look, shows a check mark or the number, fills in the reward ticket count
 * and loads the prize image. setData runs setNumber, setColours and setReward, then loads the
 * image.
 */
package com.galvibex.android.app.view.play

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewProgressionPrizesBinding
import com.galvibex.android.core.model.MiniMission
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.Utility

class ProgressionPrizesView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewProgressionPrizesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private lateinit var binding: ViewProgressionPrizesBinding

    private fun setColours(miniMIssion: MiniMission, actualQuest: Boolean) {
        // Both achieved and current missions get the orange look. A current mission that is not
        // yet achieved is orange but still shows its number, because setReward checks only
        // achieved.
        if (miniMIssion.achieved || actualQuest) {
            binding.achievedView.visibility = VISIBLE
            binding.outerCircle.visibility = GONE
            binding.innerCircle.setImageResource(R.drawable.shape_circle_orange_stroke_2_5dp)
            Utility.setGrayscale(binding.numberImage, false)
            binding.unachievedView.visibility = GONE
        } else {
            binding.achievedView.visibility = GONE
            binding.outerCircle.visibility = VISIBLE
            binding.outerCircle.setImageResource(R.drawable.shape_circle_grey_stroke_5dp)
            binding.innerCircle.setImageResource(R.drawable.shape_circle_grey_stroke_2_5dp)
            Utility.setGrayscale(binding.numberImage, true)
            binding.unachievedView.visibility = VISIBLE
        }
    }

    private fun setNumber(miniMission: MiniMission) {
        binding.numberImage.setImageResource(
            when (miniMission.level) {
                1 -> R.drawable.img_number_1
                2 -> R.drawable.img_number_2
                3 -> R.drawable.img_number_3
                else -> R.drawable.img_number_4
            }
        )
    }

    private fun setReward(miniMission: MiniMission) {
        // The check replaces the number only when the mission is achieved; actualQuest plays no
        // part here.
        if (miniMission.achieved) {
            binding.checkImage.visibility = VISIBLE
            binding.numberImage.visibility = GONE
        } else {
            binding.checkImage.visibility = GONE
            binding.numberImage.visibility = VISIBLE
        }


        binding.rewardLayout.visibility = VISIBLE
        // A mission with no reward, or a reward with no ticket count, shows 0.
        binding.ticketsText.text = Utility.formatNumber(miniMission.reward?.ticketsCount ?: 0)
    }

    fun setData(miniMission: MiniMission, actualQuest: Boolean, image: String?) {
        setNumber(miniMission)
        setColours(miniMission, actualQuest)
        setReward(miniMission)
        // The image comes from the caller. ProgressionPathPrizesView passes the game's image, so
        // all four markers show the same picture.
        ImageUtils.loadImage(context, binding.prizeImage, image)
    }
}
