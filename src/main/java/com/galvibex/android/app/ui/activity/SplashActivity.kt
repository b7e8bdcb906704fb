/*
 * Runs the launch screen: it fetches a short trending-games list, waits for remote config, and
 * then reveals the sign-in choices (guest or Google). On create it also records dynamic-link
 * campaigns, reports the install referrer until the server accepts it, registers the push token,
 * and goes straight home when both JWT tokens are already stored. Both sign-in paths reach
 * attemptLogin, which waits briefly for referral flags and then sends a batched login request.
 * That request stores tokens and the profile and ends in navigateToHome, which opens HomeActivity
 * and finishes this screen three seconds later. The games list and isNewRegistration are shared
 * between the onCreate fetch, the login callback and RegistrationMissionsCallback.
 */
package com.galvibex.android.app.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.lifecycle.lifecycleScope

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.appsflyer.AppsFlyerLib
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.AvatarGetRpcRequest
import com.galvibex.android.app.client.rpc.request.GetGamesRpcRequest
import com.galvibex.android.app.client.rpc.request.JsonRpcRequest
import com.galvibex.android.core.network.rpc.request.LoginUsingGoogleRpcRequest
import com.galvibex.android.core.network.rpc.request.RegisterAnonymousUserRpcRequest
import com.galvibex.android.app.client.rpc.request.TrackAppInstallationRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.app.client.rpc.response.GetGamesRpcResponse
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.RegistrationMetadata
import com.galvibex.android.app.service.DataVerificationIntentService
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.galvibex.android.core.utils.AppsFlyerUtils
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.saveReferral
import com.galvibex.android.app.view.LoadingView
import com.galvibex.android.app.view.button.ButtonBackgroundView
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.messaging.FirebaseMessaging
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.models.LogLevel

import io.reactivex.disposables.Disposable

