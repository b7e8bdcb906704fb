/*
 * Binds the withdraw form bottom sheet layout. It puts the layout's views into typed fields, keeps
 * the amount text in step with the view model's claimingText, and sends a withdraw request when
 * the title text is clicked. Setters and field-change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the same lock and does
 * only the work they select. A click goes through the shared OnClickListener into
 * _internalCallbackOnClick, which reads the bound fragment, so clicks do nothing until setFragment
 * has been given a non-null fragment.
 */
package com.galvibex.android.app.databinding

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.feature.withdraw.client.WithdrawRpcRequest
import com.galvibex.android.app.generated.callback.OnClickListener
import com.galvibex.android.app.ui.bottom_sheet.WithdrawFormBottomSheetFragment
import com.galvibex.android.app.view.InputTextView
import com.galvibex.android.app.view.LoadingView
import com.galvibex.android.app.viewModel.WithdrawFormViewModel
import com.galvibex.android.app.viewModel.WithdrawFormSubmitCallback

/**
 * Slots 0 to 17 come from mapBindings. Slots 0, 1 and 2 are the root, the amount text and the
 * title, and the rest follow sViewsWithIds, so each index here must match that map. For example,
 * slot 3 is R.id.loadingView and is cast to LoadingView.
 */
class BottomSheetWithdrawFormBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : BottomSheetWithdrawFormBinding(
        component, view, os.get(13) as FrameLayout, os.get(14) as ImageView, os.get(11) as LinearLayout, os.get(12) as ImageView, os.get(7) as InputTextView, os.get(9) as InputTextView, os.get(5) as InputTextView, os.get(3) as LoadingView, os.get(4) as NestedScrollView, os.get(10) as InputTextView, os.get(6) as InputTextView, os.get(2) as TextView, os.get(8) as InputTextView, os.get(15) as TextView, os.get(16) as TextView, os.get(17) as ProgressBar), OnClickListener.Listener {

    // Dirty bits: 1 = viewModel.claimingText, 2 = fragment, 4 = viewModel, 8 = initial bind
    var mDirtyFlags = -1L

    /**
     * One listener is built in init and attached to titleText on the first bind; it forwards every
     * click to _internalCallbackOnClick.
     */
    val clickListener: OnClickListener
    /**
     * amountText and rootLayout are slots 1 and 0, which are not in sViewsWithIds, so mapBindings
     * finds them by tag rather than by id.
     */
    val amountText: TextView
    val rootLayout: FrameLayout

    /**
     * 18 is the slot count, covering indices 0 to 17, so it has to grow with any new entry in
     * sViewsWithIds.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, mapBindings(component, view, 18, null, sViewsWithIds))

    init {
        amountText = os.get(1) as TextView
        // Tags are cleared once the views are held in fields, and setRootTag then ties the root
        // view to this binding.
        amountText.setTag(null)
        rootLayout = os[0] as FrameLayout
        rootLayout.setTag(null)
        titleText.setTag(null)
        clickListener = OnClickListener(this)
        setRootTag(view)
        // invalidateAll sets bit 8, so the first executeBindings both fills amountText and
        // attaches the click listener.
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Flags are copied and reset under the lock, so a bit set by another thread during this
        // pass is kept for the next pass and not lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        var claimingText: ObservableField<String>? = null
        var viewModel: WithdrawFormViewModel? = this.viewModel
        var javaLangStringViewModelClaimingText: String? = null
        // 13 is 8|4|1: initial bind, new view model or claimingText change. After setViewModel the
        // flags are 4, and 4 and 13 = 4, so the field is read again. After setFragment alone the
        // flags are 2, and 2 and 13 = 0, so the text is left as it is.
        if (dirtyFlags and 13L != 0L) {
            if (viewModel != null) {
                claimingText = viewModel.claimingText
            }
            // Registration slot 0 moves the observer to the current claimingText, or drops it when
            // there is none; later changes arrive in onFieldChange with local flag 0.
            updateRegistration(0, claimingText)
            if (claimingText != null) {
                javaLangStringViewModelClaimingText = claimingText.get()
            }
        }
        // A null view model or null field leaves the value null, and that null is still passed to
        // setText.
        if (dirtyFlags and 13L != 0L) {
            TextViewBindingAdapter.setText(this.amountText, javaLangStringViewModelClaimingText)
        }
        // Bit 8 is set only by invalidateAll, so the listener is attached on a full rebind and not
        // on later partial ones.
        if (dirtyFlags and 8L != 0L) {
            this.titleText.setOnClickListener(this.clickListener)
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
            this.mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Only local flag 0, the claimingText field, is tracked; returning true tells the binding that
     * a rebind is due.
     */
    override fun onFieldChange(viewModelLocalflag: Int, viewModel: Any?, viewModelFieldId: Int): Boolean {
        return when (viewModelLocalflag) {
            0 -> onChangeViewModelClaimingText(viewModel as ObservableField<String>, viewModelFieldId)
            else -> false
        }
    }

    private fun onChangeViewModelClaimingText(viewModel: ObservableField<String>, fieldId: Int): Boolean {
        // Field id 0 is the whole-value change id; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Ids 3 and 8 are the only variables this layout accepts, and any other id returns false; a
     * value of the wrong type throws ClassCastException at the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            3 -> this.setFragment(variable as WithdrawFormBottomSheetFragment?)
            8 -> this.setViewModel(variable as WithdrawFormViewModel?)
            else -> return false
        }
        return true
    }

    override fun setFragment(fragment: WithdrawFormBottomSheetFragment?) {
        this.fragment = fragment
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2L
        }
        // Observers of this binding hear that variable 3 changed, and requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: WithdrawFormViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        val fragment = this.fragment
        if (fragment != null) {
            // The activity result is set to OK before the request is sent, so it does not depend
            // on the outcome. isLoading is posted rather than set, so this works off the main
            // thread too.
            fragment.requireActivity().setResult(Activity.RESULT_OK)
            fragment.viewModel.isLoading.postValue(true)

            fragment.viewModel.run {
                // The amount sent is the int preference "pref_user_usd_cents", read inside the
                // view model's scope. The reply goes to WithdrawFormSubmitCallback, built on the
                // same view model.
                ApiManager.makeApiCall(
                        api().baseRequest(
                                WithdrawRpcRequest(
                                        WithdrawRpcRequest.Params(prefs().getInt("pref_user_usd_cents")),
                                        "WithdrawRpcRequest"
                                )
                        ),
                        WithdrawFormSubmitCallback(fragment.viewModel)
                )
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray?

        init {
            // Each view id maps to its slot. Numbers start at 3 because slots 0 to 2 are the root,
            // the amount text and the title, which are found by tag.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds!!.put(R.id.loadingView, 3)
            sViewsWithIds!!.put(R.id.nestedScrollView, 4)
            sViewsWithIds!!.put(R.id.fullName, 5)
            sViewsWithIds!!.put(R.id.street, 6)
            sViewsWithIds!!.put(R.id.city, 7)
            sViewsWithIds!!.put(R.id.zipCode, 8)
            sViewsWithIds!!.put(R.id.country, 9)
            sViewsWithIds!!.put(R.id.paypal, 10)
            sViewsWithIds!!.put(R.id.checkButton, 11)
            sViewsWithIds!!.put(R.id.checked, 12)
            sViewsWithIds!!.put(R.id.actionBarLayout, 13)
            sViewsWithIds!!.put(R.id.back, 14)
            sViewsWithIds!!.put(R.id.titleTextWrapper, 15)
            sViewsWithIds!!.put(R.id.btnProcess, 16)
            sViewsWithIds!!.put(R.id.progressLoader, 17)
        }
    }
}
