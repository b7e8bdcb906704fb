/*
 * Renders the Compose body for one of eleven bottom sheet dialog fragments, choosing the
 * composable by an integer index and casting the held fragment to the matching type. Each branch
 * reads that fragment's own properties and passes them to its sheet composable. The callbacks
 * passed alongside are action objects built around the fragment and a number. The index and the
 * fragment type must agree, because the pairing is fixed by the when branches, and any index other
 * than 0 through 9 falls to the welcome gift sheet.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.DialogFragment
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.HowStreakWorksBottomSheet
import com.galvibex.android.app.compose.view.PaymentMethodSelectionBottomSheet
import com.galvibex.android.app.compose.view.cards.HowCardWorksBottomSheet
import com.galvibex.android.app.compose.view.common.DismissDoubleBottomSheet
import com.galvibex.android.app.compose.view.common.HowToWinCashBottomSheet
import com.galvibex.android.app.compose.view.common.WelcomeGiftBottomSheet
import com.galvibex.android.app.compose.view.profile.ProfileBottomSheetContent
import com.galvibex.android.app.compose.view.rating.FeedbackThanksBottomSheet
import com.galvibex.android.app.compose.view.shop.BuyShopItemBottomSheet
import com.galvibex.android.app.compose.view.streak.StreakLossBottomSheet
import com.galvibex.android.app.compose.view.tasks.TasksBottomSheetContent

/**
 * Body of a bottom sheet fragment; [index] selects which fragment type [fragment] is.
 */
