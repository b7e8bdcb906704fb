/*
 * Fills one quest row with its image, game name, a title resolved in one of three ways, and either
 * a claimed state or a play button with the ticket reward. The card and the play button both pass
 * the quest to the bottom sheet callback. As a data class, its equality comes from the quest and
 * the callback.
 */
package com.galvibex.android.app.adapter.view_type.game

import android.text.Html
import android.view.View
import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutQuestRowBinding
import com.galvibex.android.app.model.Quest
import com.galvibex.android.app.ui.bottom_sheet.MissionsBottomSheetFragment
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import java.util.Locale

data class QuestViewType(
    val quest: Quest,
    val callback: MissionsBottomSheetFragment?
) : ViewType<Quest> {

    override fun getLayoutRes(): Int = R.layout.layout_quest_row

    override fun bind(binding: ViewDataBinding) {
        binding as LayoutQuestRowBinding

        ImageUtils.loadImage(binding.root.context, binding.image, quest.getQuestImageUrl())
        binding.gameName.text = quest.game?.name

        // Game-specific quests show their title as is. For all others the title is a key, looked
        // up first through AppController and then as a string resource of the app.
        if (quest.isGameSpecific) {
            binding.questName.text = quest.getTitle()
        } else {
            val text = AppController.getLocalizedString(quest.getTitle())
            binding.questName.text = if (text != null) {
                // Quests that are not game-specific must have a localizable, or the !! throws. Its
                // params fill the format placeholders under the default locale, and the result is
                // parsed as compact HTML.
                if (quest.localizable!!.hasParams()) {
                    Html.fromHtml(
                        String.format(
                            Locale.getDefault(),
                            text,
                            *quest.localizable!!.getRealParams().copyOf()
                        ),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    text
                }
            } else {
                // Fall back to the app's string resource named by the title
                val identifier = binding.root.context.resources
                    .getIdentifier(
                        quest.getTitle(),
                        "string", binding.root.context.packageName
                    )
                if (quest.localizable!!.hasParams()) {
                    Html.fromHtml(binding.root.context.resources
                        .getString(identifier, *quest.localizable!!.getRealParams().copyOf()),
                        Html.FROM_HTML_MODE_COMPACT)
                } else {
                    binding.root.context.resources.getString(identifier)
                }
            }
        }

        binding.card.setOnClickListener { callback?.openQuest(quest) }
        binding.playBtn.setOnClickListener { callback?.openQuest(quest) }

        binding.card.setOnTouchListener(PressEffectListener(binding.card, PressEffectListener.Type.BUTTON_SOLID))
        // Accomplished quests hide the play button and show the check icon with the claimed text.
        // Open quests show the ticket icon and their formatted ticket reward.
        if (quest.isAccomplished) {
            binding.playBtn.visibility = View.GONE
            binding.questIcon.setImageResource(R.drawable.ic_check_3d)
            binding.questResult.text = binding.root.context.getString(R.string.text_claimed)
        } else {
            binding.playBtn.visibility = View.VISIBLE
            binding.questIcon.setImageResource(R.drawable.ic_ticket_double)
            binding.questResult.text =
                AppUtils.formatTickets(quest.ticketReward)
        }
    }

    override fun data() = quest

    interface Callback {
        fun openQuest(item: Quest)
    }
}
