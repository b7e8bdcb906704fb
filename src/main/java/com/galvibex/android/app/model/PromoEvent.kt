/*
 * Holds one server-defined promotion, filled by Gson from the keys named in @SerializedName, and
 * renders it either as a carousel card (ViewPromoEventBinding) or as a dialog
 * (ViewPromoEventDialogBinding). The raw type and action strings are parsed again on every call by
 * getType() and getAction(). getType() drives every colour, drawable and style lookup, while
 * getAction() decides whether the button is shown and what a click does. getView and getDialogView
 * inflate a binding and run the set* steps through setViewData or setDialogViewData. Clicks from
 * either view go through onButtonClicked, which logs an analytics event and then dispatches to the
 * caller's Callback, so with a null callback a click only logs.
 */
package com.galvibex.android.app.model

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewPromoEventBinding
import com.galvibex.android.app.databinding.ViewPromoEventDialogBinding
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.util.DateFormatter
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.view.DialogTitleView
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList
import java.util.Objects

/**
 * Serializable lets an instance travel whole inside an Intent or Bundle. Every field is a mutable
 * var with a default, so Gson and the sample factories can fill it after a no-argument
 * construction.
 */
class PromoEvent : Serializable {
    /**
     * Stays 0 when the key is absent, and is reported as promo_id on every click.
     */
    @SerializedName("id")
    var id = 0

    // Raw value from the server; getType() returns the parsed Type
    @SerializedName("type")
    @get:JvmName("getTypeValue")
    var type = ""

    /**
     * When null or empty, no badge is shown, and in the carousel the title is shown in its place
     * (see setPromoBadge).
     */
    @SerializedName("promoMessage")
    var promoMessage: String? = null

    /**
     * Hidden in the carousel whenever promoMessage is non-empty, but always set on the dialog's
     * title view.
     */
    @SerializedName("title")
    var title = ""

    @SerializedName("text")
    var text = ""

    /**
     * Loaded through ImageUtils only for Type.CUSTOM; every other type shows bundled drawables and
     * ignores this field.
     */
    @SerializedName("image")
    var image: String? = null

    /**
     * Always written to the button label; the button itself is hidden when getAction() is
     * NO_BUTTON.
     */
    @SerializedName("buttonText")
    var buttonText = ""

    // Raw value from the server; getAction() returns the parsed Action
    @SerializedName("action")
    @get:JvmName("getActionValue")
    var action = ""

    @SerializedName("startTimestamp")
    var startTimestamp = ""

    /**
     * Passed unchanged to DateFormatter.formatTimeLeft by both views; the resulting text is
     * computed once at bind time and this class never refreshes it.
     */
    @SerializedName("endTimestamp")
    var endTimestamp = ""

    /**
     * Read only for Action.OPEN_URL, and only acted on when non-empty.
     */
    @SerializedName("linkUrl")
    var linkUrl: String? = null

    /**
     * Read only for Action.OPEN_GAME_DETAIL; when it is null, that action does nothing beyond
     * logging.
     */
    @SerializedName("gameId")
    var gameId: Int? = null

    /**
     * Matches exact, case-sensitive strings, so any unknown or empty value, such as "Lotto" or "",
     * falls back to Type.CUSTOM. CUSTOM means a loaded image with transparent bundled drawables.
     * The type property's getter carries the JVM name getTypeValue so it does not collide with
     * this function's JVM signature getType().
     */
    fun getType(): Type {
        return when (type) {
            "referral" -> {
                Type.REFERRAL
            }
            "luckyGames" -> {
                Type.LUCKY_GAMES
            }
            "weeklyContestDraw" -> {
                Type.WEEKLY_CONTEST_DRAW
            }
            "lotto" -> {
                Type.LOTTO
            }
            "dailyLeaderboard" -> {
                Type.DAILY_LEADERBOARD
            }
            "wheelOfFortune" -> {
                Type.WHEEL_OF_FORTUNE
            }
            "prizesThisWeek" -> {
                Type.PRIZES_THIS_WEEK
            }
            else -> Type.CUSTOM
        }
    }