import java.io.IOException
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class SplashActivity : NetworkActivity() {
    private var googleLoginButton: CardView? = null
    private var btnGoogleBackground: ButtonBackgroundView? = null
    /**
     * Chosen once, in the login callback, and only while it is still null; it stays null when
     * neither games list has entries.
     */
    private var selectedGame: NewGame? = null
    /**
     * Filled by the trending fetch in onCreate; takeGames and the login callback both read it.
     */
    private var games = arrayListOf<NewGame>()
    private var splashType: SplashType = SplashType.A
    /**
     * Starts true and is overwritten from the login response. navigateToHome receives it from the
     * login callback and from RegistrationMissionsCallback.
     */
    var isNewRegistration = true

    /**
     * Each mutable flow is exposed through asStateFlow as a read-only StateFlow, so observers can
     * collect it but cannot assign values.
     */
    private val _gamesFlow = MutableStateFlow<ArrayList<NewGame>>(arrayListOf())
    val gamesFlow = _gamesFlow.asStateFlow()

    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow = _loadingFlow.asStateFlow()

    override fun getLayoutResId() = R.layout.activity_splash

    /**
     * The suppression covers the Settings.Secure.ANDROID_ID read further down.
     */
    @SuppressLint("HardwareIds")
    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        // dataCheckEnabled is false only while super.onCreate runs, so NetworkActivity's own
        // onCreate sees false and later reads see true.
        dataCheckEnabled = false
        super.onCreate(savedInstanceState)
        dataCheckEnabled = true
        googleLoginButton = findViewById(R.id.btn_google_login)
        btnGoogleBackground = findViewById(R.id.btn_google_background)

        // The !! inside the argument cannot throw, because the argument is evaluated only when the
        // safe call finds googleLoginButton non-null.
        googleLoginButton?.setOnTouchListener(
            PressEffectListener(
                googleLoginButton!!,
                PressEffectListener.Type.BUTTON
            )
        )
        btnGoogleBackground?.setData(ButtonView.Type.WHITE, ButtonView.Size.DEFAULT, ButtonView.State.DEFAULT)
        googleLoginButton?.setOnClickListener { _ -> setGoogle() }
        findViewById<LoadingView>(R.id.loadingView)!!.setOnClickListener {
            // Swallows clicks while loading
        }

        findViewById<TextView>(R.id.termsOfUse)!!.setOnClickListener {
            val intent =
                Intent(this, WebActivity::class.java).apply {
                    putExtra(WebActivity.EXTRA_TYPE, WebFragment.Type.TERMS_OF_USE)
                }
            startActivity(intent)
        }

        findViewById<ButtonView>(R.id.btn_play_as_guest)!!.setOnClickListener {
            attemptLogin()
        }
        // The sign-in choices stay hidden until showStyle runs, either after remote config arrives
        // or when the games fetch fails.
        findViewById<LinearLayout>(R.id.layout_bottom)!!.visibility = View.GONE
        // A batch holding one trending-games request; its result fills the games field.
        val requests = arrayListOf<JsonRpcRequest>()
        requests.add(
            GetGamesRpcRequest(
                Pagination(5, 0), null, GetGamesRpcRequest.TRENDING, null, true,
            ),
        )
        ApiManager.makeApiCall(
            apiService.batchDifferentRequest(requests),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                // A failed fetch still reveals the sign-in choices, so the user is never left
                // without buttons.
                override fun onError(t: Throwable) {
                    showStyle()
                }

                // Only an entry whose id matches GetGamesRpcRequest.REQUEST_ID starts the
                // remote-config fetch and the later showStyle call. A reply with no such entry
                // leaves the bottom layout hidden.
                override fun onNext(response: ArrayList<Any>) {

                    for (rpResponse: Any? in response) {
                        if (ApiHelper.getResponseId(rpResponse) == GetGamesRpcRequest.REQUEST_ID) {
                            val response = ApiHelper.getResponse(rpResponse, GetGamesRpcResponse::class.java)
                            // A missing result or games list becomes an empty list, and
                            // attemptLogin then requests games again.
                            games = response.result?.games ?: arrayListOf()
                            RemoteConfig.fetch { initTypeExperiment() }
                        }
                    }
                }
            },
        )

        // Session recording starts only when the remote-config value is above 0 and the project-id
        // resource is non-empty. The user id is an empty string when nobody is logged in yet.
        if (RemoteConfig.getIntValue("app_clarity_enabled", 0) > 0) {
            val projectId: String = getString(R.string.microsoft_clarity)
            if (!TextUtils.isEmpty(projectId)) {
                val config = ClarityConfig(projectId, Profile.loggedInUser?.id?.toString() ?: "", LogLevel.None)
                Clarity.initialize(applicationContext, config)
            }
        }

        // This fetch has no callback and runs alongside the one started from the games reply.
        RemoteConfig.fetch()

        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                try {
                    // Get deep link from result (may be null if no link is found)
                    var deepLink: Uri? = null
                    // A campaign id is stored only when screen-kind equals campaign and
                    // campaign-id is present. attemptLogin later reads it back as the campaign
                    // argument of RegistrationMetadata.
                    if (pendingDynamicLinkData != null) {
                        deepLink = pendingDynamicLinkData.link
                        val paramQueryString = deepLink?.getQueryParameter("screen-kind")
                        if (paramQueryString != null && paramQueryString == "campaign") {
                            val campaignId = deepLink?.getQueryParameter("campaign-id")
                            if (campaignId != null) {
                                PrefsUtils.setString("campaign", campaignId)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            .addOnFailureListener(
                this,
            ) { e -> Timber.d(e) }

        // The default locale's language is upper-cased, so "de" becomes "DE"; an empty language
        // code falls back to "EN".
        FirebaseCrashlytics.getInstance().setCustomKey("language", if (!TextUtils.isEmpty(Locale.getDefault().language)) Locale.getDefault().language.uppercase(Locale.getDefault()) else "EN")

        // The referrer is checked on every launch until trackReferrer's success writes
        // pref_app_first_login, so a failed upload is retried on the next start.
        if (!prefsHelper().preferences.contains("pref_app_first_login")) {
            installReferrerClient = InstallReferrerClient.newBuilder(this).build()
            try {
                installReferrerClient!!.startConnection(
                    object : InstallReferrerStateListener {
                        override fun onInstallReferrerSetupFinished(responseCode: Int) {
                            when (responseCode) {
                                InstallReferrerClient.InstallReferrerResponse.OK -> {
                                    // Connection established.
                                    try {
                                        referrerDetails = installReferrerClient!!.installReferrer
                                        // A timestamp of 0 means no install-begin time was given,
                                        // and nothing is sent.
                                        if (referrerDetails!!.installBeginTimestampSeconds > 0) {
                                            // getAdvertisingIdInfo blocks and must not run on the
                                            // main thread, so the lookup and the upload run on the
                                            // AsyncTask executor.
                                            AsyncTask.execute {
                                                try {
                                                    val advertisingId =
                                                        AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                                                    trackReferrer(advertisingId.id!!, referrerDetails!!)
                                                } catch (e: IOException) {
                                                } catch (e: GooglePlayServicesRepairableException) {
                                                } catch (e: GooglePlayServicesNotAvailableException) {
                                                }
                                            }
                                        }
                                        // The connection can close right away, because the
                                        // background task reads the details already copied into
                                        // the referrerDetails field.
                                        installReferrerClient!!.endConnection()
                                    } catch (e: RemoteException) {
                                        e.printStackTrace()
                                        installReferrerClient!!.endConnection()
                                    }
                                }

                                // Every response code, including unknown ones, ends the
                                // connection.
                                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                                    // API not available on the current Play Store app.
                                    installReferrerClient!!.endConnection()

                                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE ->
                                    // Connection couldn't be established.
                                    installReferrerClient!!.endConnection()

                                else -> {
                                    installReferrerClient!!.endConnection()
                                }
                            }
                        }

                        override fun onInstallReferrerServiceDisconnected() {
                        }
                    },
                )
            } catch (e: RuntimeException) {
                // startConnection can throw at runtime; the error is only logged and onCreate
                // carries on.
                Log.e(InstallReferrerClient::class.java.toString(), e.message ?: e.toString())
            }
        }
        Log.d("TIMER HOME FINISHED:", (SystemClock.elapsedRealtime() / 1000).toString())

        // This tracking call fires on every launch for a user whose level is 5 or higher, not only
        // once.
        Profile.loggedInUser?.let {
            if (it.level >= 5) {
                AppsFlyerUtils.trackUserReachLevelFive(AppController.getAppContext())
            }
        }

        // The launch counter goes up by one on each onCreate.
        val counter = PrefsUtils.getInt2("pref_app_start_counter")
        prefsHelper().setInt(counter + 1, "pref_app_start_counter")

        if (Utility.isDataVerificationDue()) {
            DataVerificationIntentService.startService(AppController.getAppContext())
        }

        // ANDROID_ID is sent as the serial number with the push-token upload.
        val serialNumber = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // Try to register application on the server
        if (!PrefsUtils.getBoolean2("pref_new_endpoint", false)) {
            val context = AppController.getAppContext()
            val baseRequestHandler = apiService
            val helper = prefsHelper()
            // Empty strings are treated like missing values, so later checks only have to test for
            // null or empty.
            var appUUID = UnchangingPrefsUtils.unchangingPrefs().getString("key_app_uuid", null)
            if (TextUtils.isEmpty(appUUID)) {
                appUUID = null
            }
            var pushToken = UnchangingPrefsUtils.unchangingPrefs().getString("key_push_token", null)
            if (TextUtils.isEmpty(pushToken)) {
                pushToken = null
            }
            // The UUID is resolved in order: the unchanging store, then pref_install_uuid, then a
            // new random UUID. Whichever is found is copied into the unchanging store under
            // key_app_uuid.
            if (TextUtils.isEmpty(appUUID)) {
                appUUID = helper.getString("pref_install_uuid")
                if (TextUtils.isEmpty(appUUID)) {
                    appUUID = UUID.randomUUID().toString()
                    helper.setString("pref_install_uuid", appUUID)
                }
                UnchangingPrefsUtils.unchangingPrefs().edit().putString(
                    "key_app_uuid",
                    appUUID,
                ).apply()
            }
            val pushTokenUploaded =
                UnchangingPrefsUtils.unchangingPrefs().getBoolean("key_push_token_uploaded", false)
            // With no cached token, a new one is fetched from Firebase and uploaded whatever
            // key_push_token_uploaded says. A cached token is uploaded only while that flag is
            // false.
            if (TextUtils.isEmpty(pushToken)) {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Utility.uploadPushToken(context, baseRequestHandler, task.result, serialNumber)
                    }
                }
            } else if (!pushTokenUploaded) {
                Utility.uploadPushToken(context, baseRequestHandler, pushToken, serialNumber)
            }
        }

        // Both tokens must be non-empty to skip sign-in. The jump uses registration false, no game
        // and no rewards, and the rest of onCreate still runs afterwards.
        if (!TextUtils.isEmpty(prefsHelper().getString("pref_jwt_auth_token")) && !TextUtils.isEmpty(prefsHelper().getString("pref_jwt_refresh_auth_token"))) {
            navigateToHome(false, null, false)
        }

        val bundle = Bundle()
        // session_start is logged with an empty bundle on every onCreate.
        FirebaseAnalyticsUtils.logEvent(this, "session_start", bundle)
    }

    /**
     * Called only after the RemoteConfig.fetch that follows a successful games reply.
     */
    private fun initTypeExperiment() {
        showStyle()
    }

    private fun showStyle() {
        // The sign-in choices, hidden while the splash loads, show once the games and the
        // experiment's config are in.
        findViewById<LinearLayout>(R.id.layout_bottom)!!.visibility = View.VISIBLE
    }

    /**
     * Returns the first min(count, games.size) entries in order; for example, count 3 with 5 games
     * gives 3, and count 7 with 5 games gives 5. A count of 0 or less gives an empty list.
     */
    fun takeGames(count: Int): ArrayList<NewGame> {
        val list = arrayListOf<NewGame>()
        for (i in 0 until count) {
            if (i < games.size) {
                list.add(games[i])
            }
        }
        return list
    }

    private var installReferrerClient: InstallReferrerClient? = null
    /**
     * Kept as a field so the background task started in the referrer callback can read it after
     * the connection has closed.
     */
    private var referrerDetails: ReferrerDetails? = null

    // Requests a Google ID token through Credential Manager and logs in with it
    private fun setGoogle() {
        val credentialManager = CredentialManager.create(this)
        // With the authorized-accounts filter off, every Google account on the device is offered,
        // not only ones that signed in before. The server client id sets the audience of the
        // returned ID token.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(getString(R.string.default_web_client_id))
            .build()
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()
        // The coroutine is tied to the activity's lifecycle. A cancelled or failed getCredential
        // is only printed, so the screen stays as it was.
        lifecycleScope.launch {
            try {
                val result = credentialManager.getCredential(this@SplashActivity, request)
                handleSignIn(result)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun handleSignIn(result: GetCredentialResponse) {
        val credential = result.credential
        // Only a CustomCredential of the Google ID token type leads to login; any other credential
        // is ignored without feedback.
        if (credential is CustomCredential &&
            credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        ) {
            val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
            try {
                attemptLogin(token = googleIdTokenCredential.idToken)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called after login, from the stored-token shortcut in onCreate, and by
     * RegistrationMissionsCallback. User ids go to AppsFlyer and Firebase only when a profile is
     * loaded.
     */
    fun navigateToHome(
        registration: Boolean,
        game: NewGame?,
        hasInGameRewards: Boolean,
    ) {
        val user = Profile.loggedInUser
        if (user != null) {
            val appsFlyer: AppsFlyerLib = AppsFlyerLib.getInstance()
            appsFlyer.setCustomerUserId(user.id.toString())
            AppsFlyerLib.getInstance().start(this)

            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            firebaseAnalytics.setUserId(user.id.toString())
        }

        // A sign-up event is recorded only for new registrations, and always as anonymous.
        if (registration) {
            AppsFlyerUtils.trackSignUpComplete(this, AppsFlyerUtils.SIGN_UP_ANONYMOUS)
        }
        HomeActivity.navigateTo(this, registration, game, hasInGameRewards)
        // HomeActivity is started at once, but this activity finishes only after 3000 ms.
        Handler().postDelayed({
            finish()
        }, 3000L)
    }

    /**
     * attempt counts the 500 ms waits for the referral flags. Login proceeds once both flags are
     * set or at attempt 3, so the longest wait is about 1.5 s; the token is carried through each
     * retry.
     */
    private fun attemptLogin(
        attempt: Int = 0,
        token: String? = null,
    ) {
        // Each retry sets the in-progress flag and shows the loading view again; only onError
        // clears them.
        AppController.setIsLoginInProgress(true)
        findViewById<LoadingView>(R.id.loadingView)!!.visibility = View.VISIBLE

        if ((
                UnchangingPrefsUtils.unchangingPrefs().getBoolean(
                    "referral_code_set",
                    false,
                ) && UnchangingPrefsUtils.unchangingPrefs().getBoolean(
                    "referral_code_appsflyer_set",
                    false,
                )
            ) ||
            attempt >= 3
        ) {
            val requests = arrayListOf<JsonRpcRequest>()
            // The referral is marked used before the request is sent, whatever the outcome.
            UnchangingPrefsUtils.unchangingPrefs().edit().putBoolean("referral_code_used", true).apply()
            // The direct referral code wins over the AppsFlyer one. The request carries null only
            // when neither is stored.
            var referralCode = UnchangingPrefsUtils.unchangingPrefs().getString("referral_code", null)
            if (referralCode == null) {
                referralCode = UnchangingPrefsUtils.unchangingPrefs().getString("referral_code_appsflyer", null)
            }
            // The campaign value is the one the dynamic-link listener stored. The metadata may be
            // null, and every field read on it uses a safe call.
            val metadata = RegistrationMetadata.getInstance(PrefsUtils.getString2("media_source", null), PrefsUtils.getString2("campaign", null))
            // A null or empty token means anonymous registration; any other token logs in with
            // Google.
            val loginRequest = if (TextUtils.isEmpty(token)) {
                RegisterAnonymousUserRpcRequest(
                    referralCode, metadata?.utm_source, metadata?.utm_medium, metadata?.utm_campaign,
                )
            } else {
                LoginUsingGoogleRpcRequest(
                    token!!, referralCode, metadata?.utm_source, metadata?.utm_medium, metadata?.utm_campaign,
                )
            }
            requests.add(loginRequest)
            if (!TextUtils.isEmpty("")) {
                requests.add(AvatarGetRpcRequest(""))
            }
            requests.add(AvatarGetRpcRequest(""))

            // Games are requested here only when the onCreate fetch left the field list empty.
            if (games.isEmpty()) {
                requests.add(
                    GetGamesRpcRequest(Pagination(1, 0), null, GetGamesRpcRequest.TRENDING, null, true),
                )
            }

            ApiManager.makeApiCall(
                apiService.batchDifferentRequest(requests),
                object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                    // Clearing the flag and hiding the loading view lets the user press a sign-in
                    // button again.
                    override fun onError(t: Throwable) {
                        AppController.setIsLoginInProgress(false)
                        findViewById<LoadingView>(R.id.loadingView)!!.visibility = View.GONE
                    }

                    override fun onNext(response: ArrayList<Any>) {
                        var games = arrayListOf<NewGame>()
                        for (r: Any? in response) {
                            val requestID = ApiHelper.getResponseId(r)
                            if (requestID == GetGamesRpcRequest.REQUEST_ID) {
                                val response = ApiHelper.getResponse(r, GetGamesRpcResponse::class.java)
                                games = response.result?.games ?: arrayListOf()
                            } else if (requestID == loginRequest.id) {
                                val loginResponse = ApiHelper.getResponse(r, LoginRpcResponse::class.java)
                                // The event is logged for any matching login entry, Google logins
                                // included, before the result is checked.
                                FirebaseAnalyticsUtils.logEvent(this@SplashActivity, "guest_login_completed", Bundle())
                                if (loginResponse.result != null) {
                                    isNewRegistration = loginResponse.result?.user?.about?.isNewRegistration ?: false
                                    UnchangingPrefsUtils.markNewRegistration(loginResponse.result?.user?.about?.isNewRegistration ?: true)
                                    val profile = Profile(loginResponse.result?.user!!)
                                    Profile.loggedInUser = profile
                                    // Posting defers the AppsFlyer login event until after this
                                    // callback returns.
                                    Handler().post {
                                        AppsFlyerUtils.trackUserLoggedIn(
                                            this@SplashActivity,
                                            AppsFlyerUtils.LOGIN_METHOD_GUEST,
                                            loginResponse.result,
                                        )
                                    }
                                    prefsHelper().setInt(profile.level, "pref_user_level")
                                    prefsHelper().setInt(profile.experience, "pref_user_exp")
                                    saveReferral(prefsHelper(), loginResponse.result!!.referral, true)
                                    // Storing both tokens makes the next launch take the shortcut
                                    // in onCreate and skip sign-in.
                                    prefsHelper().setString("pref_jwt_refresh_auth_token", loginResponse.result!!.tokens!!.refresh)
                                    prefsHelper().setString("pref_jwt_auth_token", loginResponse.result!!.tokens!!.authenticate)
                                }
                            }
                        }
                        // A game from the onCreate fetch wins over one returned in this batch.
                        if (selectedGame == null) {
                            if (this@SplashActivity.games.isNotEmpty()) {
                                selectedGame = this@SplashActivity.games[0]
                            } else if (games.isNotEmpty()) {
                                selectedGame = games[0]
                            }
                        }
                        // Navigation runs whenever onNext is reached, with no rewards flag.
                        navigateToHome(isNewRegistration, selectedGame, false)
                    }
                },
            )
        } else {
            // Not ready yet: the next attempt runs in 500 ms with the same token.
            Handler().postDelayed({
                attemptLogin(attempt + 1, token)
            }, 500)
        }
    }

    /**
     * Sends the install referrer with its click and install-begin times, each passed through
     * DateUtils.formatTimestamp.
     */
    private fun trackReferrer(
        advertisingId: String,
        referrerDetails: ReferrerDetails,
    ) {
        val installReferrer = referrerDetails.installReferrer
        val referrerClickTime = DateUtils.formatTimestamp(referrerDetails.referrerClickTimestampSeconds)
        val installBeginTime = DateUtils.formatTimestamp(referrerDetails.installBeginTimestampSeconds)
        val rpcRequest = TrackAppInstallationRpcRequest(advertisingId, installReferrer, referrerClickTime, installBeginTime)
        ApiManager.makeApiCall(
            apiService.baseRequest(rpcRequest),
            object : ApiManager.SimpleCallback<BaseJsonRpcResponse>() {
                override fun onError(t: Throwable) {
                    Timber.e("Unable track referrer")
                }

                override fun onNext(response: BaseJsonRpcResponse) {
                    // Once this flag is set, the referrer check in onCreate is skipped on later
                    // launches.
                    PrefsUtils.setBoolean("pref_app_first_login", true)
                }

                override fun onSubscribe(disposable: Disposable) {
                    // Of the calls made here, only this one adds its disposable to
                    // pendingRequests.
                    pendingRequests.add(disposable)
                }
            },
        )
    }

    companion object {
        fun navigateTo(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            // CLEAR_TOP removes any activities above an existing SplashActivity in the task.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }

    enum class SplashType {
        A, B, C, D
    }
}
