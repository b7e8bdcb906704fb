/*
 * Runs a withdrawal screen as a state machine: the screen observes one WithdrawStep in state, and
 * one-off actions such as messages, the sign-up sheet and tutorials go out through events.
 * loadWithdrawData sends a batch of a transactions request and a PayPal info request, then caches
 * the balance, ban flag, history and PayPal details in private fields. publishBalance turns those
 * fields into a Balance step. Picking PayPal goes through handlePayPal, which chooses between a
 * connect page, a minimum-amount tooltip, a high-amount confirmation and the address form. The
 * form is edited, checked and submitted here, and a successful submit reloads the data.
 */
package com.galvibex.android.feature.withdraw.ui

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.model.CurrencyBalance
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.getTokenCentsInt
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.feature.withdraw.client.GetLastTransactionsRpcRequest
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.feature.withdraw.client.ConnectPayPalRpcRequest
import com.galvibex.android.feature.withdraw.client.ConnectPayPalRpcResponse
import com.galvibex.android.feature.withdraw.client.GetLastTransactionsRpcResponse
import com.galvibex.android.feature.withdraw.client.LastWithdrawInfoRpcRequest
import com.galvibex.android.feature.withdraw.client.LastWithdrawInfoRpcResponse
import com.galvibex.android.feature.withdraw.client.WithdrawRpcRequest
import com.galvibex.android.feature.withdraw.model.LastWithdrawal
import com.galvibex.android.feature.withdraw.model.PayPalUserInfo
import com.galvibex.android.feature.withdraw.model.PaymentMethod
import com.galvibex.android.feature.withdraw.state.WithdrawFormState
import com.galvibex.android.feature.withdraw.state.WithdrawStep
import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class WithdrawViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val batchApiService: BatchApiService,
    private val preferences: SharedPreferences
) : ViewModel() {

    /**
     * The screen starts in Loading until loadWithdrawData or another action publishes a step.
     */
    private val _state = MutableStateFlow<WithdrawStep>(WithdrawStep.Loading)
    val state: StateFlow<WithdrawStep> = _state.asStateFlow()

    /**
     * Emissions from viewModelScope are lost when nobody collects, since there is no replay; with
     * collectors, up to four events wait in the buffer before emit suspends.
     */
    private val _events = MutableSharedFlow<WithdrawEvent>(extraBufferCapacity = 4)
    val events: SharedFlow<WithdrawEvent> = _events.asSharedFlow()

    /**
     * Batch responses arrive untyped, so each one is turned into a JSON tree and parsed again into
     * its typed reply class.
     */
    private val gson = Gson()
    private val disposables = CompositeDisposable()

    /**
     * The remote value is in dollars and is converted to cents; the default 10 becomes 1000.
     */
    private val minWithdrawalCents: Int = RemoteConfig.getIntValue(
        RemoteConfig.KEY_WALLET_MIN_WITHDRAWAL_LIMIT, DEFAULT_MIN_WITHDRAWAL_DOLLARS
    ) * 100

    /**
     * This key is already in cents, so it is not multiplied; the default threshold is 9,999,999
     * cents.
     */
    private val highAmountCents: Int = RemoteConfig.getIntValue(
        "high_Tax_Amount_Cents", DEFAULT_HIGH_TAX_AMOUNT_CENTS
    )

    /**
     * At level 1 or higher the local payment buttons show, and at level 2 or higher the UPI button
     * also shows.
     */
    val localPaymentLevel: Int = RemoteConfig.getIntValue(
        "app_withdrawal_local_payment", DEFAULT_LOCAL_PAYMENT
    )

    /**
     * Starts from the cached cents so that guests and offline users see a balance; one cent is
     * 10,000 micro units, so 250 cents becomes 2,500,000.
     */
    private var balance = VirtualToken(
        currency = Token(
            id = 0,
            name = "Money",
            ticker = Token.MONEY_TICKER,
            image = CurrencyBalance.imageProvider(Token.MONEY_TICKER) ?: ""
        ),
        amountMicroToken = preferences.getInt("pref_user_usd_cents", 0) * 10_000L
    )
    /**
     * These fields cache the last server data and are read by publishBalance and handlePayPal.
     */
    private var transactions = emptyList<LastWithdrawal>()
    private var paypalConnected = false
    private var payPalUserInfo: PayPalUserInfo? = null
    private var payPalAuthUrl: String? = null
    private var banned = preferences.getBoolean("pref_user_is_banned", false)

    /**
     * Guests skip the network and get a Balance step built from cached values at once.
     */
    fun loadWithdrawData() {
        if (Profile.loggedInUser?.isAnonymous == true) {
            publishBalance(false)
            return
        }
        _state.value = WithdrawStep.Loading
        val requests = ArrayList<BaseJsonRpcRequest>()
        requests.add(
            GetLastTransactionsRpcRequest(
                GetLastTransactionsRpcRequest.Params(Pagination(LIMIT, 0)),
                "GetLastTransactionsRpcRequest"
            )
        )
        // The replies are read by position, so this request must stay second, at index 1.
        requests.add(LastWithdrawInfoRpcRequest())
        // Work runs on the io scheduler and results arrive on the main thread, where the state is
        // set; a failed request also ends in publishBalance, so Loading never stays.
        val disposable = batchApiService.batchDifferentRequest(requests)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                try {
                    (gson.toJsonTree(response[0]) as? JsonObject)?.let { obj ->
                        val reply = gson.fromJson(obj, GetLastTransactionsRpcResponse::class.java)
                        // The user block riding on the reply carries the server's balance and ban.
                        reply.user?.let { user ->
                            user.money?.let { balance = it }
                            // The ban flag is replaced only when the reply carries a user block.
                            banned = user.isBanned
                        }
                        // A reply with no result clears the history to an empty list.
                        transactions = reply.result?.withdrawals ?: emptyList()
                    }
                    (gson.toJsonTree(response[1]) as? JsonObject)?.let { obj ->
                        gson.fromJson(obj, LastWithdrawInfoRpcResponse::class.java).result?.let { info ->
                            paypalConnected = info.paypalAccountConnected
                            payPalUserInfo = info.paypalUserDetail
                            payPalAuthUrl = info.paypalAccountButtonLink
                        }
                    }
                } catch (e: Exception) {
                    // Keep the previous data when the response can't be parsed.
                }
                // Runs even after a parse failure, so the screen leaves Loading with whatever data
                // is cached.
                publishBalance(false)
            }, { _ -> publishBalance(false) })
        disposables.add(disposable)
    }

    private fun publishBalance(isHighLevel: Boolean) {
        // The cash balance comes from the server or the cache, and usdBalanceCents below is always
        // read from preferences.
        val tokenCentsInt = balance.getTokenCentsInt()
        val userToken = PrefsUtils.cachedToken2
        // The USD conversion shows only when the cached token has a ticker that is neither the
        // balance ticker nor "USD".
        val hasToken = userToken?.ticker != null &&
                userToken.ticker != balance.currency?.ticker &&
                userToken.ticker != "USD"

        val reachSToWithdraw = if (isHighLevel) {
            // The minimum is formatted twice and joined as "A (≈B)" inside the tooltip string.
            val centsToDollarString = Utility.formatUsdCents(minWithdrawalCents, true)
            val centsToDollarInt = Utility.formatUsdCents(minWithdrawalCents, false)
            context.getString(
                R.string.text_reach_s_to_withdraw,
                "$centsToDollarString (≈$centsToDollarInt)"
            )
        } else {
            null
        }

        _state.value = WithdrawStep.Balance(
            cash = balance,
            usdBalanceCents = readUsdCents(preferences),
            showUsdConversion = hasToken,
            paypalConnected = paypalConnected,
            paypalAccountName = payPalUserInfo?.accountName,
            banned = banned,
            history = transactions,
            showTooltip = isHighLevel,
            tooltipText = reachSToWithdraw,
            showLocalPaymentButtons = localPaymentLevel >= 1,
            showUpiButton = localPaymentLevel >= 2
        )
    }

    /**
     * UPI and PAYTM lead only to an unavailable step, and from there
     * onWithdrawWithPayPalFromUnavailable can go on with PayPal.
     */
    fun selectPaymentMethod(method: PaymentMethod) {
        when (method) {
            PaymentMethod.PAYPAL -> handlePayPal()
            PaymentMethod.UPI, PaymentMethod.PAYTM ->
                _state.value = WithdrawStep.PaymentMethodUnavailable(method)
        }
    }

    /**
     * The order of the checks matters. A disabled account wins over the amount checks. With a
     * minimum of 1000 cents, a balance of 500 shows the tooltip, and a balance of 1500 with the
     * default high threshold opens the form.
     */
    private fun handlePayPal() {
        val userInfo: PayPalUserInfo? = payPalUserInfo
        if (userInfo != null) {
            when {
                !userInfo.withdrawEnabled -> {
                    _state.value = WithdrawStep.UnsupportedCountry
                }
                // An amount below the minimum shows the balance with the minimum-amount tooltip.
                balance.getTokenCentsInt() < minWithdrawalCents -> {
                    publishBalance(true)
                }
                balance.getTokenCentsInt() >= highAmountCents -> {
                    _state.value = WithdrawStep.HighAmountConfirm
                }
                else -> {
                    _state.value = WithdrawStep.Form(
                        WithdrawFormState.fromPayPalUserInfo(userInfo)
                    )
                }
            }
        } else {
            // With no linked account, a connect page needs both the auth URL and its redirect_uri
            // query parameter; if either one is missing, the Error step is shown.
            val authUrl = payPalAuthUrl
            if (authUrl.isNullOrEmpty()) {
                _state.value = WithdrawStep.Error("PayPal not available")
                return
            }
            val redirectUrl = Uri.parse(authUrl).getQueryParameter("redirect_uri")
            if (redirectUrl.isNullOrEmpty()) {
                _state.value = WithdrawStep.Error("PayPal not available")
                return
            }
            _state.value = WithdrawStep.PayPalConnect(authUrl, redirectUrl)
        }
    }

    /**
     * Works on any object by writing it to JSON and reading "id" as a string; any exception,
     * including one from null data or data that is not an object, returns null.
     */
    fun extractId(data: Any?): String? {
        try {
            val json = gson.toJson(data)
            val jsonObject = gson.fromJson(json, JsonObject::class.java)
            return jsonObject.get("id")?.asString
        } catch (e: Exception) {
        }
        return null
    }

    /** Guests are sent to register first; a registered user picks a payment method. */
    fun onWithdrawClick() {
        // emit suspends, so it runs in a coroutine; the state stays unchanged for guests.
        if (Profile.loggedInUser?.isAnonymous == true) {
            viewModelScope.launch {
                _events.emit(WithdrawEvent.ShowSignUpSheet)
            }
        } else {
            _state.value = WithdrawStep.PaymentMethodPick
        }
    }

    fun onPaymentMethodSelected(method: PaymentMethod) = selectPaymentMethod(method)

    fun onWithdrawWithPayPalFromUnavailable() = handlePayPal()

    /**
     * Does nothing unless the current step is Balance.
     */
    fun onTooltipDismissed() {
        (_state.value as? WithdrawStep.Balance)?.let { _state.value = it.copy(showTooltip = false) }
    }

    /** Closes the step on top and shows the balance again. */
    fun dismissCurrentDialog() = publishBalance(false)

    /**
     * Reached after the HighAmountConfirm step and skips the amount checks of handlePayPal.
     */
    fun onHighAmountContinue() {
        _state.value = WithdrawStep.Form(WithdrawFormState.fromPayPalUserInfo(payPalUserInfo))
    }

    /** The amount a withdrawal asks for: the whole cash balance, in cents. */
    val withdrawCents: Int
        get() = balance.getTokenCentsInt()

    /**
     * PayPal sent the user back with an authorization code: links the account and reads the
     * linked details in the same batch, then goes on with the PayPal withdrawal.
     */
    fun onPayPalCodeReceived(code: String) {
        // The batch holds the connect request at index 0 and the info request at index 1, and the
        // replies are read by those positions.
        _state.value = WithdrawStep.Loading
        val requests = ArrayList<BaseJsonRpcRequest>()
        requests.add(ConnectPayPalRpcRequest(ConnectPayPalRpcRequest.Params(code), "ConnectPayPalRpcRequest"))
        requests.add(LastWithdrawInfoRpcRequest())
        disposables.add(batchApiService.batchDifferentRequest(requests)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val connected = gson.fromJson(gson.toJsonTree(response[0]), ConnectPayPalRpcResponse::class.java)
                // The PayPal details are refreshed before the connect result is checked, so
                // handlePayPal sees the newly linked account.
                gson.fromJson(gson.toJsonTree(response[1]), LastWithdrawInfoRpcResponse::class.java).result?.let { info ->
                    paypalConnected = info.paypalAccountConnected
                    payPalUserInfo = info.paypalUserDetail
                    payPalAuthUrl = info.paypalAccountButtonLink
                }
                // A connect reply with no result counts as failure: the screen returns to the
                // balance with an error message.
                if (connected.result == null) {
                    publishBalance(false)
                    emitMessage(context.getString(R.string.text_connect_paypal_error))
                } else {
                    handlePayPal()
                }
            }, { publishBalance(false) }))
    }

    /**
     * A form edit arrives as the field's key followed by its new text ("city" + "Lisbon").
     */
    fun onFormFieldChanged(change: String) {
        // Edits are ignored unless the form is showing.
        val form = (_state.value as? WithdrawStep.Form)?.formState ?: return
        // No key is a prefix of another, so only one can match; "zipCode1000-001" gives the key
        // zipCode and the value "1000-001", and text with no known key makes first throw.
        val key = FORM_KEYS.first { change.startsWith(it) }
        val value = change.substring(key.length)
        // Editing a field also clears that field's error flag.
        _state.value = WithdrawStep.Form(
            when (key) {
                "fullName" -> form.copy(fullName = value, fullNameError = false)
                "street" -> form.copy(street = value, streetError = false)
                "city" -> form.copy(city = value, cityError = false)
                "zipCode" -> form.copy(zipCode = value, zipCodeError = false)
                "country" -> form.copy(country = value, countryError = false)
                else -> form.copy(paypalEmail = value, paypalEmailError = false)
            }
        )
    }

    /**
     * Flips the confirmation checkbox; it is ignored unless the form is showing.
     */
    fun onFormCheckToggle() {
        val form = (_state.value as? WithdrawStep.Form)?.formState ?: return
        _state.value = WithdrawStep.Form(form.copy(confirmed = !form.confirmed))
    }

    /**
     * Checks the form (no empty field, a zip code of digits, an e-mail address) and sends the
     * withdrawal of the whole balance. The server refuses what the balance does not cover.
     */
    fun onFormSubmit() {
        val form = (_state.value as? WithdrawStep.Form)?.formState ?: return
        // The zip code may hold only digits, spaces and hyphens, so "1000-001" passes and "AB1"
        // fails; the e-mail is matched against Android's EMAIL_ADDRESS pattern.
        val checked = form.copy(
            fullNameError = form.fullName.isBlank(),
            streetError = form.street.isBlank(),
            cityError = form.city.isBlank(),
            zipCodeError = form.zipCode.isBlank() || !form.zipCode.all { it.isDigit() || it == ' ' || it == '-' },
            countryError = form.country.isBlank(),
            paypalEmailError = !android.util.Patterns.EMAIL_ADDRESS.matcher(form.paypalEmail).matches()
        )
        // When any field fails, the form is shown again with its error flags and no request is
        // sent.
        if (checked.fullNameError || checked.streetError || checked.cityError || checked.zipCodeError ||
            checked.countryError || checked.paypalEmailError
        ) {
            _state.value = WithdrawStep.Form(checked)
            return
        }
        _state.value = WithdrawStep.Submitting
        val requests = ArrayList<BaseJsonRpcRequest>()
        // The amount is always the whole current balance in cents.
        requests.add(WithdrawRpcRequest(WithdrawRpcRequest.Params(withdrawCents), "WithdrawRpcRequest"))
        disposables.add(batchApiService.batchDifferentRequest(requests)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val reply = gson.fromJson(gson.toJsonTree(response[0]), BaseJsonRpcResponse::class.java)
                if (reply.hasError()) {
                    // Server error codes mapped to user messages, as the withdraw form does.
                    val text = when (reply.errorCode) {
                        // Only these error codes get their own messages, and any other error shows
                        // the network message.
                        1035 -> R.string.msg_error_withdraw_1
                        1061 -> R.string.msg_error_withdraw_2
                        -32602 -> R.string.msg_error_withdraw_4
                        else -> R.string.msg_network_error
                    }
                    _state.value = WithdrawStep.Error(context.getString(text))
                } else {
                    // loadWithdrawData then replaces Submitted with Loading and later Balance, and
                    // the order-placed message goes out as an event.
                    _state.value = WithdrawStep.Submitted
                    emitMessage(context.getString(R.string.text_withdraw_order_placed))
                    loadWithdrawData()
                }
            }, { _state.value = WithdrawStep.Error(context.getString(R.string.msg_network_error)) }))
    }

    /**
     * This and the following request methods only emit one-off navigation events that the screen
     * handles.
     */
    fun requestBannedSupportLink() {
        viewModelScope.launch {
            _events.emit(WithdrawEvent.OpenBannedSupportLink)
        }
    }

    fun requestHowToWithdrawTutorial() {
        viewModelScope.launch {
            _events.emit(WithdrawEvent.ShowHowToWithdrawTutorial)
        }
    }

    fun requestHowWeMakeCashTutorial() {
        viewModelScope.launch {
            _events.emit(WithdrawEvent.ShowHowWeMakeCashTutorial)
        }
    }

    fun requestHowToWinCashSheet() {
        viewModelScope.launch {
            _events.emit(WithdrawEvent.ShowHowToWinCashSheet)
        }
    }

    /**
     * Public so that other callers can show a message through the same event stream.
     */
    fun emitMessage(message: String) {
        viewModelScope.launch {
            _events.emit(WithdrawEvent.ShowMessage(message))
        }
    }

    override fun onCleared() {
        // Disposing cancels pending batch calls, so their callbacks cannot set state after the
        // model is cleared.
        disposables.dispose()
        super.onCleared()
    }

    private companion object {
        /**
         * The transactions page size, always requested from offset 0.
         */
        const val LIMIT = 10
        const val DEFAULT_MIN_WITHDRAWAL_DOLLARS = 10
        const val DEFAULT_HIGH_TAX_AMOUNT_CENTS = 9999999
        const val DEFAULT_LOCAL_PAYMENT = 0
        /**
         * The keys that onFormFieldChanged looks for as prefixes of each change string.
         */
        val FORM_KEYS = listOf("fullName", "street", "city", "zipCode", "country", "paypalEmail")
    }
}
