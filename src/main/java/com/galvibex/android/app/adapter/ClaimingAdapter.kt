/*
 * Builds one claim row per ClaimingData item from a single layout, with a button that passes the
 * bound item to callback. On each bind, every view the branches may touch is first put back to a
 * default state: texts empty, small icon shown, big image hidden. The outer when on the item's
 * type then fills the texts, images and button label, and ACTIVITY items are split again by their
 * activity type. The default state is needed because RecyclerView reuses holders, so without it a
 * row would keep whatever a previous item set.
 */
package com.galvibex.android.app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.BaseViewHolder
import com.galvibex.android.app.helper.RomanNumberHelper
import com.galvibex.android.app.model.Activity
import com.galvibex.android.app.model.ClaimingData
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.core.model.assetleaderboard.formatOrdinal
import com.galvibex.android.app.view.common.ClaimingView
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class ClaimingAdapter(context: Context) : RecyclerAdapter<ClaimingData>(context) {

    /** The context the rows are inflated and filled with (the adapter's own). */
    val context: Context = context

    /**
     * Receives onClaimingButtonClick with the row's item; while it is null, taps on the button do
     * nothing.
     */
    var callback: ClaimingView.Callback? = null

    // region == RECYCLER VIEW ==

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent is passed with attachToRoot false, so the row gets the parent's layout params
        // while RecyclerView attaches it.
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.section_claiming, parent, false)
        // There is only one row layout, so viewType is ignored.
        return BaseViewHolder(itemView)
    }

    /**
     * Lint is silenced because the raffle subtitle and the referral name are built by joining
     * strings in code.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as BaseViewHolder
        val data = items[position]

        val view = holder.itemView
        // Each id must exist in section_claiming; if one is missing, the !! throws a
        // NullPointerException during bind.
        val buttonView: ButtonView = view.findViewById(R.id.buttonView)!!
        val text1TextView: TextView = view.findViewById(R.id.text1)!!
        val text2TextView: TextView = view.findViewById(R.id.title)!!
        val imageView: ImageView = view.findViewById(R.id.image)!!
        val bigImageView: ImageView = view.findViewById(R.id.bigImage)!!
        val iconLayout: FrameLayout = view.findViewById(R.id.imageLayout)!!

        // Both listeners are set again on every bind, replacing the old ones, so the click lambda
        // captures this bind's data and a reused row reports its current item.
        buttonView.setOnTouchListener(PressEffectListener(buttonView, PressEffectListener.Type.BUTTON))
        buttonView.setOnClickListener {
            callback?.onClaimingButtonClick(data)
        }

        // Reset block; each branch below only changes what it needs and relies on these defaults
        // for the rest.
        text1TextView.visibility = View.VISIBLE
        text1TextView.text = ""
        text2TextView.text = ""
        imageView.visibility = View.VISIBLE
        bigImageView.visibility = View.GONE
        iconLayout.visibility = View.VISIBLE
        // Resource id 0 clears the drawable, so a branch that sets no small image leaves it blank.
        imageView.setImageResource(0)
        buttonView.setIcon(0)
        buttonView.setText("")

        // A null type throws here; items must always carry a type.
        when (data.type!!) {
            ClaimingData.Type.CARD_PACK -> {
                iconLayout.visibility = View.VISIBLE
                imageView.visibility = View.GONE
                // Pack rows swap the small image for the big one and resize the icon container to
                // size_56 square; assigning layoutParams back makes the view lay out again.
                bigImageView.visibility = View.VISIBLE
                (iconLayout.layoutParams).apply {
                    width = context.resources.getDimensionPixelSize(R.dimen.size_56)
                    height = context.resources.getDimensionPixelSize(R.dimen.size_56)
                    iconLayout.layoutParams = this
                }

                // Any null in the pack, currency, image chain counts as empty, so the bundled pack
                // drawable is shown instead.
                if (!data.cardPack?.currency?.image.isNullOrEmpty()) {
                    ImageUtils.loadImage(context, bigImageView, data.cardPack?.currency?.image)
                } else {
                    bigImageView.setImageResource(R.drawable.img_card_pack)
                }
                text1TextView.text = context.getString(R.string.text_your_pack_is_ready)
                text2TextView.text = context.getString(R.string.text_open_it_to_get_new_cards)
                buttonView.setText(context.getString(R.string.text_open))
            }

            ClaimingData.Type.RAFFLE -> {
                bigImageView.visibility = View.VISIBLE

                // RAFFLE items must carry raffle and raffleNum, or the !! throws. Money prizes get
                // a fixed drawable and the generic cash text; other prizes use the raffle's own
                // image URL and name.
                if (data.raffle!!.isMoneyPrize()) {
                    bigImageView.setImageResource(R.drawable.img_paypal_circle)
                    text1TextView.text = context.getString(R.string.text_cash_prize)
                } else {
                    ImageUtils.loadImage(context, bigImageView, data.raffle!!.imageUrl)
                    text1TextView.text = data.raffle!!.name
                }

                // The subtitle is the lucky-game string, a space,
                // RomanNumberHelper.toRoman(raffleNum) and a period.
                text2TextView.text = context.getString(R.string.text_lucky_game) + " " + RomanNumberHelper.toRoman(data.raffleNum!!) + "."
                buttonView.setText(context.getString(R.string.text_claim))
            }

            ClaimingData.Type.LOTTO -> {
                imageView.setImageResource(R.drawable.img_lotto_balls_2)
                text2TextView.text = context.getString(R.string.text_lotto_game2)
                text1TextView.text = context.getString(R.string.text_win_the_jackpot_2)
                buttonView.setText(context.getString(R.string.text_claim))
            }

            ClaimingData.Type.ACTIVITY -> {
                // The three draw outcomes share the same icon and title, so they are set here
                // before the per-type when. The title is the draw's drawName, or the weekly-draw
                // string when drawName is null or empty.
                if (data.activity?.type == Activity.Companion.Type.DRAW_NO_WINNER || data.activity?.type == Activity.Companion.Type.DRAW_WINNER || data.activity?.type == Activity.Companion.Type.DRAW_SECONDARY_WINNER) {
                    imageView.setImageResource(R.drawable.img_weekly_draw_play)

                    val title = if (TextUtils.isEmpty(data.activity?.metadata?.drawName)) {
                        context.getString(R.string.text_weekly_draw)
                    } else {
                        data.activity?.metadata?.drawName
                    }
                    text2TextView.text = title
                }

                // Runs after the draw block above and sets the texts and button for each activity
                // type. NONE and null leave the row as reset: empty texts, no image and no button
                // label.
                when (data.activity?.type) {
                    Activity.Companion.Type.MINING -> {
                        imageView.setImageResource(R.drawable.img_mining_play_new)
                        text2TextView.text = context.getString(R.string.text_mining_event)
                        text1TextView.text = context.getString(R.string.text_mined_amount_ready)
                        if (!data.activity?.rewards?.virtualTokens.isNullOrEmpty()) {
                            // The first virtual token is shown on the button when the list has
                            // any; otherwise the button shows the plain claim text.
                            buttonView.setCurrency(data.activity?.rewards?.virtualTokens?.get(0)!!)
                        } else {
                            buttonView.setText(context.getString(R.string.text_claim))
                        }
                    }

                    Activity.Companion.Type.DRAW_WINNER -> {
                        text1TextView.text = context.getString(R.string.text_you_won_main_prize)
                        buttonView.setText(context.getString(R.string.text_claim))
                    }

                    Activity.Companion.Type.DRAW_SECONDARY_WINNER -> {
                        text1TextView.text = context.getString(R.string.text_you_won)
                        buttonView.setText(context.getString(R.string.text_claim))
                    }

                    Activity.Companion.Type.DRAW_NO_WINNER -> {
                        text1TextView.text = context.getString(R.string.text_see_results)
                        buttonView.setText(context.getString(R.string.text_show))
                    }

                    Activity.Companion.Type.LEADERBOARD_FINISHED -> {
                        // A missing rank becomes 0 before formatOrdinal. The big image shows the
                        // logged-in user's photo, or the placeholder when there is none.
                        val rank = data.activity?.metadata?.rank ?: 0
                        text1TextView.text = context.getString(R.string.text_you_won_the_x_prize, formatOrdinal(rank))
                        buttonView.setVirtualTokenOrPack(data.activity?.rewards?.reward)
                        bigImageView.visibility = View.VISIBLE

                        ImageUtils.loadWithPlaceholder(bigImageView, Profile.loggedInUser?.photo, R.drawable.ic_avatar_placeholder)

                        // Only a null name falls back to the generic leaderboard title; an empty
                        // name is shown as it is.
                        val name = data.activity?.metadata?.leaderboardName
                            ?: context.getString(R.string.title_leaderboard)
                        text2TextView.text = name
                    }

                    Activity.Companion.Type.NONE, null -> {}

                    Activity.Companion.Type.REFERRAL -> {
                        // A missing nickname makes the row read "@-".
                        val referralName = data.activity?.metadata?.inviteeUser?.nickName ?: "-"
                        text1TextView.text = "@$referralName"
                        text2TextView.text = context.getString(R.string.text_referral_qualified)
                        val rewardTokenObj = data.activity?.rewards?.reward
                        buttonView.setVirtualTokenOrPack(rewardTokenObj)
                        bigImageView.visibility = View.VISIBLE
                        ImageUtils.loadWithPlaceholder(bigImageView, data.activity?.metadata?.inviteeUser?.photo, R.drawable.ic_avatar_placeholder)
                    }

                    // For task rows, ifEmpty falls back only for empty strings. A null name or
                    // description, or a null metadata, puts null into the TextView, which then
                    // shows nothing. The small image loads the task's icon URL, or shows the green
                    // checkmark when there is no icon.
                    Activity.Companion.Type.TASK_PLAYED_GAMEPLAY, Activity.Companion.Type.TASK_WEB_VISIT, Activity.Companion.Type.TASK_INVITE_FRIENDS, Activity.Companion.Type.TASK_CODE_LOCKED, Activity.Companion.Type.TASK_WATCH_AD, Activity.Companion.Type.TASK_GAMEE_COLLECT_CURRENCY, Activity.Companion.Type.TASK_GAMEE_STANDALONE_LEVEL, Activity.Companion.Type.TASK_GAMEE_MINING_UPGRADE_LEVEL -> {
                        text2TextView.text = data.activity?.metadata?.name?.ifEmpty { context.getString(R.string.text_task_completed) }
                        text1TextView.text = data.activity?.metadata?.description?.ifEmpty { context.getString(R.string.text_task_reward_ready) }
                        val taskIcon = data.activity?.metadata?.icon
                        if (!TextUtils.isEmpty(taskIcon)) {
                            iconLayout.visibility = View.VISIBLE
                            ImageUtils.loadImage(context, imageView, taskIcon)
                        } else {
                            imageView.setImageResource(R.drawable.ic_checkmark_green)
                        }
                        buttonView.setVirtualTokenOrPack(data.activity?.rewards?.reward)
                    }
                }
            }

            ClaimingData.Type.TOURNAMENTS -> {
                imageView.setImageResource(R.drawable.img_tournament_swords)
                text1TextView.text = context.getString(R.string.text_winnings)
                text2TextView.text = context.getString(R.string.text_tournament)
                buttonView.setText(context.getString(R.string.text_claim))
            }
        }
    }

    // endregion
}
