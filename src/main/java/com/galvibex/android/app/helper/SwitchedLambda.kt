/*
 * Routes a one-argument callback to one of many bodies, picked by an integer selector fixed at
 * construction, so a single class can serve as many different listeners. Each branch casts the
 * captured object and the incoming argument to the types that branch expects. It then either
 * updates views or view-model state inline and returns Unit, or hands both values to a static
 * helper and returns that helper's result. Because the captured object and selector never change,
 * an instance runs the same branch on every call. If the selector does not match the real runtime
 * types, the casts throw ClassCastException.
 */
package com.galvibex.android.app.helper

import android.content.Context
import android.view.View

import androidx.compose.runtime.DisposableEffectScope

import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.FragmentClaimRaffleBinding
import com.galvibex.android.app.databinding.FragmentNotMyProfileBinding
import com.galvibex.android.app.databinding.FragmentQuestTesterBinding
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.model.Token
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.activity.base.BaseActivity
import com.galvibex.android.app.ui.bottom_sheet.FeedbackBottomSheetFragment
import com.galvibex.android.app.ui.fragment.LuckyGameFragment
import com.galvibex.android.app.ui.fragment.QuestTesterFragment
import com.galvibex.android.app.ui.fragment.ReferralFragment
import com.galvibex.android.app.ui.fragment.WofFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.view.game.game_dialog.ExtraRewardUnlockedDialogView
import com.galvibex.android.app.view.game.game_dialog.GameOverLoadingGameDialogView
import com.galvibex.android.app.view.game.game_dialog.GameOverNoInternetGameDialogView
import com.galvibex.android.app.view.game.game_dialog.NoInternetGameDialogView
import com.galvibex.android.app.view.game.game_toolbar.GameplayGameToolbarView
import com.galvibex.android.app.viewModel.SeasonProgressViewModel
import com.ironsource.C8
import com.ironsource.sdk.controller.v
import com.moloco.sdk.internal.publisher.m
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.d
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.h
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.q
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z
import com.weldedor.android.xmediator.core.api.XMediatorAds
import com.weldedor.android.xmediator.core.banner.BannerAd

import io.ktor.client.plugins.HttpRequestRetryConfig

/**
 * Runs one of several callback bodies, chosen by [selector], against the [captured] object.
 */
