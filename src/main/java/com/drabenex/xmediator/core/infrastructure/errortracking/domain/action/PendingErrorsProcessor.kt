/*
 * Replays error files left on disk. Each file is parsed into an error and sent through the owner,
 * and the file of every sent error is deleted from the cache directory. Afterwards it either
 * passes all parsed errors to the owner's application-exit filtering (toggle on and Android 11 or
 * later) or collects native crashes instead.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.domain.action

import android.os.Build
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.infrastructure.ErrorJsonMapper
import com.drabenex.xmediator.core.utils.XMediatorToggles
import java.io.File
import java.io.FileReader
import org.json.JSONException
import org.json.JSONObject

internal class PendingErrorsProcessor(private val owner: ErrorTrackingHandler) {

    suspend fun process() {
        // Unparseable error files are deleted; any other failure drops the whole batch
        val pendingErrors = try {
            val files = owner.crashRepository.listErrorFiles()
            files.mapNotNull { file ->
                try {
                    FileReader(file).use { reader ->
                        val json = JSONObject(reader.readText())
                        // The second argument is the current time in whole seconds.
                        ErrorJsonMapper.fromJson(json, System.currentTimeMillis() / 1000)
                    }
                } catch (ignored: JSONException) {
                    file.delete()
                    null
                }
            }
        } catch (ignored: Throwable) {
            emptyList()
        }

        // Errors for which reportEvent returns false are not deleted here.
        val sentErrors = pendingErrors.filter { owner.reportEvent(it, ignoreExceptions = true) }

        sentErrors.forEach { error ->
            try {
                val dir = File(owner.crashRepository.application.applicationContext.cacheDir, "xmediator-errors")
                if (!dir.exists()) dir.mkdir()
                File(dir, "error-${error.id}.json").delete()
            } catch (ignored: Throwable) {
            }
        }

        // This runs even when nothing was sent, because pendingErrors holds every parsed error,
        // sent or not.
        if (XMediatorToggles.isApplicationExitTrackingEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            owner.filterAndNotifyExits(pendingErrors)
        } else {
            owner.collectNativeCrashes()
        }
    }
}
