package com.galvibex.android.app.ui.activity.base

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.core.network.rpc.request.LoginUsingGoogleRpcRequest
import com.galvibex.android.core.network.rpc.response.LoginRpcResponse
import com.galvibex.android.app.model.RegistrationMetadata
import com.galvibex.android.app.persistence.event.LogoutEvent
import com.galvibex.android.app.persistence.event.UserBannedEvent
import com.galvibex.android.app.ui.activity.AccountBannedActivity
import com.galvibex.android.app.service.DataVerificationIntentService
import com.galvibex.android.app.utility.FirebaseInAppMessagesUtils
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.Utility
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import io.reactivex.disposables.Disposable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Requests added to pendingRequests are cancelled when the activity stops.
 */
abstract class NetworkActivity : BaseActivity() {
    @Inject
    lateinit var mNewApiService: ApiNewService

    /**
     * Null entries are allowed. onStop skips disposing them but still removes them.
     */
    val pendingRequests = LinkedList<Disposable?>()

    /** The older sign-in screens' Google client for saved passwords (AccountHelper); null until they connect one. */
    var googleApiClient: com.google.android.gms.common.api.GoogleApiClient? = null

    /** Handed every activity result of the older sign-in screens (IntroActivity); null when none listens. */
    var activityResultListener: ActivityResultListener? = null

    /** Keeps a running request to be cancelled when the activity stops. */
    fun addDisposable(disposable: Disposable?) {
        pendingRequests.add(disposable)
    }

    fun loginWithGoogle(idToken: String?, requestCallback: ApiManager.SimpleCallback<LoginRpcResponse>?) {
        MessageUtils.showMessage(Utility.getString(R.string.text_connecting))
        // Marked as used before the login call returns, so it stays set even if login fails.
        UnchangingPrefsUtils.getPreferences().edit().putBoolean("referral_code_used", true).apply()
        // The stored referral code wins over the AppsFlyer one. Both may be null.
        val referralCode = UnchangingPrefsUtils.getPreferences().getString("referral_code", null)
            ?: UnchangingPrefsUtils.getPreferences().getString("referral_code_appsflyer", null)
        val registrationMetadata = RegistrationMetadata.getInstance(
            PrefsUtils.getString2("media_source", null),
            PrefsUtils.getString2("campaign", null)
        )
        ApiManager.makeApiCall(
            mNewApiService.login(
                LoginUsingGoogleRpcRequest(
                    idToken, referralCode, registrationMetadata?.utm_source,
                    registrationMetadata?.utm_medium, registrationMetadata?.utm_campaign
                )
            ), requestCallback
        )
    }

    /**
     * Read only in onCreate, so a change after that has no effect on this instance.
     */
    open var dataCheckEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Init DI for every activity that call super.
        (application as AppController).appComponent.inject(this)

        Timber.d("onCreate (dataCheck : %s)", dataCheckEnabled)
        if (dataCheckEnabled && !TextUtils.isEmpty(sharedPrefsHelper.getString("pref_jwt_auth_token"))) {
            val syncDate = sharedPrefsHelper.getString("pref_data_verification_sync_date")
            // Minutes since the last verification, -1 when unknown
            val minutesSinceSync: Int = if (!TextUtils.isEmpty(syncDate)) {
                // Parsed in the device's default time zone. For example, a sync at 12:00:00
                // checked at 12:09:59 gives 9 minutes, because division truncates, while 12:10:00
                // gives 10.
                val format = DateFormat.getDateTimeInstance() as SimpleDateFormat
                format.applyPattern("yyyy-MM-dd HH:mm:ss")
                val now = Date()
                try {
                    val lastSync = format.parse(syncDate)
                    ((now.time - lastSync.time) / 60000L).toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    -1
                }
            } else {
                -1
            }
            // Runs when the date is missing or unparseable, or when it is at least 10 minutes old.
            // A sync date further in the future gives a negative count and does not trigger it.
            if (minutesSinceSync == -1 || minutesSinceSync >= 10) {
                Timber.d("Data are being verified")
                DataVerificationIntentService.startService(this)
            }
        } else {
            Timber.d("User is not logged in or data checking is disabled")
        }

        // Runs whether or not data checking is enabled.
        AppController.initIronSource(this, mNewApiService)
    }

    /** Registered while the screen is started, so only the screen in front ends a dead session or shows a ban. */
    private val sessionEvents = object {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onLogout(event: LogoutEvent) = logout(event)

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onBanned(event: UserBannedEvent) = AccountBannedActivity.start(this@NetworkActivity)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(sessionEvents)
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume so that in-app messages use the fragment manager of the
        // foreground activity.
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(
            FirebaseInAppMessagesUtils.getFirebaseMessageDisplayComponent(
                supportFragmentManager,
                this
            )
        )
    }

    /**
     * Final so that subclasses cannot skip disposal. Requests still running when the activity
     * stops are cancelled.
     */
    final override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(sessionEvents)

        Timber.d("Pending request before dispose: %s", pendingRequests.size)

        val iterator = pendingRequests.iterator()
        while (iterator.hasNext()) {
            val disposable = iterator.next()
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
                Timber.d("Request will be disposed")
            }
            // Removed even when already disposed or null, so the list is always empty afterwards.
            iterator.remove()
        }

        Timber.d("Pending request after dispose: %s", pendingRequests.size)
    }

    // A LogoutEvent while the screen is started, or the sign-up dialog's log-out (RegistrationViaSocialsClickListener):
    // the user's session and keys are cleared and the app starts again from the splash screen.
    fun logout(event: com.galvibex.android.app.persistence.event.LogoutEvent) {
        com.galvibex.android.app.utility.clearUserPrefs(this, sharedPrefsHelper)
        startActivity(
            Intent(this, com.galvibex.android.app.ui.activity.SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    interface ActivityResultListener {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