    /**
     * Unknown or empty strings become Action.NO_ACTION, which keeps the button visible but makes a
     * click only log analytics. Only "noButton" hides the button. The action property's getter is
     * renamed to getActionValue for the same signature reason as getTypeValue.
     */
    fun getAction(): Action {
        return when (action) {
            "openWeeklyDraw" -> {
                Action.OPEN_WEEKLY_DRAW
            }
            "openUrl" -> {
                Action.OPEN_URL
            }
            "openGameDetail" -> {
                Action.OPEN_GAME_DETAIL
            }
            "openLottoDetail" -> {
                Action.OPEN_LOTTO_DETAIL
            }
            "openFirstGameMission" -> {
                Action.OPEN_FIRST_GAME_MISSION
            }
            "openWheelOfFortune" -> {
                Action.OPEN_WHEE_OF_FORTUNE
            }
            "noButton" -> {
                Action.NO_BUTTON
            }
            "openPrizeSection" -> {
                Action.OPEN_PRIZE_SECTION
            }
            "openRaffleDetail" -> {
                Action.OPEN_RAFFLE_DETAIL
            }
            "openReferral" -> {
                Action.OPEN_REFERRAL
            }
            "openDailyLeaderboard" -> {
                Action.OPEN_DAILY_LEADERBOARD
            }
            else -> Action.NO_ACTION
        }
    }

    /**
     * True for eight of the twelve actions, including NO_ACTION, so any unrecognised action string
     * counts as supported. It is false for OPEN_RAFFLE_DETAIL, OPEN_GAME_DETAIL,
     * OPEN_FIRST_GAME_MISSION and OPEN_PRIZE_SECTION. getAction() is reparsed for each comparison.
     */
    val isActionSupproted: Boolean
        get() = (getAction() === Action.NO_ACTION
                || getAction() === Action.NO_BUTTON
                || getAction() === Action.OPEN_URL
                || getAction() === Action.OPEN_REFERRAL
                || getAction() === Action.OPEN_LOTTO_DETAIL
                || getAction() === Action.OPEN_WHEE_OF_FORTUNE
                || getAction() === Action.OPEN_WEEKLY_DRAW
                || getAction() === Action.OPEN_DAILY_LEADERBOARD)

    /**
     * Background colour of the carousel card. This and the per-type lookups below are each a when
     * over all Type values with no else branch. Adding a Type constant therefore fails to compile
     * until every lookup gains a branch for it.
     */
    private val backgroundRes: Int
        get() {
            return when (getType()) {
                Type.LUCKY_GAMES -> {
                    R.color.mangolia
                }
                Type.LOTTO -> {
                    R.color.silk
                }
                Type.REFERRAL -> {
                    R.color.mangolia
                }
                Type.WHEEL_OF_FORTUNE -> {
                    R.color.sky_purple
                }
                Type.PRIZES_THIS_WEEK -> {
                    R.color.silk
                }
                Type.DAILY_LEADERBOARD -> {
                    R.color.azure
                }
                Type.WEEKLY_CONTEST_DRAW -> {
                    R.color.lemon
                }
                Type.CUSTOM -> {
                    R.color.azure
                }
            }
        }

    /**
     * Glow drawn on the carousel card. CUSTOM gets a transparent drawable, so no glow appears
     * around the loaded image.
     */
    private val glowRes: Int
        get() {
            return when (getType()) {
                Type.LUCKY_GAMES -> {
                    R.drawable.img_glow_magnolia
                }
                Type.LOTTO -> {
                    R.drawable.img_glow_silk
                }
                Type.REFERRAL -> {
                    R.drawable.img_glow_magnolia
                }
                Type.WHEEL_OF_FORTUNE -> {
                    R.drawable.img_glow_sky_purple
                }
                Type.PRIZES_THIS_WEEK -> {
                    R.drawable.img_glow_silk
                }
                Type.DAILY_LEADERBOARD -> {
                    R.drawable.img_glow_azure
                }
                Type.WEEKLY_CONTEST_DRAW -> {
                    R.drawable.img_glow_lemon
                }
                Type.CUSTOM -> {
                    R.drawable.transparent
                }
            }
        }

    /**
     * Carousel artwork per type, with CUSTOM mapped to a transparent drawable.
     */
    private val imageRes: Int
        get() {
            return when (getType()) {
                Type.LUCKY_GAMES -> {
                    R.drawable.img_lucky_games
                }
                Type.LOTTO -> {
                    R.drawable.img_lotto_promo_event
                }
                Type.REFERRAL -> {
                    R.drawable.img_referral_avatars
                }
                Type.WHEEL_OF_FORTUNE -> {
                    R.drawable.img_wheel_off_fortune
                }
                Type.PRIZES_THIS_WEEK -> {
                    R.drawable.img_prizes_this_week
                }
                Type.DAILY_LEADERBOARD -> {
                    R.drawable.img_daily_leaderboard
                }
                Type.WEEKLY_CONTEST_DRAW -> {
                    R.drawable.img_weekly_contest_draw
                }
                Type.CUSTOM -> {
                    R.drawable.transparent
                }
            }
        }