class SwitchedLambda(private val captured: Any?, private val selector: Int) : (Any?) -> Any? {
    /**
     * Inline branches return Unit, while forwarding branches return whatever their helper
     * produces, which is why the signature is Any?.
     */
    override fun invoke(o: Any?): Any? {
        // The when matches on the selector's value, so the order of the branches has no effect.
        // Any selector not listed, such as 29 or a negative number, goes to the else branch.
        when (selector) {
            0 -> {
                val helper = captured as X3MRewardedVideoHelper
                // The rewarded ad is loaded with a placement string read through the captured
                // helper's activity, so that activity must be able to resolve resources when this
                // runs.
                XMediatorAds.getRewarded()
                    .load(helper.activity.getString(R.string.x3m_rewarded_ad_placement))
                // Both global helpers use ?., so a helper that is null is skipped without failing
                // the branch.
                AppController.interstitialAdHelper?.loadAd()
                AppController.appReturnAdHelper?.loadAd()
                return Unit
            }
            2 -> {
                val binding = captured as FragmentClaimRaffleBinding
                // A null argument fails this non-null cast, so this callback expects a definite
                // true or false.
                val disabled = o as Boolean
                val buttonsView = binding.rewardedVideoButtons
                buttonsView.disabledButtons(disabled)
                return Unit
            }
            1 -> {
                val activity = captured as BaseActivity
                val intValue = o as Int
                // The value is compared with a threshold of 4. A value of 4 or 5 opens the in-app
                // review, and 3 or below opens the feedback sheet instead.
                if (intValue >= 4) {
                    InAppReviewHelper.showReview(activity)
                } else {
                    FeedbackBottomSheetFragment.show(activity)
                }
                return Unit
            }

            3 -> {
                // The argument is cast to Boolean?, so unlike the other Boolean branches a null
                // passes through to the fragment's handler.
                return LuckyGameFragment.onLoadingChanged(captured as LuckyGameFragment, o as Boolean?)
            }
            4 -> {
                val binding = captured as FragmentNotMyProfileBinding
                val profile = o as Profile
                // The refresh spinner is stopped and the view switches from loading to content,
                // using View.GONE (8) and View.VISIBLE (0), before the profile data is bound
                // below.
                binding.swipeRefreshLayout.setRefreshing(false)
                binding.loadingView.visibility = 8
                binding.contentView.visibility = 0
                val headerView = binding.profileHeader
                headerView.setData(profile, false, null)
                binding.profileDetails.setData(profile)
                // The toolbar title is taken from the profile's fullName, so it updates on every
                // callback along with the header and details.
                binding.toolbar.setTitle(profile.fullName)
                return Unit
            }

            5 -> {
                val binding = captured as FragmentQuestTesterBinding
                val contentView = binding.contentView
                val isLoading = o as Boolean
                val loadingView = binding.loadingView
                // Exactly one of the loading and content views is visible at a time. True shows
                // the loading view, and false shows the content.
                if (isLoading) {
                    loadingView.visibility = 0
                    contentView.visibility = 8
                } else {
                    loadingView.visibility = 8
                    contentView.visibility = 0
                }
                return Unit
            }

            6 -> {
                val fragment = captured as QuestTesterFragment
                val list = o as ArrayList<*>
                val adapter = fragment.adapter
                // Fragment.context is null when the fragment is not attached, and that null is
                // passed to the adapter unchanged.
                val context: Context? = fragment.context
                adapter.setContext(context)
                // The context is set before the items are assigned, so it is already in place when
                // the adapter receives the new list.
                adapter.items = list
                return Unit
            }

            7 -> {
                val fragment = captured as ReferralFragment
                val isLoading = o as Boolean
                // The flag only changes from false to true, once loading has finished. A later
                // loading=true callback never resets it in this branch.
                if (!isLoading && !fragment.dataLoaded) {
                    fragment.dataLoaded = true
                }
                return Unit
            }

            8 -> {
                val fragment = captured as WofFragment
                val token = o as VirtualToken?
                val type: Token.Type? = token?.type
                // Position of the token type in the fragment's enum switch mapping
                val mappedType: Int = if (type == null) -1 else WofFragment.WhenMappings.`$EnumSwitchMapping$0`[type.ordinal]
                // A mapped value of 1 takes tickets off the balance and 2 takes USD cents off. For
                // example, a ticket token worth 3 calls editTickets(-3). A null token maps to -1
                // and changes nothing.
                if (mappedType != 1) {
                    if (mappedType == 2) {
                        val wofBinding = fragment.binding
                        // The `!!` here only runs when the mapping matched 2, which needs a
                        // non-null type and therefore a non-null token.
                        wofBinding.balanceView.editUsdCents(-token!!.getTokenCentsInt())
                    }
                } else {
                    val wofBinding = fragment.binding
                    wofBinding.balanceView.editTickets(-token!!.getTokenInt())
                }
                return Unit
            }

            10 -> {
                // Selectors 9 through 15 forward game state or game values to the static handler
                // on the captured game class and return its result.
                return GameLiveData.onStateChanged(captured as GameLiveData, o as GameLiveData.State)
            }

            9 -> {
                return GameController.onStateChanged(captured as GameController, o as GameLiveData.State)
            }

            12 -> {
                return GameOverLoadingGameDialogView.onStateChanged(captured as GameOverLoadingGameDialogView, o as GameLiveData.State)
            }

            14 -> {
                return NoInternetGameDialogView.onStateChanged(captured as NoInternetGameDialogView, o as GameLiveData.State)
            }

            15 -> {
                return GameplayGameToolbarView.onValueChanged(captured as GameplayGameToolbarView, o as Int)
            }

            11 -> {
                return ExtraRewardUnlockedDialogView.onUnlockedChanged(captured as ExtraRewardUnlockedDialogView, o as Boolean)
            }

            13 -> {
                return GameOverNoInternetGameDialogView.onStateChanged(captured as GameOverNoInternetGameDialogView, o as GameLiveData.State)
            }

            18 -> {
                // Selectors 17 through 28, except 16, pass the captured object and the argument
                // unchanged to a static helper on the matching SDK type. Each cast has to agree
                // with the types that helper accepts.
                return m.a(captured as m, o as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c)
            }

            17 -> {
                return v.c(captured as v, o as C8)
            }

            19 -> {
                return com.moloco.sdk.internal.publisher.nativead.ui.c.a(
                    captured as h,
                    o as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c
                )
            }

            16 -> {
                val seasonProgressViewModel = captured as SeasonProgressViewModel
                // This cast smart-casts o to Throwable for the lines below. A null or any other
                // type throws here, before any value is posted.
                o as Throwable
                // The flag is posted as false before the error message. A throwable with no
                // message posts null as the error text.
                seasonProgressViewModel.counter.postValue(false)
                seasonProgressViewModel.errorMessage.postValue(o.message)
                return Unit
            }

            20 -> {
                // Two selectors, 20 and 21, pass an HttpRequestRetryConfig to a helper on the
                // captured object. Each helper receives the config object passed into this call.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b.a(
                    captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b,
                    o as HttpRequestRetryConfig
                )
            }

            21 -> {
                return d.a(captured as d, o as HttpRequestRetryConfig)
            }

            23 -> {
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c.a.a(
                    captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c,
                    o as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c
                )
            }

            25 -> {
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.h.a(
                    captured as k_2,
                    o as Boolean
                )
            }

            26 -> {
                return q.a(captured as View, o as Context)
            }

            24 -> {
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a_2.a(
                    captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.h,
                    o as DisposableEffectScope
                )
            }

            27 -> {
                return y.a(captured as y, o as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d)
            }

            28 -> {
                return z.a(captured as z, o as String)
            }

            22 -> {
                // The list is cast to List<Nothing> without checking its element type. A list
                // whose elements are the wrong type only fails later, when its elements are used.
                @Suppress("UNCHECKED_CAST")
                return e.a(captured as e, o as List<Nothing>)
            }

            else -> {
                // Every unlisted selector ends up here, so passing an unexpected selector with a
                // non-BannerAd captured object throws at this cast instead of being ignored.
                return BannerAd.a(
                    captured as BannerAd,
                    o as com.drabenex.xmediator.core.domain.banner.impressiontracking.k_2
                )
            }
        }
    }
}
