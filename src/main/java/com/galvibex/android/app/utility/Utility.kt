package com.galvibex.android.app.utility

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.client.rpc.response.UpdateProfileRpcResponse
import com.galvibex.android.app.common.SharedPrefsHelper
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.core.network.rpc.request.RegisterDeviceRpcRequest
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.RemoteConfig
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * App-wide helpers: strings and sizes from the app's resources, number formats, and the push token
 * upload of the start.
 */
object Utility {

    /** Stores the tokens an updated profile's answer carries (the logged-in profile is replaced by the caller). */
    @JvmStatic
    fun saveUpdatedProfile(context: Context, response: UpdateProfileRpcResponse?) {
        saveTokens(SharedPrefsHelper(context), response)
    }

    /** Minutes after which the cached data is verified with the server again. */
    private const val DATA_VERIFICATION_MINUTES = 10

    @JvmStatic
    fun getString(@StringRes resId: Int): String = AppController.getAppContext().getString(resId)

    /** Lets the user send a game's code to another app (the system's share sheet). */
    @JvmStatic
    fun shareCode(activity: Activity, code: String) {
        val text = activity.getString(R.string.text_share_game_description) + " " + code
        activity.startActivity(Intent.createChooser(AppUtils.createShareIntent(text), null))
    }

    /** Invites friends to the app: its store page through the system's share sheet. */
    @JvmStatic
    fun shareGameApp(activity: Activity?) {
        activity ?: return
        val text = activity.getString(R.string.text_invite_friends_to_mine_faster) +
            " https://play.google.com/store/apps/details?id=" + activity.packageName
        activity.startActivity(Intent.createChooser(AppUtils.createShareIntent(text), null))
    }

    /** Shares the user's invite link (the profile's share URL) through the system's share sheet. */
    @JvmStatic
    fun share(activity: Activity?, url: String?) {
        activity ?: return
        val text = activity.getString(R.string.text_invite_friends_to_mine_faster) + " " + (url ?: "")
        activity.startActivity(Intent.createChooser(AppUtils.createShareIntent(text), null))
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun pxToDp(px: Int): Int = Math.round(px / Resources.getSystem().displayMetrics.density)

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()

    /** A large screen (smallest width of 600 dp or more). */
    @JvmStatic
    fun isTablet(context: Context?): Boolean =
        (context ?: AppController.getAppContext()).resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isTablet(): Boolean = isTablet(AppController.getAppContext())

    /** Opens the page in the device's browser. */
    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Puts the text on the clipboard (e.g. a referral code to share). */
    @JvmStatic
    fun copyToClipboard(context: Context?, text: String?) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    /** Closes the soft keyboard open on the view's window. */
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /** True when the device has a connected network. */
    @JvmStatic
    fun isNetworkAvailable(): Boolean = AppUtils.isNetworkAvailable()

    /** Whether the user lets the app post notifications (the local reminders check it first). */
    @JvmStatic
    fun canShowNotifications(): Boolean =
        NotificationManagerCompat.from(AppController.getAppContext()).areNotificationsEnabled()

    /** Whole numbers with the locale's grouping, e.g. 12500 -> "12,500". */
    @JvmStatic
    fun formatNumber(number: Int): String = NumberFormat.getIntegerInstance(Locale.getDefault()).format(number)

    /** From threshold up shortened as formatAcronym does (12500 with 10000 -> "12.5K"), below it grouped. */
    @JvmStatic
    fun formatNumber(number: Int, threshold: Int): String =
        if (number >= threshold) formatAcronym(number.toDouble()) else formatNumber(number)

    @JvmStatic
    fun formatNumber(number: Long): String = NumberFormat.getIntegerInstance(Locale.getDefault()).format(number)

    /** Keeps letters, spaces, apostrophes and hyphens of what is typed into a name field. */
    @JvmStatic
    val nameInputFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filter { it.isLetter() || it == ' ' || it == '\'' || it == '-' }
        if (kept.length == end - start) null else kept
    }

