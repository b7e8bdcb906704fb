/*
 * Wraps the FirebaseRemoteConfig singleton: init sets fetch limits and starts a
 * fetch-and-activate, fetch starts another, and the getters read the active value for a key on
 * each call. No getter throws: a null key, a failed read or a bad number is logged through Timber
 * and becomes a fallback.
 */
package com.galvibex.android.core.utils

import android.text.TextUtils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import timber.log.Timber

/**
 * Configuration from Firebase Remote Config
 *
 *
 * Note that data is always fetched when device's configured cache expires it
 * then when data is ready firebase will call event in order to inform the client.
 */
class RemoteConfig {

    companion object {
        /**
         * Plain val, so Java reaches it through the companion's getter, not as a static field.
         */
        val KEY_WALLET_MIN_WITHDRAWAL_LIMIT = "wallet_min_withdrawal_limit"

        //----------------------------------------------------------------
        // Fetch remote config values asyncronously

        fun init() {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // A fetch may reach the network at most once per 120 seconds and gives up after 600
            // seconds.
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(120)
                    .setFetchTimeoutInSeconds(600)
                    .build()
            remoteConfig.setConfigSettingsAsync(configSettings)
            // Its task is not observed; getters see new values only after it completes.
            remoteConfig.fetchAndActivate()
        }

        fun fetch() {
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
        }
        /**
         * Gets true whenever the task succeeds, whatever task.result holds (that is only logged),
         * and false on failure, called later from the completion listener.
         */
        fun fetch(callback: (isFetched: Boolean) -> Unit) {
            FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Timber.d("Firebase Remote Config fetched and activated: ${task.result}")
                    callback(true)
                } else {
                    Timber.e("Firebase Remote Config fetch failed: ${task.exception?.message}")
                    callback(false)
                }
            }
        }

        fun getStringValue(configKey: String?): String {
            try {
                // An unset key yields Firebase's empty-string default; a null key fails at !! and
                // reaches the catch.
                return FirebaseRemoteConfig.getInstance().getString(configKey!!)
            }
            catch (ex: Throwable) {
                Timber.w(ex, "RemoteConfig.getStringValue($configKey) failed; returning empty string")
                return ""
            }
        }

        // Return default string value if remote config string is empty
        fun getStringValue(configKey: String?, defaultString: String): String {
            try {
                val stringValue = FirebaseRemoteConfig.getInstance().getString(configKey!!)

                // Empty covers both an unset key and a value set to "", so either returns
                // defaultString.
                return if (TextUtils.isEmpty(stringValue)) defaultString else stringValue
            }
            catch (ex: Throwable) {
                Timber.w(ex, "RemoteConfig.getStringValue($configKey) failed; returning '$defaultString'")
                return defaultString
            }
        }

        fun getIntValue(configKey :String?) :Int {
            try {
                val stringValue = FirebaseRemoteConfig.getInstance().getString(configKey!!)

                // "12" gives 12, "" gives -1, and "1.5" makes parseInt throw, which the catch also
                // turns into -1.
                return if (TextUtils.isEmpty(stringValue)) -1  else Integer.parseInt(stringValue)
            }
            catch (ex: Throwable) {
                Timber.w(ex, "RemoteConfig.getIntValue($configKey) failed; returning -1")
                return -1
            }
        }

        /**
         * JvmStatic lets Java call RemoteConfig.getIntValue directly; e.g. "abc" with default 5
         * gives 5.
         */
        @JvmStatic
        fun getIntValue(configKey :String?, defaultValue: Int) :Int {
            try {
                val stringValue = FirebaseRemoteConfig.getInstance().getString(configKey!!)
                return if (TextUtils.isEmpty(stringValue)) defaultValue else Integer.parseInt(stringValue)
            }
            catch (ex: Throwable) {
                Timber.w(ex, "RemoteConfig.getIntValue($configKey) failed; returning $defaultValue")
                return defaultValue
            }
        }

        fun getDoubleValue(configKey :String?) : Double {
            try {
                // An unset key gives Firebase's 0.0 default, the same as a failure.
                return FirebaseRemoteConfig.getInstance().getDouble(configKey!!)
            }
            catch (ex: Throwable) {
                Timber.w(ex, "RemoteConfig.getDoubleValue($configKey) failed; returning 0.0")
                return 0.0
            }
        }

        fun getBooleanValue(configKey: String?) : Boolean {
            try {
                // An unset key gives Firebase's false default, the same as a failure.
                return FirebaseRemoteConfig.getInstance().getBoolean(configKey!!)
            }
            catch (ex: Throwable) {
                Timber.w(ex, "RemoteConfig.getBooleanValue($configKey) failed; returning false")
                return false
            }
        }
    }
}
