/*
 * Fills one game row with the game's image, name, "new" tag, a Compose list of its mini missions,
 * a score line and a ticket progress counter, and makes the row open the game through the fragment
 * callback. All derived values come from one pass over the mini missions, and that pass must run
 * before the tag, score and progress views are set. Equality and hashing use the game and the
 * callback, and toString also prints a fixed null total reward.
 */
package com.galvibex.android.app.adapter.view_type.game

import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutGameMiniMissionsRowBinding
import com.galvibex.android.core.model.MiniMission
import com.galvibex.android.core.model.MiniMissions
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.ui.fragment.PlayPrizesSecondFragment
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener

/**
 * View type representing the mini missions of one game.
 */
class GameMiniMissionsViewType(val game: NewGame,
                               val callback: PlayPrizesSecondFragment?) : ViewType<NewGame> {

    override fun getLayoutRes(): Int = R.layout.layout_game_mini_missions_row

    override fun bind(binding: ViewDataBinding) {
        binding as LayoutGameMiniMissionsRowBinding

        val context = binding.root.context
        val ivTicket = binding.imageTicket
        val tvProgress = binding.textProgress

        val tvScore = binding.textScore
        ImageUtils.loadGameImage(context, binding.imageGame, game.image, R.drawable.ic_game_placeholder)
        ImageUtils.loadImageWithFallback(binding.imageGame, game.image, R.drawable.shape_game_background_16dp)
        ImageUtils.loadImageWithFallback(binding.imageGame, game.image, R.drawable.ic_game_placeholder)

        binding.textName.text = game.name

        if (TextUtils.equals(game.tag, "new"))
            binding.viewNewTag.visibility = View.VISIBLE
        else binding.viewNewTag.visibility = View.GONE

        // With no current mini missions, a list holding one fresh MiniMission is used, so the
        // Compose list and the loop below still see one entry.
        val miniMissions = game.currentMiniMissions ?: MiniMissions().apply {
            this.miniMissions = ArrayList<MiniMission>().apply { add(MiniMission()) }
        }

        binding.composeMissions.setContent {
            MissionsLayout(miniMissions)
        }

        var isAllChallengesFinished = true
        var finishedMissionsCount = 0

        var currentMiniMissionTicketsProgress = 0
        var totalMiniMissionTicketsProgress = 0

        // First mission that is not achieved yet
        var currentMission: MiniMission? = null

        // Example: rewards of 2 (achieved), 3 and 5 tickets give total 10, current 2 and
        // finishedMissionsCount 1, and currentMission is the 3-ticket mission, so the progress
        // text reads "2/10". A missing reward counts as 0.
        miniMissions.miniMissions.onEach {
            totalMiniMissionTicketsProgress += it.reward?.ticketsCount ?: 0

            if (it.achieved) {
                finishedMissionsCount++
                currentMiniMissionTicketsProgress += it.reward?.ticketsCount ?: 0
            } else {
                isAllChallengesFinished = false
                if (currentMission == null) currentMission = it
            }
        }

        // This is true only when every mission is achieved, or when currentMiniMissions is present
        // but its list is empty. This branch and the else branch both set viewNewTag, so they
        // decide its final visibility.
        if (isAllChallengesFinished) {
            binding.viewNewTag.visibility = View.GONE
            tvScore.text = Html.fromHtml(context.getString(R.string.quest_missions_completed))
        } else {
            // While missions remain, the "new" tag shows only when the tag is "new" and at least
            // one mission is already achieved.
            if (TextUtils.equals(game.tag, "new") &&
                    finishedMissionsCount > 0) binding.viewNewTag.visibility = View.VISIBLE
            else binding.viewNewTag.visibility = View.GONE
            // The score shown is the minScore of the first unachieved mission, or 0 when it has
            // none.
            tvScore.text = Html.fromHtml(context.getString(R.string.quest_score_x_points_new,
                    Utility.formatScore(currentMission?.minScore ?: 0)))
        }

        // When no mission carries tickets, for example when all rewards are null, the counter and
        // the ticket icon are hidden.
        if (totalMiniMissionTicketsProgress == 0) {
            tvProgress.visibility = View.GONE
            ivTicket.visibility = View.GONE
        } else {
            tvProgress.text = "$currentMiniMissionTicketsProgress/$totalMiniMissionTicketsProgress"
            tvProgress.visibility = View.VISIBLE
            ivTicket.visibility = View.VISIBLE
        }

        // The touch listener gives the press effect and the click listener opens the game. A null
        // callback makes the click do nothing.
        binding.root.setOnTouchListener(PressEffectListener(binding.root, PressEffectListener.Type.BUTTON))
        binding.root.setOnClickListener { callback?.openGame(game) }
    }

    override fun data() = game

    /**
     * Two instances are equal when they wrap equal games and equal callbacks. hashCode uses the
     * same two values, so it stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameMiniMissionsViewType) return false
        return game == other.game && callback == other.callback
    }

    // The mini missions total reward is always null and adds nothing to the hash.
    override fun hashCode(): Int = game.hashCode() * 961 + callback.hashCode()

    override fun toString(): String =
        "GameMiniMissionsViewType(game=$game, miniMissionsTotalReward=null, callback=$callback)"

    interface Callback {
        fun openGame(item: NewGame)
    }
}
