/*
 * Renders a profile's level card: multiplier, level label, experience toward the next level and a
 * progress bar. setData looks up level data through Level and picks one of two states. The normal
 * state shows the current and next level numbers; the max-level state is used when no next level
 * exists.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.databinding.ViewMultiplyBinding
import com.galvibex.android.app.model.Profile

class MultiplyView : LinearLayout {

    private lateinit var binding: ViewMultiplyBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        binding = ViewMultiplyBinding.inflate(inflater, this, true)
    }

    fun setData(profile: Profile) {
        val levelObject = Level.getLevelObject(profile.level)

        // With no level object for the profile's level, the whole view is hidden and none of its
        // fields are filled.
        if (levelObject == null) {
            visibility = View.GONE
            return
        }

        binding.apply {
            multiplyText.text = context.getString(R.string.text_multiply, levelObject.multiplier)
            levelText.text = context.getString(R.string.text_level, profile.level)

            val level = Level.getLevel(profile.level + 1)

            // A null result for level + 1 is treated as the top level. For example, at level 3
            // with level 4 defined, the text reads the current experience over the minimum
            // experience for level 4.
            if (level != null) {
                expText.text = "${profile.experience}/${Level.getMinExpForLevel(profile.level + 1)}"

                progressBar.progress = Level.getProgressForNexLevel(profile.experience)

                currentLevel.text = "${profile.level}"
                nextLevel.text = "${profile.level + 1}"

                currentLevel.visibility = View.VISIBLE
                nextLevel.visibility = View.VISIBLE
                maxLevelView.visibility = View.GONE
            } else {
                // At max level the numerator and denominator are both the current level's minimum
                // experience, so the text reads as full whatever the actual experience is.
                expText.text =
                    "${Level.getMinExpForLevel(profile.level)}/${Level.getMinExpForLevel(profile.level)}"

                progressBar.progress = 100


                currentLevel.visibility = View.GONE
                nextLevel.visibility = View.GONE
                maxLevelView.visibility = View.VISIBLE
            }
        }
    }
}
