package com.galvibex.android.app.viewModel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.feature.withdraw.client.WithdrawRpcRequest
import com.galvibex.android.app.R
import com.galvibex.android.app.model.PayPalUserInfo
import com.galvibex.android.app.utility.Utility
import javax.inject.Inject

class WithdrawFormViewModel @Inject constructor() : BaseViewModel() {
    /**
     * Set by WithdrawFormLoadDataCallback; stays null while no last-withdraw result has arrived.
     */
    var paypalUserInfo: PayPalUserInfo? = null

    val claimingText = ObservableField<String>()
    val finished = MutableLiveData<Boolean>()
    val accountError = MutableLiveData<Boolean>()

    /** The form's fields as the sheet posts them before submit. */
    val street = MutableLiveData<String>()
    val fullName = MutableLiveData<String>()
    val city = MutableLiveData<String>()
    val zipCode = MutableLiveData<String>()
    val country = MutableLiveData<String>()
    val paypal = MutableLiveData<String>()

    /**
     * Orders the withdrawal of the user's cash (pref_user_usd_cents) to the linked PayPal account;
     * WithdrawFormSubmitCallback ends the loading and reports finished or the error.
     */
    fun submit() {
        isLoading.postValue(true)
        ApiManager.makeApiCall(
            api().baseRequest(
                WithdrawRpcRequest(WithdrawRpcRequest.Params(prefs.getInt("pref_user_usd_cents")), "WithdrawRpcRequest")
            ),
            WithdrawFormSubmitCallback(this)
        )
    }

    init {
        // Formats the cent balance from pref_user_usd_cents once, at creation; it is not refreshed
        // later.
        claimingText.set(AppController.appContext.getString(R.string.text_claiming_x, Utility.formatUsdCents(prefs.getInt("pref_user_usd_cents"), true)))

        // Starts false; the load and submit callbacks set it to true.
        finished.postValue(false)
    }
}
