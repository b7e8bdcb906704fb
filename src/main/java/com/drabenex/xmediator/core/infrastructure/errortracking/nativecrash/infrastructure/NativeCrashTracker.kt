/*
 * Turns native-crash process exit records into error reports and remembers which ones were already
 * sent. fetchUnreported reads the app's historical exit reasons and keeps only native crashes. It
 * drops any crash whose timestamp in seconds is in a DataStore string set, then builds one report
 * per remaining exit. A caller must call markReported after delivering a report; until then, every
 * fetch returns the same crash again.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.nativecrash.infrastructure

import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.service.ErrorReportFactory
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Reads `ApplicationExitInfo` entries with `REASON_CRASH_NATIVE` and persists the set of
 * already-reported crash keys inside a DataStore. On Android API < 30 the scan is a
 * no-op and always returns an empty list.
 */
internal class NativeCrashTracker(
    private val application: Application,
    private val dataStore: DataStore<Preferences>,
    private val idProvider: ErrorReportFactory,
) {

    /**
     * A crash is identified by its exit timestamp in seconds, stored as a string, so two crashes
     * in the same second share one key.
     */
    private val reportedKey = stringSetPreferencesKey("reported_native_crashes")
    private val tag = Category("NATIVE-REPORTER")

    /**
     * Fetches native crash reports that haven't been marked as reported yet.
     * - On API < 30, returns an empty list.
     */
    suspend fun fetchUnreported(): List<ErrorReport> {
        // ApplicationExitInfo exists only from API 30 (R), so older devices skip both the system
        // query and the DataStore read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            XMediatorLogger.debug(tag) { unsupportedVersionMessage() }
            return emptyList()
        }

        val exits = getHistoricalExitInfos()
        val existingCrashes = loadReportedKeys()

        // Example: an exit at 1700000000123 ms gives the key and report timestamp 1700000000, and
        // it is skipped if "1700000000" is already stored.
        return exits
            .filter { exit -> !existingCrashes.contains((exit.timestamp / 1000).toString()) }
            .map { exit ->
                ErrorReport(
                    idProvider.idSupplier.invoke(),
                    "crash",
                    exit.timestamp / 1000,
                    "native",
                    exit.description,
                    0,
                    null,
                    emptySet(),
                    SdkConfigurationRepository.abTests,
                )
            }.also { errorReports ->
                XMediatorLogger.debug(tag) { resultMessage(errorReports) }
            }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun getHistoricalExitInfos(): List<ApplicationExitInfo> {
    val am =  application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    return try {
        // A pid of 0 and a max count of 0 ask for every recorded exit of this package; any failure
        // yields an empty list, so fetching never throws from here.
        am.getHistoricalProcessExitReasons(application.packageName, 0, 0)
            .filter { it.reason == ApplicationExitInfo.REASON_CRASH_NATIVE }
    } catch (e: SecurityException) {
        XMediatorLogger.warning(tag) { historyErrorMessage(e) }
        emptyList()
    } catch (e: Exception) {
        XMediatorLogger.warning(tag) { unexpectedErrorMessage(e) }
        emptyList()
    }
}

    /**
     * A missing key, meaning nothing has been reported yet, reads as an empty set.
     */
    private suspend fun loadReportedKeys(): Set<String> =
        dataStore.data
            .map { preferences -> preferences[reportedKey] }
            .first() ?: emptySet()

    /**
     * Marks an error report as reported.
     */
    suspend fun markReported(errorReport: ErrorReport) {
        XMediatorLogger.debug(tag) { markReportedMessage(errorReport) }
        // edit is an atomic read-modify-write, so concurrent marks are not lost. The report's
        // timestamp must be the seconds value from fetchUnreported, or the crash will be fetched
        // again.
        dataStore.edit { preferences ->
            preferences[reportedKey] =
                (preferences[reportedKey] ?: emptySet()) + errorReport.timestamp.toString()
        }
    }

    companion object {

        private fun resultMessage(result: List<ErrorReport>) =
            "Returning ${result.size} native crashes"

        private fun unsupportedVersionMessage() =
            "Native crashes tracking not available for this Android version."

        private fun historyErrorMessage(e: SecurityException) =
            "Unable to read historical process exit reasons: ${e.message} / ${e.localizedMessage}"

        private fun unexpectedErrorMessage(e: Exception) =
            "Unexpected error reading historical process exit reasons: ${e.message}"

        private fun markReportedMessage(errorReport: ErrorReport) =
            "setReported: $errorReport"
    }
}