    /**
     * Title colour for the carousel card only; the dialog styles its title through
     * DialogTitleView.changeType instead.
     */
    private fun getTitleTextColorRes(): Int {
        return when (getType()) {
            Type.LUCKY_GAMES -> {
                R.color.gamee_neon
            }
            Type.LOTTO -> {
                R.color.swamp
            }
            Type.REFERRAL -> {
                R.color.gamee_neon
            }
            Type.WHEEL_OF_FORTUNE -> {
                R.color.medium_purple
            }
            Type.PRIZES_THIS_WEEK -> {
                R.color.swamp
            }
            Type.DAILY_LEADERBOARD -> {
                R.color.caribbean_green
            }
            Type.WEEKLY_CONTEST_DRAW -> {
                R.color.swamp
            }
            Type.CUSTOM -> {
                R.color.caribbean_green
            }
        }
    }

    /**
     * Shared by the description and the timer text in both the carousel card and the dialog, so
     * changing one entry recolours all four places for that type.
     */
    private fun getTextColorRes(): Int {
        return when (getType()) {
            Type.LUCKY_GAMES -> {
                R.color.body_text_8
            }
            Type.LOTTO -> {
                R.color.body_text_16
            }
            Type.REFERRAL -> {
                R.color.body_text_8
            }
            Type.WHEEL_OF_FORTUNE -> {
                R.color.body_text_10
            }
            Type.PRIZES_THIS_WEEK -> {
                R.color.body_text_16
            }
            Type.DAILY_LEADERBOARD -> {
                R.color.body_text_18
            }
            Type.WEEKLY_CONTEST_DRAW -> {
                R.color.body_text_16
            }
            Type.CUSTOM -> {
                R.color.body_text_16
            }
        }
    }

    /**
     * Text colour of the carousel button label, paired with the shape from
     * getButtonBackgroundColor; the dialog button uses ButtonView types instead.
     */
    private fun getButtonColor(): Int {
        return when (getType()) {
            Type.LUCKY_GAMES -> {
                R.color.white
            }
            Type.LOTTO -> {
                R.color.dark_brown
            }
            Type.REFERRAL -> {
                R.color.white
            }
            Type.WHEEL_OF_FORTUNE -> {
                R.color.white
            }
            Type.PRIZES_THIS_WEEK -> {
                R.color.dark_brown
            }
            Type.DAILY_LEADERBOARD -> {
                R.color.dark_green
            }
            Type.WEEKLY_CONTEST_DRAW -> {
                R.color.dark_brown
            }
            Type.CUSTOM -> {
                R.color.dark_brown
            }
        }
    }

    /**
     * Returns a drawable resource rather than a colour, and the caller applies it with
     * setBackgroundResource.
     */
    private fun getButtonBackgroundColor(): Int {
        return when (getType()) {
            Type.LUCKY_GAMES -> {
                R.drawable.shape_the_neon
            }
            Type.LOTTO -> {
                R.drawable.shape_the_gold
            }
            Type.REFERRAL -> {
                R.drawable.shape_the_neon
            }
            Type.WHEEL_OF_FORTUNE -> {
                R.drawable.shape_the_purple
            }
            Type.PRIZES_THIS_WEEK -> {
                R.drawable.shape_the_gold
            }
            Type.DAILY_LEADERBOARD -> {
                R.drawable.shape_the_mint
            }
            Type.WEEKLY_CONTEST_DRAW -> {
                R.drawable.shape_the_gold
            }
            Type.CUSTOM -> {
                R.drawable.shape_the_gold
            }
        }
    }

    /**
     * Rounded background drawable for the dialog layout, chosen per type; LOTTO, PRIZES_THIS_WEEK,
     * WEEKLY_CONTEST_DRAW and CUSTOM share one.
     */
    private fun getDialogBackgroundRes(): Int {
        return when (getType()) {
            Type.LUCKY_GAMES -> {
                R.drawable.shape_main_bg_14_border_7_32dp
            }
            Type.LOTTO -> {
                R.drawable.shape_main_bg_4_border_1_32dp
            }
            Type.REFERRAL -> {
                R.drawable.shape_main_bg_14_border_7_32dp
            }
            Type.WHEEL_OF_FORTUNE -> {
                R.drawable.shape_main_bg_15_border_7_32dp
            }
            Type.PRIZES_THIS_WEEK -> {
                R.drawable.shape_main_bg_4_border_1_32dp
            }
            Type.DAILY_LEADERBOARD -> {
                R.drawable.shape_main_bg_17_border_1_32dp
            }
            Type.WEEKLY_CONTEST_DRAW -> {
                R.drawable.shape_main_bg_4_border_1_32dp
            }
            Type.CUSTOM -> {
                R.drawable.shape_main_bg_4_border_1_32dp
            }
        }
    }

