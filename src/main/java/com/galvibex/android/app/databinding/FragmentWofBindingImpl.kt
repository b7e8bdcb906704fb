/*
 * Binds the lucky game wheel screen. It puts typed fields on each view, pushes the fragment's
 * context into wheelLayout through bindContext, and puts a click handler on spinButton.
 * setFragment and invalidateAll only mark dirty bits and request a rebind. executeBindings takes
 * and clears those bits under a lock and reruns only the steps they select. A spin click goes to
 * _internalCallbackOnClick, which reads the bound fragment and its view model and then does one of
 * four things: nothing, show the unlock sheet, play a rewarded ad, or spin.
 */
package com.galvibex.android.app.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieAnimationView
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.app.generated.callback.OnClickListener
import com.galvibex.android.app.helper.bindContext
import com.galvibex.android.app.ui.bottom_sheet.UnlockLuckyGameBottomSheetFragment
import com.galvibex.android.app.ui.fragment.WofFragment
import com.galvibex.android.app.ui.fragment.WofFragmentGetPrize
import com.galvibex.android.app.view.LoadingView
import com.galvibex.android.app.view.UserBalanceActionBar
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.view.lucky_game.LuckyGameView
import com.galvibex.android.app.view.onboarding.NewFingerAnimationView
import com.galvibex.android.app.viewModel.WofViewModel

/**
 * Slots 0 to 2 are not in sViewsWithIds and are found by tag. The other slots follow that map, so
 * each index cast here must match it; for example, slot 5 is R.id.luckyGame and is cast to
 * LuckyGameView.
 */
class FragmentWofBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : FragmentWofBinding(
    component, view, os.get(3) as ImageView, os.get(11) as LottieAnimationView, os.get(15) as LinearLayout, os.get(10) as ButtonView, os.get(33) as NewFingerAnimationView, os.get(7) as LoadingView, os.get(5) 
        as LuckyGameView, os.get(29) as FrameLayout, os.get(31) as TextView, os.get(30) as ImageView, os.get(19) as LinearLayout, os.get(20) as TextView, os.get(9) as ComposeView, os.get(8) as FrameLayout, os.get(22) as ImageView, os.get(21) as LinearLayout, os.get(23) as TextView, os.get(26) as FrameLayout, os.get(28) as TextView, os.get(27) as ImageView, os.get(13) as ImageView, os.get(12) as CardView, os.get(14) as TextView, os.get(0) as FrameLayout, os.get(6) as FrameLayout, os.get(2) as ButtonView, os.get(4) as UserBalanceActionBar, os.get(1) as FrameLayout, os.get(16) as ComposeView, os.get(24) as ButtonView, os.get(17) as LinearLayout, os.get(18) as TextView
), OnClickListener.Listener {

    // Dirty bits: 1 = fragment, 4 = initial bind
    var mDirtyFlags = -1L

    /**
     * One listener is built in init and attached to spinButton on the first bind; it forwards
     * clicks to _internalCallbackOnClick.
     */
    val clickListener: OnClickListener

    /**
     * 34 slots cover indices 0 to 33, matching the highest entry in sViewsWithIds, which is
     * fingerAnimation at 33.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 34, null, sViewsWithIds))

    init {
        // Tags on the three tagged views are cleared once they are in fields, and setRootTag ties
        // the root to this binding.
        rootLayout.setTag(null)
        spinButton.setTag(null)
        wheelLayout.setTag(null)
        clickListener = OnClickListener(this)
        setRootTag(view)
        // invalidateAll sets bit 4, so the first pass attaches the listener and applies the
        // context.
        invalidateAll()
    }

    override fun executeBindings() {
        var context: Context? = null
        var dirtyFlags: Long
        // Flags are copied and reset under the lock, so a bit set by another thread during this
        // pass survives to the next one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val fragment = this.fragment
        // 5 is 4|1: initial bind or new fragment. With no fragment the context stays null, and
        // bindContext is still called with that null.
        if (dirtyFlags and 5L != 0L && fragment != null) {
            context = fragment.getContext()
        }
        if (dirtyFlags and 4L != 0L) {
            // Bit 4 is set only by invalidateAll, so later partial rebinds do not attach the
            // listener again.
            this.spinButton.setOnClickListener(this.clickListener)
        }
        // After setFragment on a bound view, the flags are 1, and 1 and 5 = 1, so the context is
        // read and applied again while the listener is left alone.
        if (dirtyFlags and 5L != 0L) {
            bindContext(this.wheelLayout, context)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L)
                return true
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(viewModelLocalflag: Int, viewModel: Any?, viewModelFieldId: Int): Boolean {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            3 -> this.setFragment(variable as WofFragment?)
            // Id 8 is cast and returns true, but nothing is stored and no dirty bit is set, so
            // binding is unaffected; a value of the wrong type still throws ClassCastException.
            8 -> variable as WofViewModel?
            else -> return false
        }
        return true
    }

    override fun setFragment(fragment: WofFragment?) {
        this.fragment = fragment
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1L
        }
        // Observers hear that variable 3 changed, and requestRebind schedules executeBindings.
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        val c = this.fragment
        if (c != null) {
            c.run {
                // The finger hint is hidden on every click, before any check, even when the click
                // then does nothing.
                binding.fingerAnimation.visibility = View.GONE
                run {
                    // return@run leaves only the inner run block, so a click while a spin is
                    // running stops here.
                    if (viewModel.spinning)
                        return@run

                    // Only a locked value of true shows the unlock sheet. false, a null game or a
                    // null locked value all fall through to the else branch.
                    when (viewModel.selectedGame.value?.locked) {
                        true -> {
                            // The sheet is shown only when the fragment has an activity.
                            // selectedGame.value!! throws if the value has become null since
                            // locked was read.
                            activity?.supportFragmentManager?.run {
                                UnlockLuckyGameBottomSheetFragment.show(viewModel.selectedGame.value!!, activity,
                                    WofFragmentGetPrize(
                                        c
                                    )
                                )
                            }
                        }
                        else -> {
                            viewModel.let {
                                // Games whose entry type includes an ad are spun through a
                                // rewarded ad; all other games spin straight away.
                                when (it.selectedGame.value?.hasAdInEntryType() == true) {
                                    true -> {
                                        // Observe the rewarded ad result, then save the ad action
                                        AppController.rewardedVideoHelper!!.stateListener.observeForever(it.adObserver)
                                        // Both uses of rewardedVideoHelper assert non-null and
                                        // throw NullPointerException if it is unset.
                                        // observeForever keeps adObserver attached until something
                                        // removes it.
                                        AppController.rewardedVideoHelper!!.showAd(
                                            AdSaveActionRpcRequest.Companion.DataModel(
                                                null,
                                                AdSaveActionRpcRequest.AD_GET_SPIN_LUCKY_GAME,
                                                AdSaveActionRpcRequest.AD_TYPE_REWARDED,
                                                AdSaveActionRpcRequest.AD_PLACE_DAILY_REWARD,
                                                null,
                                                0,
                                                1.0f,
                                                false
                                            )
                                        )
                                    }

                                    else -> {
                                        // spin is called on the view model directly, with no ad
                                        // step before it.
                                        it.spin()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray?

        init {
            // Each view id maps to its slot, starting at 3 because slots 0 to 2 are found by tag;
            // fingerAnimation at 33 is the highest slot, which is why the slot count is 34.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds!!.put(R.id.backgroundView, 3)
            sViewsWithIds!!.put(R.id.userBalanceView, 4)
            sViewsWithIds!!.put(R.id.luckyGame, 5)
            sViewsWithIds!!.put(R.id.rootView, 6)
            sViewsWithIds!!.put(R.id.loadingView, 7)
            sViewsWithIds!!.put(R.id.noLuckyGamesLayout, 8)
            sViewsWithIds!!.put(R.id.noLuckyGamesComposeView, 9)
            sViewsWithIds!!.put(R.id.continueButton, 10)
            sViewsWithIds!!.put(R.id.confettiView, 11)
            sViewsWithIds!!.put(R.id.rewardLayout, 12)
            sViewsWithIds!!.put(R.id.rewardIcon, 13)
            sViewsWithIds!!.put(R.id.rewardText, 14)
            sViewsWithIds!!.put(R.id.contentLayout, 15)
            sViewsWithIds!!.put(R.id.wofComposeView, 16)
            sViewsWithIds!!.put(R.id.wofLockedLayout, 17)
            sViewsWithIds!!.put(R.id.wofLockedText, 18)
            sViewsWithIds!!.put(R.id.nextSpinAvailableLayout, 19)
            sViewsWithIds!!.put(R.id.nextSpinAvailableText, 20)
            sViewsWithIds!!.put(R.id.notEnoughToSpinLayout, 21)
            sViewsWithIds!!.put(R.id.notEnoughToSpinIcon, 22)
            sViewsWithIds!!.put(R.id.notEnoughToSpinText, 23)
            sViewsWithIds!!.put(R.id.wofLocked, 24)
            sViewsWithIds!!.put(R.id.moreLuckyGamesLayout, 25)
            sViewsWithIds!!.put(R.id.previousLuckyGame, 26)
            sViewsWithIds!!.put(R.id.previousLuckyGameImage, 27)
            sViewsWithIds!!.put(R.id.previousLuckyGameBadge, 28)
            sViewsWithIds!!.put(R.id.nextLuckyGame, 29)
            sViewsWithIds!!.put(R.id.nextLuckyGameImage, 30)
            sViewsWithIds!!.put(R.id.nextLuckyGameBadge, 31)
            sViewsWithIds!!.put(R.id.lottieView, 32)
            sViewsWithIds!!.put(R.id.fingerAnimation, 33)
        }
    }
}
