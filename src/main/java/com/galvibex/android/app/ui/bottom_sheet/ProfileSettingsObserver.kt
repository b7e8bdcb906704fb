/*
 * Applies values observed by the profile sheet to its Compose state holders, with kind choosing
 * the setting: 0 a rating, 1 push permission, 2 sounds, 3 the profile, and any other kind
 * vibration. Toggles update the fragment state first and then save the choice, each through its
 * own store: a service plus the logged-in profile for push, the view model's shared preferences
 * for sounds, and PrefsUtils for vibration.
 */
package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.service.UpdatePushNotificationStateIntentService
import com.galvibex.android.app.utility.PrefsUtils
import com.google.android.play.core.review.ReviewManagerFactory

class ProfileSettingsObserver(
        private val fragment: ProfileBottomSheetFragment,
        private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A rating of 4 or more asks for an in-app review
                if ((value as Int) >= 4) {
                    val context = fragment.requireContext()
                    // Falls back to the fragment's own context only when the application context
                    // is null.
                    val manager = ReviewManagerFactory.create(context.applicationContext
                            ?: context)
                    val request = manager.requestReviewFlow()
                    request.addOnCompleteListener(ReviewRequestListener(manager, fragment))
                } else {
                    // Ratings below 4, for example 3, skip the review and set
                    // notificationPermissionState to true.
                    fragment.notificationPermissionState.value = true
                }
            }

            1 -> {
                val pushAllowed = value as Boolean
                fragment.pushAllowedState.value = pushAllowed
                UpdatePushNotificationStateIntentService.startService(fragment.requireContext(), pushAllowed)
                // With no logged-in user, only the state and the service are updated.
                Profile.loggedInUser?.let { profile ->
                    profile.pushAllowed = pushAllowed
                }
            }

            2 -> {
                val soundsEnabled = value as Boolean
                fragment.soundsEnabledState.value = soundsEnabled
                fragment.viewModel.preferences().sharedPreferences
                        .edit()
                        .putBoolean("pref_sounds_enabled", soundsEnabled)
                        .apply()
            }

            3 -> {
                (value as Profile?)?.let {
                    fragment.fullNameState.value = it.fullName.orEmpty()
                    fragment.nicknameState.value = "@${it.nickName}"
                    fragment.photoState.value = it.photo
                    fragment.anonymousState.value = it.isAnonymous == 1
                }
            }

            else -> {
                val vibrationEnabled = value as Boolean
                fragment.vibrationState.value = vibrationEnabled
                PrefsUtils.setBoolean("pref_vibration_enabled", vibrationEnabled)
            }
        }
    }
}
