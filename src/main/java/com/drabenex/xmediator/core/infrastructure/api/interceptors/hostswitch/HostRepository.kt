/*
 * Persists the API host list and the currently selected host in a Preferences DataStore under two
 * string keys, with the list stored as a single Gson JSON string. Saves suspend, and on failure
 * they log the error and return normally, so callers never see the exception. Loads block the
 * calling thread with runBlocking and read one snapshot of the stored data. They return null when
 * the key was never written or, for the list, when its JSON cannot be parsed.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.drabenex.xmediator.core.infrastructure.datastore.dataStore
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

internal class HostRepository(
    private val datastore: DataStore<Preferences>,
) {
    private val gson = Gson()

    suspend fun saveHosts(hosts: ArrayList<String>) {
        try {
            // The whole list becomes one JSON string, so each call replaces the stored list
            // instead of merging with it.
            datastore.edit { prefs -> prefs[savedHostsKey] = gson.toJson(hosts) }
        } catch (exception: Exception) {
            XMediatorLogger.error(Category.hostSwitch) { "An error occurred while saving hosts in repository" }
            XMediatorLogger.debug(Category.hostSwitch) { "exception: ${exception.message}" }
        }
    }

    fun loadHosts(): List<String>? =
        runBlocking {
            // first() takes the current snapshot and stops collecting, so runBlocking returns
            // instead of waiting for later changes.
            datastore.data
                .map { it[savedHostsKey] }
                .first()
                ?.let { json ->
                    try {
                        // The anonymous TypeToken keeps the generic type so Gson builds a
                        // List<String>; malformed JSON ends in null, the same result as an absent
                        // key.
                        gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
                    } catch (exception: Exception) {
                        XMediatorLogger.error(Category.dataStore) { "An error occurred while retreiving hosts" }
                        null
                    }
                }
        }

    fun loadCurrentHost(): String? =
        runBlocking {
            datastore.data
                .map { it[currentHostKey] }
                .first()
        }

    suspend fun saveCurrentHost(host: String) {
        try {
            datastore.edit { prefs -> prefs[currentHostKey] = host }
        } catch (exception: Exception) {
            XMediatorLogger.error(Category.hostSwitch) { "An error occurred while saving current host in repository" }
            XMediatorLogger.debug(Category.hostSwitch) { "exception: ${exception.message}" }
        }
    }

    companion object {
        val savedHostsKey = stringPreferencesKey("x3m_saved_hosts")
        val currentHostKey = stringPreferencesKey("x3m_current_host")
    }
}