    /**
     * A null binding makes the whole call a no-op. Each step writes its own views, except that
     * setTexts and setPromoBadge both touch textTitle: setTexts sets its text and colour, and
     * setPromoBadge decides whether it is visible.
     */
    private fun setViewData(
        context: Context, itemView: ViewPromoEventBinding?,
        callback: Callback?, position: Int
    ) {
        if (itemView == null) return
        setImage(context, itemView)
        setTimer(context, itemView)
        setTexts(context, itemView)
        setButton(context, itemView, callback, position)
        setPromoBadge(context, itemView)
    }

    /**
     * Runs the same sequence as setViewData against the dialog binding, and is likewise a no-op
     * for a null binding.
     */
    private fun setDialogViewData(
        context: Context, itemView: ViewPromoEventDialogBinding?,
        callback: Callback?, position: Int
    ) {
        if (itemView == null) return
        setDialogImage(context, itemView)
        setDialogTimer(context, itemView)
        setDialogTexts(context, itemView)
        setDialogButton(context, itemView, callback, position)
        setDialogPromoBadge(context, itemView)
    }

    /**
     * Every type-specific image is hidden first, so after the when exactly one of them is visible,
     * or the custom image together with its overlay, whatever visibilities the layout starts with.
     */
    private fun setImage(context: Context, itemView: ViewPromoEventBinding) {
        itemView.layoutBackground.setBackgroundResource(backgroundRes)
        itemView.imageCustom.visibility = View.GONE
        itemView.imageCustomOverlay.visibility = View.GONE
        itemView.imageReferral.visibility = View.GONE
        itemView.imageWheelOfFortune.visibility = View.GONE
        itemView.imageDailyLeaderboard.visibility = View.GONE
        itemView.imageLotto.visibility = View.GONE
        itemView.imageWeeklyContestDraw.visibility = View.GONE
        itemView.imageLuckyGames.visibility = View.GONE
        itemView.imagePrizesThisWeek.visibility = View.GONE
        when (getType()) {
            Type.LUCKY_GAMES -> {
                itemView.imageLuckyGames.visibility = View.VISIBLE
            }
            Type.LOTTO -> {
                itemView.imageLotto.visibility = View.VISIBLE
            }
            Type.REFERRAL -> {
                itemView.imageReferral.visibility = View.VISIBLE
            }
            Type.WHEEL_OF_FORTUNE -> {
                itemView.imageWheelOfFortune.visibility = View.VISIBLE
            }
            Type.PRIZES_THIS_WEEK -> {
                itemView.imagePrizesThisWeek.visibility = View.VISIBLE
            }
            Type.DAILY_LEADERBOARD -> {
                itemView.imageDailyLeaderboard.visibility = View.VISIBLE
            }
            Type.WEEKLY_CONTEST_DRAW -> {
                itemView.imageWeeklyContestDraw.visibility = View.VISIBLE
            }
            Type.CUSTOM -> {
                itemView.imageCustom.visibility = View.VISIBLE
                itemView.imageCustomOverlay.visibility = View.VISIBLE
                // CUSTOM is the only type that reads the image field.
                ImageUtils.loadImage(context, itemView.imageCustom, image)
            }
        }
        // Applied after the branch for every type; for CUSTOM, glowRes resolves to a transparent
        // drawable.
        itemView.imageGlow.setImageResource(glowRes)
    }

    /**
     * The dialog has a single image view: it gets a bundled drawable per type, or for CUSTOM a
     * transparent placeholder that the line after the when replaces.
     */
    private fun setDialogImage(context: Context, itemView: ViewPromoEventDialogBinding) {
        itemView.layoutBackground.setBackgroundResource(getDialogBackgroundRes())
        itemView.image.setImageResource(
            when (getType()) {
                Type.LUCKY_GAMES -> {
                    R.drawable.image_lucky_game
                }
                Type.LOTTO -> {
                    R.drawable.image_lotto
                }
                Type.REFERRAL -> {
                    R.drawable.image_referral_reward
                }
                Type.WHEEL_OF_FORTUNE -> {
                    R.drawable.image_wheeloffortune
                }
                Type.PRIZES_THIS_WEEK -> {
                    R.drawable.image_prizesthisweek
                }
                Type.DAILY_LEADERBOARD -> {
                    R.drawable.image_leaderboard
                }
                Type.WEEKLY_CONTEST_DRAW -> {
                    R.drawable.image_weeklydraw
                }
                Type.CUSTOM -> {
                    R.drawable.transparent
                }
            }
        )
        // Must run after setImageResource; otherwise the transparent placeholder would overwrite
        // the loaded image.
        if (getType() == Type.CUSTOM) ImageUtils.loadImage(context, itemView.image, image)
    }

