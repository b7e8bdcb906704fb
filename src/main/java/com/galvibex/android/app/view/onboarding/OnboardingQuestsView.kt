/*
 * Shows an inflated quests layout as an overlay that takes every tap on its own area. It then
 * passes a quest list to the inner quests view and hides that view's title.
 */
package com.galvibex.android.app.view.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Quest
import kotlinx.android.synthetic.main.layout_onboarding_quests.view.*

class OnboardingQuestsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var root: View

    init {
        init()
    }

    private fun init() {
        // View.inflate with a non-null parent attaches the layout to this frame, so root refers to
        // this frame and not to the layout's own top view.
        root = inflate(context, R.layout.layout_onboarding_quests, this)
        setOnClickListener {
            // Consumes clicks so they don't reach the views underneath.
        }
    }

    fun showQuests(quests: ArrayList<Quest>, extraQuestsAvailable: Boolean, ticketRewardForCompleteQuestSet: Int) {
        questsView.setData(quests, extraQuestsAvailable, ticketRewardForCompleteQuestSet, null)
        // This runs after setData, so the title is hidden whatever state setData leaves it in.
        questsView.hideTitle()
    }
}