    /** Keeps letters, digits, dots and underscores of what is typed into the nickname field. */
    @JvmStatic
    val nicknameInputFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filter { it.isLetterOrDigit() || it == '.' || it == '_' }
        if (kept.length == end - start) null else kept
    }

    /** A rank or point count with its "#" prefix, grouped: 1250 -> "#1,250". */
    @JvmStatic
    fun pointsWithPrefix(points: Int, context: Context): String = "#" + formatNumber(points)

    /** A game score, grouped like other whole numbers. */
    @JvmStatic
    fun formatScore(score: Int): String = formatNumber(score)

    /**
     * Large amounts shortened with K, M or B and at most one decimal, e.g. 1500.0 -> "1.5K",
     * 2000000.0 -> "2M"; below 1000 the whole number.
     */
    @JvmStatic
    fun formatAcronym(value: Double): String {
        val units = arrayOf("", "K", "M", "B")
        var amount = value
        var unit = 0
        while (amount >= 1000 && unit < units.size - 1) {
            amount /= 1000
            unit++
        }
        val rounded = Math.floor(amount * 10) / 10
        val text = if (rounded % 1.0 == 0.0) rounded.toLong().toString() else String.format(Locale.US, "%.1f", rounded)
        return text + units[unit]
    }

    /** Cents as dollars with the "$", e.g. 1250 -> "$12.50"; without showCents whole dollars ("$12"). */
    @JvmStatic
    fun formatUsd(cents: Int, showCents: Boolean): String = "$" + formatUsdNoPrefix(cents, showCents)

    /** Cents as dollars without the "$", e.g. 1250 -> "12.50"; without showCents whole dollars ("12"). */
    @JvmStatic
    fun formatUsdNoPrefix(cents: Int, showCents: Boolean): String =
        if (showCents) String.format(Locale.US, "%.2f", cents / 100.0) else (cents / 100).toString()

    /** Cents as dollars, e.g. 1250 -> "$12.50"; with withSign false the "$" is left out. */
    @JvmStatic
    @JvmOverloads
    fun formatUsdCents(cents: Int, withSign: Boolean = true): String {
        val amount = String.format(Locale.US, "%.2f", cents / 100.0)
        return if (withSign) "$$amount" else amount
    }

    /** value as a percentage of total, e.g. 25 of 1000 -> 2.5; 0 when total is 0. */
    @JvmStatic
    fun getPercentage(value: Long, total: Long): Float = if (total == 0L) 0f else value * 100f / total

    /** Greys an image out (a disabled look) or gives it back its colours. */
    @JvmStatic
    fun setGrayscale(view: ImageView, grayscale: Boolean) {
        if (grayscale) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            view.colorFilter = ColorMatrixColorFilter(matrix)
        } else {
            view.clearColorFilter()
        }
    }

    /** A locked feature's image is shown greyed out, as setGrayscale does. */
    @JvmStatic
    fun setImageLocked(view: ImageView, locked: Boolean) = setGrayscale(view, locked)

    /**
     * The cash-free variant of the app (no cash prizes: tasks instead of raffles, referral instead
     * of withdraw), switched on from the remote config's app_cashless.
     */
    @JvmStatic
    fun isCashless(): Boolean = RemoteConfig.getIntValue("app_cashless", 0) > 0

    /** Ads are off while the removal the user bought runs (pref_user_disable_ads, its end date). */
    @JvmStatic
    fun isAdFree(): Boolean = DateUtils.millisUntil(PrefsUtils.getString2("pref_user_disable_ads", null)) > 0

    // The shop's owned rows
    /** The premium pass runs while its end date (pref_user_premium_timestamp) is ahead. */
    @JvmStatic
    fun isPremiumPassActive(): Boolean = DateUtils.millisUntil(PrefsUtils.getString2("pref_user_premium_timestamp", null)) > 0

    /** A subscription is stored with the far end date of 2038 instead of the bought period's end. */
    @JvmStatic
    fun hasAdsSubscription(): Boolean = PrefsUtils.getString2("pref_user_disable_ads", null)?.contains("2038") == true

    @JvmStatic
    fun hasPremiumSubscription(): Boolean = PrefsUtils.getString2("pref_user_premium_timestamp", null)?.contains("2038") == true

    /**
     * True when the cached data was never verified, the date can't be read, or the last verification
     * (pref_data_verification_sync_date) is at least ten minutes old.
     */
    @JvmStatic
    fun isDataVerificationDue(): Boolean {
        val syncDate = PrefsUtils.getString2("pref_data_verification_sync_date", null)
        if (TextUtils.isEmpty(syncDate)) return true
        return try {
            val lastSync = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(syncDate!!)!!
            (Date().time - lastSync.time) / 60000L >= DATA_VERIFICATION_MINUTES
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Registers the device's push token with the server (user.registerDevice, the device's ANDROID_ID
     * along). Once the server has it, the token is kept in the unchanging prefs as uploaded, so the
     * next start sends nothing. The request goes as a batch of one, which every API service of the app
     * (ApiNewService too) can send.
     */
    @JvmStatic
    fun uploadPushToken(context: Context, apiService: BatchApiService, pushToken: String?, serialNumber: String?) {
        if (TextUtils.isEmpty(pushToken)) return
        val request = RegisterDeviceRpcRequest(
            RegisterDeviceRpcRequest.Params(pushToken!!, null, serialNumber),
            "user.registerDevice",
        )
        UnchangingPrefsUtils.unchangingPrefs().edit().putString("key_push_token", pushToken).apply()
        ApiManager.makeApiCall(
            apiService.batchDifferentRequest(arrayListOf<BaseJsonRpcRequest>(request)),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onNext(response: ArrayList<Any>) {
                    if ((response.firstOrNull() as? Map<*, *>)?.get("error") == null) {
                        UnchangingPrefsUtils.unchangingPrefs().edit().putBoolean("key_push_token_uploaded", true).apply()
                    }
                }

                override fun onError(t: Throwable) {
                    Timber.e(t, "Push token upload failed")
                }
            },
        )
    }

    /** Greys a view out and stops its touches (disabled), or gives it back (enabled). */
    @JvmStatic
    fun setViewEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.5f
    }

    /** The tag a screen part is known by (fragment manager, log): its class's simple name. */
    @JvmStatic
    fun tag(clazz: Class<*>): String = clazz.simpleName

    /**
     * A gem count for a title: from divisor up shortened as formatAcronym does (12500 -> "12.5K"),
     * below it grouped as formatNumber does.
     */
    @JvmStatic
    fun formatGems(count: Int, divisor: Int): String =
        if (count < divisor) formatNumber(count) else formatAcronym(count.toDouble())

    // What the shop asks of the app
    /** The app's product flavour; this build is the default one. */
    const val appFlavor: String = "default"

    // The out-of-lives dialog's ad button and the update dialog's store page
    /** Whether the ad button works while no rewarded video is loaded (the ad part then shows its fallback). */
    @JvmStatic
    fun isAdFallbackEnabled(): Boolean = RemoteConfig.getBooleanValue("app_ad_fallback_enabled")

    /** The app's page in the device's store (the update dialog's button), or its web page when no store app answers. */
    @JvmStatic
    fun openStoreListing(activity: android.app.Activity) {
        val id = activity.packageName
        try {
            activity.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=$id")))
        } catch (e: android.content.ActivityNotFoundException) {
            activity.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }

    // What the ad helpers ask before showing an ad
    /** Ads are off for the user: the removal they bought runs. */
    @JvmStatic
    fun areAdsDisabled(): Boolean = isAdFree()

    /** A user who bought the removal of ads counts as pro and is shown no interstitials. */
    @JvmStatic
    fun isUserPro(): Boolean = isAdFree()

    /** Remote setting app_delay_ad: show a rewarded ad a moment after the tap instead of at once. */
    @JvmStatic
    fun shouldDelayAd(): Boolean = RemoteConfig.getBooleanValue("app_delay_ad")

    // What the draw sheet's content asks of the app
    /** The number of a draw's participants, grouped as formatNumber does (12500 -> "12,500"). */
    @JvmStatic
    fun formatParticipants(count: Int): String = formatNumber(count)

    /** An avatar image bundled with the app (the draw's participant row shows a few). */
    class LocalAvatar(@androidx.annotation.DrawableRes val imageRes: Int)

    /** The avatar images bundled with the app. */
    @JvmStatic
    fun avatars(): List<LocalAvatar> = listOf(LocalAvatar(R.drawable.ic_avatar_placeholder))

    // The extra-reward dialog's confetti, quest images and the draw card's progress
    /** A burst of confetti over the view, from both its sides (the game's mint colours). */
    @JvmStatic
    fun showConfetti(context: Context?, viewKonfetti: nl.dionsegijn.konfetti.KonfettiView) {
        if (context == null) return
        com.galvibex.android.app.helper.KonfettiHelper.greenKonfetti(context, viewKonfetti)
    }

    /**
     * A game or quest picture's look: with rounded true a masked image view cuts it to the game's
     * rounded square, else it draws plain.
     */
    @JvmStatic
    fun ImageView.applyImageStyle(rounded: Boolean) {
        scaleType = ImageView.ScaleType.CENTER_CROP
        (this as? com.galvibex.android.app.view.BezelImageView)?.setMaskDrawable(
            if (rounded) androidx.core.content.ContextCompat.getDrawable(context, R.drawable.shape_rounded_game_mask_4dp) else null
        )
    }

    /** How far value is toward target, in percent (0 to 100); a target of 0 or less counts as reached. */
    @JvmStatic
    fun progressRatio(value: Long, target: Long): Float =
        if (target <= 0L) 100f else (value.toFloat() * 100f / target.toFloat()).coerceIn(0f, 100f)

    // The raffle screen's header height and stamp numbers.
    /** The status bar's height in pixels from the system's dimension, or 0 where it has none. */
    @JvmStatic
    fun getStatusBarHeight(resources: Resources): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** A raffle stamp's number padded with zeros to the raffle's digit count (7 of 4 digits: "0007"). */
    @JvmStatic
    fun formatStampNumber(number: Int, digitCount: Int): String = number.toString().padStart(digitCount, '0')

    // The unsupported-version screen's download button
    /** Opens the app's page in the store app, or in the browser when no store app is there. */
    @JvmStatic
    fun openAppInStore(context: Context) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        if (context !is Activity) market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: android.content.ActivityNotFoundException) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + context.packageName)
        }
    }

    // A group as the device keeps it ("groups" table): the user's membership in its flat columns
    @JvmStatic
    fun updateGroup(group: com.galvibex.android.app.model.chat.Group): com.galvibex.android.app.model.chat.Group {
        group.membershipType = group.userMembership?.type
        group.membershipStatus = group.userMembership?.status
        group.notificationsAllowed = group.userMembership?.notificationsAllowed ?: group.notificationsAllowed
        return group
    }
}
