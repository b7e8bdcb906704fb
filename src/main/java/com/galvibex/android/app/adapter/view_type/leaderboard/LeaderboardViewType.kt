/*
 * Binds one asset leaderboard row into a LayoutAssetLeaderboardRowBinding: a Compose timer, the
 * first-prize icon and amount, the user's rank and a play button. getLayoutRes names the layout,
 * bind fills the inflated binding from assetLeaderboard, and data returns that same item. Tapping
 * the card, tapping the play button and the timer's onRefresh all call
 * Callback.openAssetLeaderboard with this item. With a null callback, all three do nothing.
 */
package com.galvibex.android.app.adapter.view_type.leaderboard

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.dp
import androidx.core.view.isGone
import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutAssetLeaderboardRowBinding
import com.galvibex.android.app.model.AssetPreviewStatus
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.compose.TimerAnimationView
import com.galvibex.android.app.view.compose.TimerStyle
import com.galvibex.android.app.view.touch_listener.PressEffectListener

data class LeaderboardViewType(val assetLeaderboard: AssetLeaderboard, val callback: Callback?) : ViewType<AssetLeaderboard> {

    override fun getLayoutRes() = R.layout.layout_asset_leaderboard_row

    override fun bind(binding: ViewDataBinding) {
        // The cast throws ClassCastException if the binding was inflated from any layout other
        // than the one getLayoutRes returns.
        binding as LayoutAssetLeaderboardRowBinding

        val timerComposeView = binding.timerComposeView
        val card = binding.card
        val myPosition = binding.myPosition
        val playBtnView = binding.playBtnView

        timerComposeView.setContent {
            val remainingTime = assetLeaderboard.timeLeftMillis

            // For AWAITING items the timer gets fromTime totalTime and toTime 0. For every other
            // status both ends are timeLeftMillis, so 90000 gives fromTime 90000 and toTime 90000.
            TimerAnimationView(
                modifier = Modifier.padding(
                    end = integerResource(id = R.integer.view_type_margin_end).dp,
                ),
                parentContext = LocalContext.current,
                toTime = if (AssetPreviewStatus.of(assetLeaderboard.status) == AssetPreviewStatus.AWAITING) 0 else remainingTime,
                fromTime = if (AssetPreviewStatus.of(assetLeaderboard.status) == AssetPreviewStatus.AWAITING) assetLeaderboard.totalTime else remainingTime,
                style = TimerStyle.LEADERBOARD,
                onRefresh = { callback?.openAssetLeaderboard(assetLeaderboard) },
            )
        }

        // The icon comes from the virtual-token prize. Only when that icon is null does the asset
        // pack's closedImage take its place.
        binding.firstPrizeIcon.let { firstPrizeIcon ->
            ImageUtils.loadImage(
                binding.root.context,
                firstPrizeIcon,
                assetLeaderboard.firstPrize.prizeVirtualToken?.icon
                    ?: assetLeaderboard.firstPrize.prizeAssetPack?.closedImage,
            )
        }

        // Without a virtual-token prize value, the label falls back to "1".
        binding.firstPrize.text =
            assetLeaderboard.firstPrize.prizeVirtualToken?.getValue()
                ?: "1"

        myPosition.isGone = assetLeaderboard.myRanking.rank == null

        // The 0 fallback is still formatted into the text, but the view is already hidden whenever
        // rank is null.
        val position = assetLeaderboard.myRanking.rank ?: 0
        myPosition.text = Utility.pointsWithPrefix(position, binding.root.context)

        card.setOnClickListener { callback?.openAssetLeaderboard(assetLeaderboard) }

        playBtnView.setOnClickListener { callback?.openAssetLeaderboard(assetLeaderboard) }

        playBtnView.setIconCurrency(assetLeaderboard.entryFeeVirtualToken.currency.image)

        binding.playBtnView.context.getString(R.string.text_to_compete).let {
            playBtnView.setCurrencyText(it)
        }

        // Only the card gets the press effect; the play button gets just its click listener.
        card.setOnTouchListener(
            PressEffectListener(
                card,
                PressEffectListener.Type.BUTTON_SOLID,
            )
        )
    }

    override fun data() = assetLeaderboard

    interface Callback {
        fun openAssetLeaderboard(item: AssetLeaderboard)
    }
}
