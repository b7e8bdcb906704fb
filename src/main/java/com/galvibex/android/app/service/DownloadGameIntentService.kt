package com.galvibex.android.app.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.util.DateFormatter
import com.galvibex.android.app.util.GameDataCache
import com.galvibex.android.app.utility.FileUtils
import com.galvibex.android.app.utility.PrefsUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * Downloads a game's package (its release's zip, ApiNewService.downloadFile) and unpacks it into
 * the game's folder (FileUtils.getGameFolderPath), where the game screen opens index.html. Reports
 * on EventBus, each as a DownloadProgressEvent (the offline games list listens for that type, the
 * game screens for any DownloadEvent): progress (9242, "key_progress" percent), failure (9243), done (9244,
 * "extra_game_id"). The unpacked release number is kept under releasePrefKey, so a game whose
 * release is already unpacked isn't fetched again.
 */
class DownloadGameIntentService : IntentService("DownloadGameIntentService") {

    open class DownloadEvent(val resultCode: Int, val data: Bundle?)

    class DownloadProgressEvent(resultCode: Int, data: Bundle?) : DownloadEvent(resultCode, data)

    /** Posted by a screen that no longer wants the running download. */
    class CancelDownloadEvent(val cancel: Boolean)

    @Volatile
    private var cancelled = false

    @Subscribe
    fun onCancel(event: CancelDownloadEvent) {
        cancelled = event.cancel
    }

    @Deprecated("IntentService")
    override fun onHandleIntent(intent: Intent?) {
        val game = intent?.getParcelableExtra<NewGame>(EXTRA_GAME) ?: return
        val url = game.release?.installPackage
        if (url.isNullOrEmpty()) {
            EventBus.getDefault().post(DownloadProgressEvent(RESULT_FAILED, gameData(game.id)))
            return
        }
        cancelled = false
        EventBus.getDefault().register(this)
        try {
            val api = AppController.getInstance().appComponent.retrofit.create(ApiNewService::class.java)
            // blockingSingle, not blockingFirst: taking the first item disposes the call, which closes the streamed body.
            val body = api.downloadFile(url).blockingSingle()
            val zip = File(cacheDir, "game_${game.id}.zip")
            val total = body.contentLength()
            body.byteStream().use { input ->
                zip.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var read = 0L
                    var lastProgress = -1
                    while (true) {
                        if (cancelled) throw IOException("cancelled")
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        read += n
                        val progress = if (total > 0) (read * 100 / total).toInt() else 0
                        if (progress != lastProgress) {
                            lastProgress = progress
                            val data = gameData(game.id)
                            data.putInt("key_progress", progress)
                            EventBus.getDefault().post(DownloadProgressEvent(RESULT_PROGRESS, data))
                        }
                    }
                }
            }
            unzip(zip, File(FileUtils.getGameFolderPath(game.id)))
            zip.delete()
            PrefsUtils.setInt(game.release?.number ?: 0, releasePrefKey(game.id))
            // the offline games list lists the stored games
            GameDataCache.putRelease(game.id, game.release?.number ?: 0, DateFormatter.now())
            EventBus.getDefault().post(DownloadProgressEvent(RESULT_FINISHED, gameData(game.id)))
        } catch (e: Exception) {
            File(FileUtils.getGameFolderPath(game.id)).deleteRecursively()
            EventBus.getDefault().post(DownloadProgressEvent(RESULT_FAILED, gameData(game.id)))
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun gameData(gameId: Int): Bundle {
        val data = Bundle()
        data.putInt("extra_game_id", gameId)
        return data
    }

    /** Unpacks into a fresh folder; entries that would land outside it are refused. */
    private fun unzip(zip: File, folder: File) {
        folder.deleteRecursively()
        folder.mkdirs()
        val root = folder.canonicalPath + File.separator
        ZipInputStream(zip.inputStream()).use { input ->
            while (true) {
                val entry = input.nextEntry ?: break
                val target = File(folder, entry.name)
                if (!target.canonicalPath.startsWith(root)) throw IOException("bad entry " + entry.name)
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    target.outputStream().use { input.copyTo(it) }
                }
            }
        }
    }

    companion object {
        const val EXTRA_GAME = "extra_game"
        const val RESULT_PROGRESS = 9242
        const val RESULT_FAILED = 9243
        const val RESULT_FINISHED = 9244

        @JvmStatic
        fun start(context: Context, game: NewGame) {
            val intent = Intent(context, DownloadGameIntentService::class.java)
            intent.putExtra(EXTRA_GAME, game as android.os.Parcelable)
            context.startService(intent)
        }

        /** E.g. game 7 gives "pref_game_release_7". */
        @JvmStatic
        fun releasePrefKey(gameId: Int) = "pref_game_release_$gameId"

        /** Whether the game's current release is unpacked in its folder. */
        @JvmStatic
        fun isDownloaded(game: NewGame): Boolean {
            val release = game.release ?: return false
            return PrefsUtils.getIntWithDefault(releasePrefKey(game.id), -1) == release.number &&
                File(FileUtils.getGameFolderPath(game.id), "index.html").exists()
        }
    }
}