    private fun setTexts(context: Context, itemView: ViewPromoEventBinding) {
        itemView.textTitle.setTextColor(ContextCompat.getColor(context, getTitleTextColorRes()))
        itemView.textDescription.setTextColor(ContextCompat.getColor(context, getTextColorRes()))
        itemView.textTitle.text = title
        itemView.textDescription.text = text
        // A TextView must be selected for marquee scrolling to run, which has an effect only when
        // its layout sets ellipsize to marquee.
        itemView.textDescription.isSelected = true
    }

    /**
     * Title style groups the types the same way the dialog button does: LUCKY_GAMES and REFERRAL
     * get blue, WHEEL_OF_FORTUNE purple, DAILY_LEADERBOARD green, and the rest normal.
     */
    private fun setDialogTexts(context: Context, itemView: ViewPromoEventDialogBinding) {
        itemView.titleView.changeType(
            when (getType()) {
                Type.LUCKY_GAMES -> {
                    DialogTitleView.TYPE_BLUE
                }
                Type.LOTTO -> {
                    DialogTitleView.TYPE_NORMAL
                }
                Type.REFERRAL -> {
                    DialogTitleView.TYPE_BLUE
                }
                Type.WHEEL_OF_FORTUNE -> {
                    DialogTitleView.TYPE_PURPLE
                }
                Type.PRIZES_THIS_WEEK -> {
                    DialogTitleView.TYPE_NORMAL
                }
                Type.DAILY_LEADERBOARD -> {
                    DialogTitleView.TYPE_GREEN
                }
                Type.WEEKLY_CONTEST_DRAW -> {
                    DialogTitleView.TYPE_NORMAL
                }
                Type.CUSTOM -> {
                    DialogTitleView.TYPE_NORMAL
                }
            }
        )
        itemView.textDescription.setTextColor(ContextCompat.getColor(context, getTextColorRes()))
        itemView.titleView.setTitle(title)
        itemView.textDescription.text = text
    }

    /**
     * The time-left text is a snapshot taken at bind time and only changes when the view is bound
     * again.
     */
    private fun setTimer(context: Context, itemView: ViewPromoEventBinding) {
        itemView.textTimer.setTextColor(ContextCompat.getColor(context, getTextColorRes()))
        itemView.textTimer.text = DateFormatter.formatTimeLeft(context, endTimestamp)
    }

    private fun setDialogTimer(context: Context, itemView: ViewPromoEventDialogBinding) {
        itemView.textTimer.setTextColor(ContextCompat.getColor(context, getTextColorRes()))
        itemView.textTimer.text = DateFormatter.formatTimeLeft(context, endTimestamp)
    }

    private fun setButton(
        context: Context, itemView: ViewPromoEventBinding,
        callback: Callback?, position: Int
    ) {
        itemView.buttonText.text = buttonText
        itemView.buttonText.setTextColor(ContextCompat.getColor(context, getButtonColor()))
        itemView.buttonText.setBackgroundResource(getButtonBackgroundColor())
        itemView.buttonLayout.setOnTouchListener(
            PressEffectListener(
                Objects.requireNonNull(itemView.buttonLayout),
                PressEffectListener.Type.BUTTON_SOLID
            )
        )
        itemView.buttonLayout.setOnClickListener { v: View? ->
            onButtonClicked(
                context,
                callback,
                position
            )
        }
        // clickArea triggers the same handler as the button. The card therefore still logs and
        // dispatches when the button is hidden for NO_BUTTON.
        itemView.clickArea.setOnClickListener {
            onButtonClicked(
                context,
                callback,
                position
            )
        }
        // Only NO_BUTTON hides the button; NO_ACTION and unrecognised actions leave it visible.
        itemView.buttonLayout.visibility =
            if (getAction() === Action.NO_BUTTON) View.GONE else View.VISIBLE
    }

