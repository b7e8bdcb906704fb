/*
 * Shows an in-app campaign message as a dialog with an image loaded by URL, an optional button and
 * a close button, and routes taps to a host Callback. The companion factory sets the image URL,
 * key-value data, campaign id and callback as plain fields before the dialog is shown, and
 * configDialogView reads them when the view is built. Tapping the image or the button dismisses
 * the dialog and reports the campaign id. It then calls openGame when a "game" value parses as an
 * integer, plus at most one other open method, picked by the first matching key in a fixed order.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.galvibex.android.app.databinding.FragmentDialogInAppMessageBinding
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class InAppMessageDialogFragment : BaseDialogFragment() {
    /**
     * Host actions the message can trigger; each one is called after dismiss() has already been
     * requested.
     */
    interface Callback {
        fun openGame(gameId: Int)
        fun openReferral()
        fun openFirstGameMission()
        fun openWheelOfFortune()
        fun openWeeklyDraw()
        fun openPrizeSection()
        fun openLottoDetail()
        fun openRaffleDetail()
        fun openDailyLeaderboard()
        fun clickedOnButton(campaignId: String)
    }

    private var imageUrl: String = ""
    /**
     * Nullable because newInstance accepts a null map; every read goes through safe calls, so null
     * behaves like an empty map, with no button and no navigation.
     */
    private var data: Map<String, String>? = emptyMap()
    private var campaignId: String = ""

    private var callback: Callback? = null

    lateinit var binding: FragmentDialogInAppMessageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogInAppMessageBinding.inflate(LayoutInflater.from(context))
        configDialogView()
        return binding.root
    }

    private fun configDialogView() {
        // Empty listeners make these views clickable, so taps on them are consumed there rather
        // than passed to the views beneath.
        binding.dialogView.setOnClickListener { }
        binding.messageCard.setOnClickListener { }
        binding.messageImage.setOnTouchListener(PressEffectListener(binding.messageImage, PressEffectListener.Type.BUTTON))
        binding.messageImage.setOnClickListener {
            // Disabling the image first means a repeated tap before the dialog goes away does not
            // run the callbacks a second time.
            binding.messageImage.isEnabled = false
            dismiss()
            callback?.clickedOnButton(campaignId)
            // For data {"game": "42", "referral": "1"} this calls openGame(42), and the when below
            // then also calls openReferral(); a value like "abc" gives null from toIntOrNull, so
            // no game is opened.
            data?.get("game")?.toIntOrNull()?.let { callback?.openGame(it) }
            when {
                // Only the first key present in this order is acted on, so data holding both
                // "weekly_draw" and "lotto_detail" opens only the weekly draw.
                data?.containsKey("referral") == true -> callback?.openReferral()
                data?.containsKey("first_game_mission") == true -> callback?.openFirstGameMission()
                data?.containsKey("wheel_of_fortune") == true -> callback?.openWheelOfFortune()
                data?.containsKey("weekly_draw") == true -> callback?.openWeeklyDraw()
                data?.containsKey("prize_section") == true -> callback?.openPrizeSection()
                data?.containsKey("lotto_detail") == true -> callback?.openLottoDetail()
                data?.containsKey("raffle_detail") == true -> callback?.openRaffleDetail()
                data?.containsKey("daily_leaderboard") == true -> callback?.openDailyLeaderboard()
            }
        }

        binding.buttonView.visibility = View.GONE
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The local copy lets the null check hold for the load below; with no attached context the
        // image is simply not loaded.
        val context = context
        if (context != null) {
            try {
                Glide.with(context)
                    .load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .centerInside()
                    .into(binding.messageImage)
            } catch (e: IllegalArgumentException) {
                // A load that fails to start is only logged, and the dialog stays shown without
                // its image.
                e.printStackTrace()
            }
        }

        // The button appears only when "button_copy" is present and non-empty, and that value also
        // becomes its label.
        if (data?.get("button_copy").isNullOrEmpty()) {
            binding.buttonView.visibility = View.GONE
        } else {
            binding.buttonView.visibility = View.VISIBLE
            // The check above guarantees the value is present and non-empty here.
            binding.buttonText.text = data?.get("button_copy")!!
            // Runs the same sequence as an image tap, but this button is not disabled before it
            // runs.
            binding.buttonView.setOnClickListener {
                dismiss()
                callback?.clickedOnButton(campaignId)
                data?.get("game")?.toIntOrNull()?.let { callback?.openGame(it) }
                when {
                    data?.containsKey("referral") == true -> callback?.openReferral()
                    data?.containsKey("first_game_mission") == true -> callback?.openFirstGameMission()
                    data?.containsKey("wheel_of_fortune") == true -> callback?.openWheelOfFortune()
                    data?.containsKey("weekly_draw") == true -> callback?.openWeeklyDraw()
                    data?.containsKey("prize_section") == true -> callback?.openPrizeSection()
                    data?.containsKey("lotto_detail") == true -> callback?.openLottoDetail()
                    data?.containsKey("raffle_detail") == true -> callback?.openRaffleDetail()
                    data?.containsKey("daily_leaderboard") == true -> callback?.openDailyLeaderboard()
                }
            }
        }
    }

    override fun onDismissRequested() {
        // Uses the state-loss-tolerant variant so the dismissal still goes through after the
        // host's state has been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        val TAG: String = "InAppMessageDialogFragment"

        /**
         * Values are stored in fields, not in arguments, so an instance recreated by the system
         * starts with an empty image URL, an empty map and no callback.
         */
        fun newInstance(
            imageUrl: String,
            data: MutableMap<String, String>?,
            campaignId: String,
            callback: Callback,
        ): InAppMessageDialogFragment {
            val dialog = InAppMessageDialogFragment()
            dialog.imageUrl = imageUrl
            dialog.data = data
            dialog.campaignId = campaignId
            dialog.callback = callback
            return dialog
        }
    }
}
