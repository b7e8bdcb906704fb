package com.galvibex.android.app.common

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.galvibex.android.core.network.token.TokenStorage

/**
 * The app's preferences ("app_prefs", the file PrefsUtils reads too), handed out by the app
 * component. It also keeps the JWT pair for the network layer: pref_jwt_auth_token and
 * pref_jwt_refresh_auth_token.
 */
class SharedPrefsHelper(context: Context) : TokenStorage {

    @JvmField
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val preferences: SharedPreferences get() = sharedPreferences

    val prefs: SharedPreferences get() = sharedPreferences

    fun getString(key: String): String? = sharedPreferences.getString(key, null)

    // The forms the older game screen calls (key first)
    fun getString(key: String, defaultValue: String?): String? = sharedPreferences.getString(key, defaultValue)

    fun putInt(key: String, value: Int) = setInt(value, key)

    fun putString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun setString(key: String, value: String?) = putString(key, value)

    fun saveString(key: String, value: String?) = putString(key, value)

    fun getInt(key: String): Int = sharedPreferences.getInt(key, 0)

    /** Value first, key second, as the callers pass them. */
    fun setInt(value: Int, key: String) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun saveInt(value: Int, key: String) = setInt(value, key)

    /** Cents are kept as an int under pref_user_usd_cents. */
    fun saveMoneyCents(cents: Int) = setInt(cents, "pref_user_usd_cents")

    // The battle form's once-only hints
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    /** Removes every value kept here (the session's end: log-out, account deleted). */
    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    // The older balance view follows the stored balance (tickets, cents, experience)
    fun getTicketsLiveData(): LiveData<Int> = intLiveData("pref_user_tickets")

    fun getUsdCentsLiveData(): LiveData<Int> = intLiveData("pref_user_usd_cents")

    fun getExpLiveData(): LiveData<Int> = intLiveData("pref_user_exp")

    /** The int kept under key, given again each time it is stored anew (while observed). */
    private fun intLiveData(key: String): LiveData<Int> = object : LiveData<Int>() {
        private val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changed ->
            if (changed == key) value = prefs.getInt(key, 0)
        }

        override fun onActive() {
            value = sharedPreferences.getInt(key, 0)
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        }

        override fun onInactive() {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    override var accessToken: String
        get() = getString(KEY_AUTH_TOKEN) ?: ""
        set(value) = putString(KEY_AUTH_TOKEN, value)

    override var refreshToken: String
        get() = getString(KEY_REFRESH_TOKEN) ?: ""
        set(value) = putString(KEY_REFRESH_TOKEN, value)

    companion object {
        const val PREFS_NAME = "app_prefs"
        const val KEY_AUTH_TOKEN = "pref_jwt_auth_token"
        const val KEY_REFRESH_TOKEN = "pref_jwt_refresh_auth_token"
    }
}
