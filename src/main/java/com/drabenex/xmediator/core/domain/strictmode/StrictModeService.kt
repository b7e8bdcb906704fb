/*
 * Installs StrictMode policies whose violations are written to XMediatorLogger at error level with
 * their full stack trace, rather than left to StrictMode's other penalties. Both policies are set
 * only on API 28 (Android P) and above, because penalty listeners need that level; on older
 * devices initialize does nothing.
 */
package com.drabenex.xmediator.core.domain.strictmode

import android.os.Build
import android.os.StrictMode
import android.os.strictmode.Violation
import androidx.annotation.RequiresApi
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.util.concurrent.Executor

internal class StrictModeService {

    fun initialize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // setThreadPolicy covers only the thread that calls initialize, so detectAll applies
            // there and not to other threads.
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyListener(InlineExecutor()) { v -> logThreadPolicyViolation(v) }
                    .build()
            )
            // The VM policy is process-wide but checks only for leaked activities, closeables,
            // SQLite objects and registrations.
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder()
                    .detectActivityLeaks()
                    .detectLeakedClosableObjects()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedRegistrationObjects()
                    .penaltyListener(InlineExecutor()) { v -> logVmPolicyViolation(v) }
                    .build()
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun logThreadPolicyViolation(v: Violation) =
        XMediatorLogger.error(Category.default) { "(StrictMode): Thread policy violation: ${v.stackTraceToString()}" }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun logVmPolicyViolation(v: Violation) =
        XMediatorLogger.error(Category.default) { "(StrictMode): VM policy violation: ${v.stackTraceToString()}" }

    // Runs violation callbacks directly on the reporting thread.
    private class InlineExecutor : Executor {
        override fun execute(r: Runnable) = r.run()
    }
}
