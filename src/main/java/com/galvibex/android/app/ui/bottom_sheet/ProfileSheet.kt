/*
 * Builds the profile sheet's content from a ProfileViewModel scoped to the activity and from three
 * toggles that are read from preferences. The profile LiveData is observed as state and starts as
 * null, so the sheet first renders with an empty name and isGuest false until loadProfile delivers
 * data. Each toggle updates its Compose state and writes the preference; the push toggle also
 * tells the view model. Closing finds the DialogFragment that hosts the composition's view. Logout
 * and account deletion get backToSplash for success and showError for failure.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galvibex.android.app.ui.activity.SplashActivity
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.feature.profile.ui.ProfileBottomSheetContent
import com.galvibex.android.feature.profile.ui.ProfileViewModel
import java.util.Locale

/**
 * The profile sheet's content over the activity's ProfileViewModel (the host activity is a Hilt
 * one, so its factory builds it): the signed-in user, the sound, vibration and push settings, the
 * links, logout and account deletion. Logging out or deleting the account goes back to the splash.
 */
@Composable
fun ProfileSheet() {
    // The cast throws ClassCastException if the composition's context is not itself a
    // ComponentActivity, for example a wrapped context.
    val activity = LocalContext.current as ComponentActivity
    // Because the activity is the store owner, every opening of the sheet shares one view model,
    // and it outlives the sheet's dismissal.
    val viewModel: ProfileViewModel = viewModel(viewModelStoreOwner = activity)
    val view = LocalView.current
    val profile by viewModel.profileDisplayData.observeAsState(null)
    // The preference is read once when this enters composition. It defaults to true when it was
    // never set.
    var soundEnabled by remember { mutableStateOf(PrefsUtils.getBoolean2("pref_sounds_enabled", true)) }
    var vibrationEnabled by remember { mutableStateOf(PrefsUtils.getBoolean2("pref_vibration_enabled", true)) }
    var pushEnabled by remember { mutableStateOf(PrefsUtils.getBoolean2("pref_push_enabled", true)) }
    var showThanks by remember { mutableStateOf(false) }

    // With Unit as its key, the effect runs once per entry into composition and not on
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadProfile() }

    // findFragment throws IllegalStateException when the view is not inside a fragment.
    // runCatching turns that into null, so close then does nothing.
    val close = { runCatching { FragmentManager.findFragment<DialogFragment>(view) }.getOrNull()?.dismissAllowingStateLoss() }
    val showError = { message: String -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
    val backToSplash = {
        close()
        SplashActivity.navigateTo(activity)
    }
    val open = { url: String -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }

    // userName gets an "@" only when a nickname exists: "sam" becomes "@sam", and null becomes "".
    // isGuest and canSaveProgress are both true only for an anonymous profile. showRating is
    // always the opposite of showThanks.
    ProfileBottomSheetContent(
        userName = profile?.nickName?.let { "@$it" }.orEmpty(),
        userAvatarUrl = profile?.photoUrl,
        isGuest = profile?.isAnonymous == true,
        selectedLanguage = Locale.getDefault().language,
        appVersion = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName.orEmpty(),
        soundEnabled = soundEnabled,
        vibrationEnabled = vibrationEnabled,
        pushEnabled = pushEnabled,
        showThanksForRating = showThanks,
        showRating = !showThanks,
        canSaveProgress = profile?.isAnonymous == true,
        onCloseClick = { close() },
        onEditProfileClick = {
            EditProfileBottomSheetFragment.show(activity as? FragmentActivity, object : BaseBottomSheetDialogFragment.DismissCallback {
                // Once the edit sheet is dismissed, the profile is loaded again, so edits show up
                // here.
                override fun dismissed() = viewModel.loadProfile()
            })
        },
        onSaveProgressClick = {},
        onSubmitRating = { showThanks = true },
        onSoundToggle = {
            soundEnabled = it
            PrefsUtils.setBoolean("pref_sounds_enabled", it)
        },
        onVibrationToggle = {
            vibrationEnabled = it
            PrefsUtils.setBoolean("pref_vibration_enabled", it)
        },
        onPushToggle = {
            pushEnabled = it
            PrefsUtils.setBoolean("pref_push_enabled", it)
            viewModel.updatePushNotifications(it)
        },
        onPrivacyPolicyClick = { open("https://prizes.app.example/privacy-policy?plain=true") },
        onTermsOfUseClick = { open("https://prizes.app.example/terms-of-service?plain=true") },
        onSubscriptionsClick = {},
        onSupportAndInfoClick = { open("https://wiki.app.example/gameplay/prizes-faq") },
        onAboutCompanyClick = {},
        onLogoutClick = { viewModel.logout(backToSplash, showError) },
        onDeleteAccountClick = { viewModel.deleteAccount(backToSplash, showError) },
        onThanksToastDismiss = { showThanks = false },
        onRateClick = {},
        onLanguageChipClick = {},
        onBanClick = {},
        onBackClick = { close() },
        onFeedbackClick = {},
        onLanguageSelected = {},
    )
}
