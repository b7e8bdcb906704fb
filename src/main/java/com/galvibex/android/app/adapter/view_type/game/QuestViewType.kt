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
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import java.util.Locale

/**
 * As a data class, equality and hashing come from quest and callback.
 */
data class QuestViewType(
    val quest: Quest,
    val callback: MissionsBottomSheetFragment?
) : ViewType {

    override fun getLayoutRes(): Int = R.layout.layout_quest_row

    override fun bind(binding: ViewDataBinding) {
        binding as LayoutQuestRowBinding

        ImageUtils.loadQuestImage(binding.root.context, binding.imageQuest, quest.questImageUrl)
        binding.textGameName.text = quest.game?.name

        if (quest.isGameSpecific) {
            binding.textTitle.text = quest.title
        } else {
            val text = AppController.instance.getLocalizationText(quest.title)
            binding.textTitle.text = if (text != null) {
                // Non-game-specific quests must carry a localizable here, or the !! throws.
                if (quest.localizable!!.hasParams()) {
                    // Params are spread as varargs into the localized format string, formatted
                    // with the device's default locale.
                    Html.fromHtml(
                        String.format(
                            Locale.getDefault(),
                            text,
                            *quest.localizable!!.realParams.copyOf()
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
                        quest.title,
                        "string", binding.root.context.packageName
                    )
                if (quest.localizable!!.hasParams()) {
                    Html.fromHtml(binding.root.context.resources
                        .getString(identifier, *quest.localizable!!.realParams.copyOf()).format(),
                        Html.FROM_HTML_MODE_COMPACT)
                } else {
                    binding.root.context.resources.getString(identifier)
                }
            }
        }

        // The row and the play button both open the quest; with a null callback, taps do nothing.
        binding.layoutQuest.setOnClickListener { callback?.openQuest(quest) }
        binding.buttonPlay.setOnClickListener { callback?.openQuest(quest) }

        binding.layoutQuest.setOnTouchListener(PressEffectListener(binding.layoutQuest, PressEffectListener.Type.BUTTON_SOLID))
        // An accomplished quest hides Play and shows the claimed check in place of the ticket
        // reward.
        if (quest.isAccomplished) {
            binding.buttonPlay.visibility = View.GONE
            binding.imageReward.setImageResource(R.drawable.ic_check_3d)
            binding.textReward.text = binding.root.context.getString(R.string.text_claimed)
        } else {
            binding.buttonPlay.visibility = View.VISIBLE
            binding.imageReward.setImageResource(R.drawable.ic_ticket_double)
            binding.textReward.text =
                Utility.formatTickets(quest.ticketReward)
        }
    }

    override fun data() = quest

    interface Callback {
        fun openQuest(item: Quest)
    }
}
