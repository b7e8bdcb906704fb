/*
 * Turns the platform's record of past process exits into error reports, skipping exits whose
 * timestamp already appears in a string set held in the preference store. removeExitReasons reads
 * the exits, drops those already reported and builds a report for each. It then sets aside
 * near-duplicates of reports the caller already holds, and older exits outside
 * AppExitReasonGroups.primaryReasons, passing both to saveExitInfo so later calls skip them. The
 * rest is returned: every primary-reason exit plus at most one other, and those returned reports
 * are not saved here.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.appexit.infrastructure

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.drabenex.xmediator.core.infrastructure.errortracking.appexit.domain.AppExitReasonGroups
import com.drabenex.xmediator.core.infrastructure.errortracking.appexit.domain.model.XMediatorApplicationExitInfo
import com.drabenex.xmediator.core.infrastructure.errortracking.appexit.domain.repository.ApplicationExitRepository
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.service.ErrorReportFactory
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlin.math.abs
import kotlinx.coroutines.flow.first

/**
 * getHistoricalProcessExitReasons exists only from Android R (API 30), so the class is limited to
 * that level.
 */
@RequiresApi(Build.VERSION_CODES.R)
internal class AppExitReporter(
    val application: Application,
    val preferenceStore: DataStore<Preferences>,
    val exitEventMapper: ErrorReportFactory,
) : ApplicationExitRepository {

    /**
     * Holds the set of already-handled exits; membership is tested against each exit's timestamp
     * as a string.
     */
    val reportedKeysKey = stringSetPreferencesKey("reported_application_exits")
    val logTag = Category("APP-EXIT-REPORTER")

    /**
     * Returns unreported exit events, excluding duplicates of [knownReasons].
     * Duplicates and older non-crash exits are marked as reported. Of the non-crash exits
     * only the most recent one is returned; exits with a primary reason are always returned.
     */
    override suspend fun removeExitReasons(
        reasons: Set<Int>?,
        knownReasons: List<ErrorReport>,
    ): List<ErrorReport> {
        val historicalExits = getHistoricalExits(reasons)
        val reportedKeys = getReportedKeys()
        // Exits are matched by timestamp alone, so two exits sharing a timestamp are both skipped
        // once that key is stored.
        val unreportedErrorReports = historicalExits
            .filterNot { exit -> reportedKeys.contains(exit.timestamp.toString()) }
            .map { exit -> exit to exitEventMapper.buildExitReport(exit) }

        // Each report stays paired with its exit model because the next split needs the raw exit
        // reason.
        val (duplicates, unreportedReports) = unreportedErrorReports
            .partition { (_, report) -> isDuplicate(report, knownReasons) }

        duplicates.forEach { (_, report) ->
            saveExitInfo(report)
            XMediatorLogger.debug(logTag) {
                "Marking duplicate exit error as reported: " + report.type + " at " + report.timestamp
            }
        }

        // Primary-reason exits are all kept, however many there are; only the non-primary ones are
        // reduced to one.
        val (primaryReasons, nonPrimaryReasons) = unreportedReports
            .partition { (exitModel, _) -> AppExitReasonGroups.primaryReasons.contains(exitModel.reason) }

        // For example, non-primary timestamps 100, 250 and 180 keep 250, and 100 and 180 are
        // marked as reported below.
        val latestOtherExit = nonPrimaryReasons.maxByOrNull { (exit, _) -> exit.timestamp }
        val olderOtherExits = if (latestOtherExit != null) {
            nonPrimaryReasons.filter { it != latestOtherExit }
        } else {
            emptyList()
        }

        olderOtherExits.forEach { (_, report) ->
            saveExitInfo(report)
            XMediatorLogger.debug(logTag) {
                "Marking older non-crash exit as reported: " + report.type + " at " + report.timestamp
            }
        }

        // Primary reports come first, followed by the single latest non-primary report if there is
        // one.
        val finalReports = primaryReasons.map { it.second } +
                listOfNotNull(latestOtherExit?.second)

        XMediatorLogger.debug(logTag) {
            "Returning " + finalReports.size + " application exit events (" + duplicates.size +
                    " duplicates, " + olderOtherExits.size + " older non-crash exits marked as reported)"
        }

        return finalReports
    }

    override suspend fun saveExitInfo(report: ErrorReport) {
        XMediatorLogger.debug(logTag) { "setReported: $report" }
        // The edit runs as one DataStore transaction, so concurrent saves do not overwrite each
        // other's changes.
        preferenceStore.edit { TrackedExitsUpdater(this, report).update(it) }
    }

    /**
     * Takes only the current snapshot of the stored keys; a missing value is treated as nothing
     * reported.
     */
    private suspend fun getReportedKeys() = ReportedKeysFlow(preferenceStore.data, this).first() ?: emptySet()

    private fun getHistoricalExits(reasons: Set<Int>?): List<XMediatorApplicationExitInfo> {
        val activityManager = application.getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager

        return try {
            // A pid of 0 matches every process of the package, and a maxNum of 0 asks for all
            // records the system keeps.
            activityManager.getHistoricalProcessExitReasons(application.packageName, 0, 0)
                .map { exit -> AppExitMapper.toExitModel(exit) }
                .let { exits ->
                    when {
                        // A null or empty reason set means no filtering.
                        reasons.isNullOrEmpty() -> exits
                        else -> exits.filter { it.reason in reasons }
                    }
                }

        } catch (exception: SecurityException) {
            // On any failure the result is empty, so nothing is returned and nothing is marked as
            // reported.
            XMediatorLogger.warning(logTag) {
                "Unable to read historical process exit reasons: " + exception.message + " / " + exception.localizedMessage
            }
            emptyList()

        } catch (exception: Exception) {
            XMediatorLogger.warning(logTag) {
                "Unexpected error reading historical process exit reasons: $exception"
            }
            emptyList()
        }
    }

    /**
     * Checks if an exit error is a duplicate within a short time window.
     */
    private fun isDuplicate(report: ErrorReport, reports: List<ErrorReport>): Boolean =
        reports.any { bucketError ->
            val sameType = report.type.equals(bucketError.type, ignoreCase = true)
            // Both timestamps are in the same unit; the log below treats it as seconds. For
            // example, 1000 against 1004 gives 4 and is a duplicate, while 1006 gives 6 and is
            // not.
            val timeDiff = abs(report.timestamp - bucketError.timestamp)
            (sameType && timeDiff <= 5L).also {
                // any stops at the first match, so at most one skip message is logged per report.
                if (it) XMediatorLogger.debug(logTag) {
                    "Skipping duplicate exit error: " + report.type + " at " + report.timestamp +
                            " (already reported at " + bucketError.timestamp + ", diff: " + timeDiff + "s)"
                }
            }
        }

}