    /**
     * Mirrors setButton using a ButtonView whose colour type follows the same per-type grouping as
     * the dialog title.
     */
    private fun setDialogButton(
        context: Context, itemView: ViewPromoEventDialogBinding,
        callback: Callback?, position: Int
    ) {
        itemView.button.setText(buttonText)
        itemView.button.changeType(
            when (getType()) {
                Type.LUCKY_GAMES -> {
                    ButtonView.Type.BLUE
                }
                Type.LOTTO -> {
                    ButtonView.Type.GOLD
                }
                Type.REFERRAL -> {
                    ButtonView.Type.BLUE
                }
                Type.WHEEL_OF_FORTUNE -> {
                    ButtonView.Type.PURPLE
                }
                Type.PRIZES_THIS_WEEK -> {
                    ButtonView.Type.GOLD
                }
                Type.DAILY_LEADERBOARD -> {
                    ButtonView.Type.GREEN
                }
                Type.WEEKLY_CONTEST_DRAW -> {
                    ButtonView.Type.GOLD
                }
                Type.CUSTOM -> {
                    ButtonView.Type.GOLD
                }
            }
        )
        itemView.button.setOnClickListener { v: View? ->
            onButtonClicked(
                context,
                callback,
                position
            )
        }
        itemView.clickArea.setOnClickListener {
            onButtonClicked(
                context,
                callback,
                position
            )
        }
        itemView.button.visibility =
            if (getAction() === Action.NO_BUTTON) View.GONE else View.VISIBLE
    }

    /**
     * In the carousel the badge takes the title's place. With a non-empty promoMessage the badge
     * shows and the title hides, and otherwise the reverse. TextUtils.isEmpty treats null as
     * empty, so promoMessage is non-null in the else branch.
     */
    private fun setPromoBadge(context: Context, itemView: ViewPromoEventBinding) {
        if (TextUtils.isEmpty(promoMessage)) {
            itemView.promoBadge.visibility = View.GONE
            itemView.textTitle.visibility = View.VISIBLE
        } else {
            itemView.promoBadge.visibility = View.VISIBLE
            itemView.promoBadge.setData(promoMessage!!)
            itemView.textTitle.visibility = View.GONE
        }
    }