class BottomSheetContent(
    val fragment: DialogFragment,
    val index: Int
) {

    /**
     * Declared as an operator invoke extension on ColumnScope, so it can only be called where a
     * ColumnScope receiver is also in scope, and it emits the sheet's content into that column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Each branch casts with as, which throws ClassCastException at composition when the
        // fragment is not the type that index expects; for example, index 2 paired with a
        // TasksBottomSheetFragment fails here.
        when (index) {
            // run makes the fragment the receiver, so shopItem and purchaseStatus resolve on it.
            // remember(this) keys every action on that fragment, so the same action instances
            // survive recomposition and are rebuilt only if a different fragment instance is
            // composed here. The numeric argument is the only thing separating the two
            // BuyShopItemAction instances passed here.
            0 -> (fragment as BuyShopItemBottomSheetFragment).run {
                BuyShopItemBottomSheet(
                    shopItem,
                    purchaseStatus.value,
                    remember(this) { BuyShopItemAction(this, 1) },
                    remember(this) { BuyShopItemAction(this, 2) },
                    remember(this) { BottomSheetValueAction(this, 2) }
                )
            }
            // streakValue comes after the callbacks in this call, while branch 0 puts its data
            // first; every call here is positional, so the order must follow each composable's
            // parameter list.
            1 -> (fragment as DismissDoubleBottomSheetFragment).run {
                DismissDoubleBottomSheet(
                    remember(this) { DismissDoubleAction(this, 1) },
                    remember(this) { DismissDoubleAction(this, 2) },
                    streakValue
                )
            }
            2 -> (fragment as FeedbackBottomSheetFragment).run {
                FeedbackThanksBottomSheet(
                    remember(this) { FeedbackAction(this, 1) },
                    remember(this) { FeedbackAction(this, 2) }
                )
            }
            3 -> (fragment as HowCardWorksBottomSheetFragment).run {
                HowCardWorksBottomSheet(
                    remember(this) { HowCardWorksAction(this, 1) }
                )
            }
            4 -> (fragment as HowStreakWorksBottomSheetFragment).run {
                HowStreakWorksBottomSheet(
                    remember(this) { HowStreakWorksAction(this, 1) },
                    remember(this) { HowStreakWorksAction(this, 2) }
                )
            }
            // Branch 5 mixes keyed and unkeyed actions. BottomSheetAction(3) and
            // BottomSheetAction(4) take no fragment and use remember without a key, so they are
            // built once for this call site and kept while it stays in composition. The
            // HowToWinCashAction numbers run 2 to 6, then 0, in argument order.
            5 -> (fragment as HowToWinCashBottomSheetFragment).run {
                HowToWinCashBottomSheet(
                    remember(this) { HowToWinCashAction(this, 2) },
                    remember(this) { HowToWinCashAction(this, 3) },
                    remember(this) { HowToWinCashAction(this, 4) },
                    remember(this) { HowToWinCashAction(this, 5) },
                    remember { BottomSheetAction(3) },
                    remember { BottomSheetAction(4) },
                    remember(this) { HowToWinCashAction(this, 6) },
                    remember(this) { HowToWinCashAction(this, 0) }
                )
            }
            6 -> (fragment as PaymentMethodSelectionBottomSheetFragment).run {
                PaymentMethodSelectionBottomSheet(
                    remember(this) { PaymentMethodValueAction(this, 0) },
                    remember(this) { PaymentMethodValueAction(this, 1) },
                    remember(this) { PaymentMethodAction(this, 1) },
                    remember(this) { PaymentMethodAction(this, 2) }
                )
            }
            7 -> (fragment as ProfileBottomSheetFragment).run {
                // The state values are copied into locals once per composition of this branch,
                // then passed on as plain values.
                val name = displayName.value
                val bioText = bio.value
                val country = location.value
                val public = isPublic.value
                // Fragment.getString resolves through the fragment's context, so it throws
                // IllegalStateException if the fragment is not attached when this branch composes.
                val appName = getString(R.string.app_name)
                // The package lookup uses the application context from AppController, not the
                // fragment's context.
                val appContext: Context = AppController.getAppContext()
                val packageManager = appContext.packageManager
                // Falls back to an empty version when the package info is unavailable
                val appVersion = try {
                    // Flag 0 requests no extra package fields. A null versionName also maps to an
                    // empty string, and this lookup runs again each time the branch recomposes.
                    packageManager.getPackageInfo(appContext.packageName, 0).versionName ?: ""
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    ""
                }
                val isPushNotificationEnabled = pushEnabled.value
                val isEmailEnabled = emailEnabled.value
                val isSoundEnabled = soundEnabled.value
                val isVibrateEnabled = vibrateEnabled.value
                // All 30 arguments are positional, ten values followed by twenty callbacks, so
                // inserting or reordering one shifts every later argument. ProfileValueAction uses
                // 0, 1, 2 and 4. BottomSheetAction(this, 8) and BottomSheetAction(this, 9) take
                // the fragment, while BottomSheetAction(7) and ValueAction(1) do not and are
                // remembered without a key.
                ProfileBottomSheetContent(
                    name,
                    bioText,
                    country,
                    public,
                    appName,
                    appVersion,
                    isPushNotificationEnabled,
                    isEmailEnabled,
                    isSoundEnabled,
                    isVibrateEnabled,
                    remember(this) { ProfileAction(this, 7) },
                    remember(this) { ProfileAction(this, 3) },
                    remember(this) { ProfileAction(this, 4) },
                    remember(this) { ProfileValueAction(this, 0) },
                    remember(this) { ProfileValueAction(this, 1) },
                    remember(this) { ProfileValueAction(this, 2) },
                    remember(this) { ProfileValueAction(this, 4) },
                    remember(this) { ProfileAction(this, 5) },
                    remember(this) { BottomSheetAction(this, 8) },
                    remember(this) { BottomSheetAction(this, 9) },
                    remember(this) { ProfileAction(this, 8) },
                    remember(this) { ProfileAction(this, 9) },
                    remember(this) { ProfileAction(this, 10) },
                    remember(this) { ProfileAction(this, 11) },
                    remember(this) { ProfileAction(this, 12) },
                    remember(this) { ProfileAction(this, 0) },
                    remember(this) { ProfileAction(this, 1) },
                    remember { BottomSheetAction(7) },
                    remember(this) { ProfileAction(this, 2) },
                    remember { ValueAction(1) }
                )
            }
            // The fragment's streak property is passed last, after the three StreakLossAction
            // callbacks numbered 1 to 3.
            8 -> (fragment as StreakLossBottomSheetFragment).run {
                StreakLossBottomSheet(
                    remember(this) { StreakLossAction(this, 1) },
                    remember(this) { StreakLossAction(this, 2) },
                    remember(this) { StreakLossAction(this, 3) },
                    streak
                )
            }
            // Passes the fragment's viewModel and its host activity; requireActivity() throws
            // IllegalStateException if the fragment is detached. The last argument is always true
            // in this branch.
            9 -> (fragment as TasksBottomSheetFragment).run {
                TasksBottomSheetContent(
                    viewModel,
                    requireActivity(),
                    remember(this) { TasksAction(this, 1) },
                    remember(this) { TasksAction(this, 2) },
                    true
                )
            }
            else -> (fragment as WelcomeGiftBottomSheetFragment).run {
                // The else branch takes index 10 and also any negative or larger value. Its action
                // and giftValue are fragment properties passed straight through, unlike the
                // remembered callbacks beside them.
                WelcomeGiftBottomSheet(
                    action,
                    giftValue,
                    remember(this) { BottomSheetValueAction(this, 10) },
                    remember(this) { WelcomeGiftAction(this, 1) }
                )
            }
        }
    }
}
