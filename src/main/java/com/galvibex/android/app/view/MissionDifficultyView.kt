/*
 * Shows a mission's difficulty as an icon plus a text label inside a FrameLayout, using an
 * inflated view-binding layout. Every constructor delegates to the three-argument one, so the
 * layout is inflated exactly once. Callers then call setDifficulty, which maps the given level to
 * a drawable and a string resource and puts both into the bound views.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewMissionDifficultyMatch3Binding
import com.galvibex.android.app.model.LevelMission

class MissionDifficultyView : FrameLayout {

    /**
     * Assigned in the three-argument constructor, so it is ready before any call to setDifficulty.
     */
    private lateinit var binding: ViewMissionDifficultyMatch3Binding

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        val layoutInflater = LayoutInflater.from(getContext())
        // Passing this with attachToParent true makes the inflated layout a child of this view
        // rather than a detached tree.
        binding = ViewMissionDifficultyMatch3Binding.inflate(layoutInflater, this, true)
    }

    fun setDifficulty(difficulty: LevelMission.Difficulty) {
        // Both when blocks are expressions over the enum. Adding a Difficulty constant without a
        // matching branch here therefore stops compilation instead of leaving the image or label
        // unset.
        val difficultyImage = when(difficulty) {
            LevelMission.Difficulty.EASY -> {
                R.drawable.img_difficulty_easy
            }
            LevelMission.Difficulty.STANDARD -> {
                R.drawable.img_difficulty_standard
            }
            LevelMission.Difficulty.CHALLENGING -> {
                R.drawable.img_difficulty_challenging
            }
            LevelMission.Difficulty.HARD -> {
                R.drawable.img_difficulty_hard
            }
            LevelMission.Difficulty.VERY_HARD -> {
                R.drawable.img_difficulty_very_hard
            }
        }

        binding.difficultyImage.setImageResource(difficultyImage)

        val difficultyName = when(difficulty) {
            LevelMission.Difficulty.EASY -> {
                R.string.text_difficulty_easy
            }
            LevelMission.Difficulty.STANDARD -> {
                R.string.text_difficulty_standard
            }
            LevelMission.Difficulty.CHALLENGING -> {
                R.string.text_difficulty_challenging
            }
            LevelMission.Difficulty.HARD -> {
                R.string.text_difficulty_hard
            }
            LevelMission.Difficulty.VERY_HARD -> {
                R.string.text_difficulty_very_hard
            }
        }

        binding.difficultyName.setText(getContext().getString(difficultyName))

    }
}
