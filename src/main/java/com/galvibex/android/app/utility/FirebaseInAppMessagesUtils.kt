/*
 * Lets Firebase In-App Messaging show each campaign in the app's InAppMessageDialogFragment
 * instead of its own UI. The SDK calls the returned lambda for each message to display. A wrapper
 * callback reports button clicks back to the SDK, and passes each action on to the activity when
 * the activity implements the routes. The impression is reported only after the dialog has been
 * asked to show.
 */
package com.galvibex.android.app.utility

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.galvibex.android.app.ui.fragment.dialog.InAppMessageDialogFragment
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay

/**
 * Shows Firebase in-app campaigns in the app's own dialog. The activity routes the message's
 * actions when it implements InAppMessageDialogFragment.Callback; otherwise a tap only reports
 * the click.
 */
object FirebaseInAppMessagesUtils {

    @JvmStatic
    fun getFirebaseMessageDisplayComponent(fragmentManager: FragmentManager, activity: Activity): FirebaseInAppMessagingDisplay {
        return FirebaseInAppMessagingDisplay { message, callbacks ->
            if (fragmentManager.isStateSaved) return@FirebaseInAppMessagingDisplay
            // This is null when the activity does not implement Callback, and every forward below
            // then does nothing.
            val routes = activity as? InAppMessageDialogFragment.Callback
            val callback = object : InAppMessageDialogFragment.Callback {
                override fun openGame(gameId: Int) { routes?.openGame(gameId) }
                override fun openReferral() { routes?.openReferral() }
                override fun openFirstGameMission() { routes?.openFirstGameMission() }
                override fun openWheelOfFortune() { routes?.openWheelOfFortune() }
                override fun openWeeklyDraw() { routes?.openWeeklyDraw() }
                override fun openPrizeSection() { routes?.openPrizeSection() }
                override fun openLottoDetail() { routes?.openLottoDetail() }
                override fun openRaffleDetail() { routes?.openRaffleDetail() }
                override fun openDailyLeaderboard() { routes?.openDailyLeaderboard() }
                override fun clickedOnButton(campaignId: String) {
                    // The click reaches the SDK before routing, and it does so even when routes is
                    // null.
                    callbacks.messageClicked()
                    routes?.clickedOnButton(campaignId)
                }
            }
            // A missing image URL or campaign id is passed as an empty string, while missing data
            // stays null.
            InAppMessageDialogFragment.newInstance(message.imageUrl ?: "", message.data?.toMutableMap(), message.campaignId ?: "", callback)
                .show(fragmentManager, InAppMessageDialogFragment.TAG)
            // show commits the fragment asynchronously, so the dialog may not be on screen yet
            // when this runs.
            callbacks.impressionDetected()
        }
    }
}
