/*
 * Builds the right-hand column of play-screen bubbles. Depending on remote-config values and
 * stored preferences, the column can hold a piggy bank bubble, a lotto bubble, a missions bubble,
 * a season bubble and one bubble per shop item. Each config value is read again on each
 * recomposition: a value of -2 hides that bubble, and any other value is passed to the bubble as
 * its count. Each click opens a bottom sheet on the given activity. The piggy bank, lotto and
 * season sheets report their dismissal back through activity.onBottomSheetDismissed.
 */
package com.galvibex.android.app.view.play

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.play.PlayBubbleNew
import com.galvibex.android.app.compose.view.play.ShopItemPlayBubbleNew
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.model.PiggyBankSettings
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.galvibex.android.app.ui.bottom_sheet.BuyShopItemBottomSheetFragment
import com.galvibex.android.feature.lotto.ui.LottoListBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.MissionsBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.PiggyBankBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.SeasonProgressBottomSheetFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility

@Preview
@Composable
fun RightIconsViewPreview() {
    RightIconsView(activity = HomeActivity(), settings = PiggyBankSettings(), coins = 100)
}

@Composable
fun RightIconsView(activity: HomeActivity, settings: PiggyBankSettings?, coins: Int, shopItems: ArrayList<ShopItem>? = null) {
    Column (
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.spacedBy(4.dp, alignment = Alignment.CenterVertically),
        horizontalAlignment = Alignment.End) {

        // -2 hides the signpost
        if (settings != null && RemoteConfig.getIntValue("app_onboarding_piggy_bank", 6) != -2) {
            // Fill is coins as a percentage of capacity. For example, 20 coins of a 1000 capacity
            // gives 2.
            var percentage = (coins.toFloat() / settings.piggyBankCapacity.toFloat()) * 100f

            // A fill strictly between 0.5 and 5 percent is lifted to 5, so the 2 from the example
            // becomes a progress of 0.05. Fills at or below 0.5, such as 0, are left as they are.
            if (percentage < 5f && percentage > 0.5f) {
                percentage = 5f
            }

            PlayBubbleNew(imageRes = R.drawable.img_piggy_bank_signpost,
                text =  if (PrefsUtils.shouldShowPiggyBankOnboarding(false)) Utility.formatNumber(coins) else stringResource(id = R.string.text_piggy_bank),
                showBadge = coins >= settings.piggyBankCapacity,
                iconRes = R.drawable.ic_ticket,
                selected = true,
                progress = percentage / 100f,
                enabled = PrefsUtils.shouldShowPiggyBankOnboarding(false),
                count = RemoteConfig.getIntValue("app_onboarding_piggy_bank", 6),
                onClick = {
                PiggyBankBottomSheetFragment.show(activity, object : BaseBottomSheetDialogFragment.DismissCallback {
                    override fun dismissed() {
                        activity.onBottomSheetDismissed()
                    }
                })
            })
        }

        // The lotto bubble needs both the lotto preference and a config value other than -2. Its
        // badge follows the stored "show_lotto_info" flag, which defaults to true.
        if (PrefsUtils.lottoEnabled && RemoteConfig.getIntValue("app_onboarding_lotto", 5) != -2) {
            PlayBubbleNew(imageRes = R.drawable.img_lotto_signpost,
                text =  stringResource(id = R.string.text_lotto),
                showBadge = PrefsUtils.getBoolean2("show_lotto_info", true),
                enabled = PrefsUtils.shouldShowLottoOnboarding(false),
                count = RemoteConfig.getIntValue("app_onboarding_lotto", 5),
                onClick = {
                LottoListBottomSheetFragment.show(activity) { activity.onBottomSheetDismissed() }
            })
        }

        // Missions is always shown and enabled, with no count. It opens only when the activity has
        // a fragment manager, and its dismissal is not reported back to the activity.
        PlayBubbleNew(imageRes = R.drawable.img_missions_play,
            text =  stringResource(id = R.string.text_missions),
            enabled = true,
            count = null, onClick = {
            activity.supportFragmentManager?.let { fragmentManager ->
                val missionsSheet = MissionsBottomSheetFragment.newInstance()
                missionsSheet.show(fragmentManager, missionsSheet.tag)
            }
        })

        if (RemoteConfig.getIntValue("app_onboarding_rewarded_progress", 0) != -2) {
            PlayBubbleNew(imageRes = R.drawable.img_premium_with_crown,
                text = stringResource(id = R.string.text_season),
                showBadge = false,
                enabled = PrefsUtils.isMissionUnlocked(RemoteConfig.getIntValue("app_onboarding_rewarded_progress", 0), false),
                count = RemoteConfig.getIntValue("app_onboarding_rewarded_progress", 0),
                onClick = {
                SeasonProgressBottomSheetFragment.show(activity, null, object : BaseBottomSheetDialogFragment.DismissCallback {
                    override fun dismissed() {
                        activity.onBottomSheetDismissed()
                    }
                })
            })
        }

        shopItems?.forEach {
            // Items that hasDisabledAds flags are skipped while ads are already disabled. Every
            // other item gets its own bubble.
            if (Utility.areAdsDisabled() && it.hasDisabledAds()) {
                //ignore no ads option
            }
            else {
                ShopItemPlayBubbleNew(modifier = Modifier, item = it, onClick = {
                    // Home is no purchase callback: the bubble's sheet buys through one that is.
                    (activity as? BuyShopItemBottomSheetFragment.Callback)?.let { callback -> BuyShopItemBottomSheetFragment.show(activity, it, callback) }
                })
            }
        }
    }
}