    /**
     * Unlike the carousel version, this leaves the dialog title visible while the badge is shown.
     */
    private fun setDialogPromoBadge(context: Context, itemView: ViewPromoEventDialogBinding) {
        if (TextUtils.isEmpty(promoMessage)) {
            itemView.promoBadge.visibility = View.GONE
        } else {
            itemView.promoBadge.visibility = View.VISIBLE
            itemView.promoBadge.setText(promoMessage)
        }
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not applied, and binds with
     * a null callback and position 0. A click on this view therefore logs carousel_position 1 and
     * dispatches nothing.
     */
    fun getView(context: Context): View {
        val binding = ViewPromoEventBinding.inflate(LayoutInflater.from(context))
        setViewData(context, binding, null, 0)
        return binding.root
    }

    /**
     * Inflates against container without attaching, so the root gets layout parameters suited to
     * that parent, then adds the root itself. A view that already has a parent cannot be added to
     * another, so the caller must not add the returned view again.
     */
    fun getView(context: Context, container: ViewGroup,
            callback: Callback?, position: Int): View {
        val binding = ViewPromoEventBinding.inflate(LayoutInflater.from(context), container, false)
        setViewData(context, binding, callback, position)
        container.addView(binding.root)
        return binding.root
    }

    /**
     * Uses the same attach pattern as the container overload of getView. onButtonClicked does not
     * tell the two views apart, so dialog clicks are also logged with is_carousel 1.
     */
    fun getDialogView(
        context: Context, container: ViewGroup,
        callback: Callback?, position: Int
    ): View {
        val binding =
            ViewPromoEventDialogBinding.inflate(LayoutInflater.from(context), container, false)
        setDialogViewData(context, binding, callback, position)
        container.addView(binding.root)
        return binding.root
    }

    /**
     * Logs a dashboard_promo event on every click before the action is examined, so NO_ACTION
     * clicks and clicks with a null callback are still counted. carousel_position is 1-based: an
     * item bound at position 2 reports 3.
     */
    private fun onButtonClicked(context: Context, callback: Callback?, position: Int) {
        val analyticsBundle = Bundle()
        analyticsBundle.putInt("promo_id", id)
        analyticsBundle.putInt("is_carousel", 1)
        analyticsBundle.putInt("carousel_position", position + 1)
        FirebaseAnalyticsUtils.logEvent(context, "dashboard_promo", analyticsBundle)
        // Each branch does nothing when callback is null. NO_ACTION and NO_BUTTON reach the empty
        // else branch.
        when (getAction()) {
            Action.OPEN_RAFFLE_DETAIL -> {
                if (callback != null) callback.showRaffle()
            }
            Action.OPEN_REFERRAL -> {
                if (callback != null) callback.openReferral()
            }
            Action.OPEN_FIRST_GAME_MISSION -> {
                if (callback != null) callback.showFirstMission()
            }
            Action.OPEN_LOTTO_DETAIL -> {
                if (callback != null) callback.showLotto()
            }
            Action.OPEN_URL -> {
                // Requires both a non-empty linkUrl and a callback; linkUrl!! holds because
                // TextUtils.isEmpty is true for null.
                if (!TextUtils.isEmpty(linkUrl) && callback != null) callback.openLink(linkUrl!!)
            }
            Action.OPEN_GAME_DETAIL -> {
                // Builds a NewGame carrying only the id, plus a fixed screen name, and hands both
                // to the callback; a null gameId skips the whole step.
                if (gameId != null) {
                    val game: NewGame = NewGame()
                    game.id = gameId!!
                    val screenName = ScreenName("carousel games promo event", null, null)
                    if (callback != null) {
                        callback.showGame(game, screenName)
                    }
                }
            }
            Action.OPEN_WHEE_OF_FORTUNE -> {
                if (callback != null) callback.moveToWheelSection()
            }
            Action.OPEN_PRIZE_SECTION -> {
                if (callback != null) callback.moveToPrizeSection()
            }
            Action.OPEN_WEEKLY_DRAW -> {
                if (callback != null) callback.openWeeklyDraw()
            }
            Action.OPEN_DAILY_LEADERBOARD -> {
                if (callback != null) callback.showDailyLeaderboard()
            }
            else -> {}
        }
    }

    /**
     * Produced from the type string by getType(), with CUSTOM as the fallback for any unmatched
     * value.
     */
    enum class Type {
        CUSTOM, REFERRAL, LOTTO, LUCKY_GAMES, WHEEL_OF_FORTUNE, WEEKLY_CONTEST_DRAW, DAILY_LEADERBOARD, PRIZES_THIS_WEEK
    }

    /**
     * Produced from the action string by getAction(). NO_ACTION is the fallback, and NO_BUTTON
     * differs from it only in hiding the button.
     */
    enum class Action {
        NO_ACTION, NO_BUTTON, OPEN_URL, OPEN_REFERRAL, OPEN_RAFFLE_DETAIL, OPEN_GAME_DETAIL, OPEN_FIRST_GAME_MISSION, OPEN_LOTTO_DETAIL, OPEN_WHEE_OF_FORTUNE, OPEN_WEEKLY_DRAW, OPEN_DAILY_LEADERBOARD, OPEN_PRIZE_SECTION
    }

    /**
     * The host supplies this to getView or getDialogView. onButtonClicked calls one method per
     * Action, and openLink only receives a non-empty linkUrl.
     */
    interface Callback {
        fun showLotto()
        fun openReferral()
        fun showRaffle()
        fun showFirstMission()
        fun moveToWheelSection()
        fun moveToPrizeSection()
        fun openWeeklyDraw()
        fun openLink(linkUrl: String)
        fun showDailyLeaderboard()
        fun showGame(game: NewGame, screenName: ScreenName)
    }

    /**
     * Walks the chain of ContextWrapper base contexts until it meets a HomeActivity. It returns
     * null when the chain reaches a context that is not a ContextWrapper without finding one.
     */
    fun getActivity(context: Context): HomeActivity? {
        var context: Context = context
        while (context is ContextWrapper) {
            if (context is HomeActivity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * Builders for hand-made sample events that set fields directly instead of going through Gson.
     */
    companion object {
        /**
         * Sample referral event with a badge message but no title, so in the carousel the badge
         * fills the title's place.
         */
        private fun createReferralPromoEvent(): PromoEvent {
            val promoEvent = PromoEvent()
            promoEvent.type = "referral"
            promoEvent.promoMessage = "3x Promo"
            promoEvent.text = "Raised your refferal  reward to 0.50 $"
            promoEvent.image =
                "https://s3.amazonaws.com/example-bucket/quests/static/imgQuest-PlayXGames.png"
            promoEvent.buttonText = "openReferral"
            promoEvent.action = "openReferral"
            promoEvent.linkUrl = "https://promo.example/"
            promoEvent.gameId = 12
            promoEvent.startTimestamp = "2022-04-01T09:10:57+00:00"
            promoEvent.endTimestamp = "2022-06-01T09:10:57+00:00"
            return promoEvent
        }

        /**
         * Pairs the luckyGames type with the openRaffleDetail action, for which isActionSupproted
         * is false.
         */
        private fun createRafflePromoEvent(): PromoEvent {
            val promoEvent = PromoEvent()
            promoEvent.type = "luckyGames"
            promoEvent.promoMessage = "3x Promo"
            promoEvent.text = "Raised your refferal  reward to 0.50 $"
            promoEvent.image =
                "https://s3.amazonaws.com/example-bucket/quests/static/imgQuest-PlayXGames.png"
            promoEvent.buttonText = "openRaffleDetail"
            promoEvent.action = "openRaffleDetail"
            promoEvent.linkUrl = "https://promo.example/"
            promoEvent.gameId = 12
            promoEvent.startTimestamp = "2022-04-01T09:10:57+00:00"
            promoEvent.endTimestamp = "2022-06-01T09:10:57+00:00"
            return promoEvent
        }

        /**
         * Lotto sample; its action string maps to Action.OPEN_LOTTO_DETAIL, which dispatches to
         * callback.showLotto().
         */
        private fun createLottoPromoEvent(): PromoEvent {
            val promoEvent = PromoEvent()
            promoEvent.type = "lotto"
            promoEvent.promoMessage = "3x Promo"
            promoEvent.text = "Raised your refferal  reward to 0.50 $"
            promoEvent.image =
                "https://s3.amazonaws.com/example-bucket/quests/static/imgQuest-PlayXGames.png"
            promoEvent.buttonText = "openLottoDetail"
            promoEvent.action = "openLottoDetail"
            promoEvent.linkUrl = "https://promo.example/"
            promoEvent.gameId = 12
            promoEvent.startTimestamp = "2022-04-01T09:10:57+00:00"
            promoEvent.endTimestamp = "2022-06-01T09:10:57+00:00"
            return promoEvent
        }

        /**
         * Wheel-of-fortune sample whose action string maps to Action.OPEN_WHEE_OF_FORTUNE and
         * hence to callback.moveToWheelSection().
         */
        private fun createWOFPromoEvent(): PromoEvent {
            val promoEvent = PromoEvent()
            promoEvent.type = "wheelOfFortune"
            promoEvent.promoMessage = "2x Promo"
            promoEvent.text = "×3 Tickets in the Offerwall"
            promoEvent.image =
                "https://s3.amazonaws.com/example-bucket/quests/static/imgQuest-PlayXGames.png"
            promoEvent.buttonText = "openWheelOfFortune"
            promoEvent.action = "openWheelOfFortune"
            promoEvent.linkUrl = "https://promo.example/"
            promoEvent.gameId = 12
            promoEvent.startTimestamp = "2022-04-01T09:10:57+00:00"
            promoEvent.endTimestamp = "2022-06-01T09:10:57+00:00"
            return promoEvent
        }

        /**
         * The only sample that sets a title. It also sets promoMessage, so the carousel still
         * hides that title behind the badge, while the dialog shows both.
         */
        private fun createDailyLeaderboardPromoEvent(): PromoEvent {
            val promoEvent = PromoEvent()
            promoEvent.type = "dailyLeaderboard"
            promoEvent.title = "Leaderboard"
            promoEvent.text = "×2 prizes in the Daily Ranking"
            promoEvent.promoMessage = "×2"
            promoEvent.image =
                "https://s3.amazonaws.com/example-bucket/quests/static/imgQuest-PlayXGames.png"
            promoEvent.buttonText = "check offer"
            promoEvent.action = "openDailyLeaderboard"
            promoEvent.linkUrl = "https://promo.example/"
            promoEvent.gameId = 12
            promoEvent.startTimestamp = "2022-04-01T09:10:57+00:00"
            promoEvent.endTimestamp = "2022-06-01T09:10:57+00:00"
            return promoEvent
        }

        /**
         * Returns a new list of five samples in this order: daily leaderboard, lotto, referral,
         * lucky games, wheel of fortune.
         */
        fun createTestPromoEvents(): ArrayList<PromoEvent> {
            val promoEvents = ArrayList<PromoEvent>()
            promoEvents.add(createDailyLeaderboardPromoEvent())
            promoEvents.add(createLottoPromoEvent())
            promoEvents.add(createReferralPromoEvent())
            promoEvents.add(createRafflePromoEvent())
            promoEvents.add(createWOFPromoEvent())
            return promoEvents
        }
    }
}
