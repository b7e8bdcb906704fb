/*
 * Downloads one cover's JSON file on the IntentService worker thread. startDownload packs the
 * cover's id, image and jsonUrl into intent extras, and onHandleIntent rebuilds a Cover from them
 * and passes it to downloadJson. downloadJson streams the HTTP response body into a file in the
 * covers directory, named from the cover id, and then posts a JsonDownloadedEvent with the cover
 * and the file's full path on the default EventBus. A one-count latch is created for each intent
 * and is released on success and on each caught failure.
 */
package com.galvibex.android.app.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.galvibex.android.app.persistence.event.JsonDownloadedEvent
import com.galvibex.android.app.util.CoverAnimations
import com.galvibex.android.app.model.Cover
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch

class DownloadCoverJsonIntentService(): IntentService(DownloadCoverJsonIntentService::class.java.simpleName) {

    private var latch: CountDownLatch? = null

    override fun onHandleIntent(intent: Intent?) {
        Timber.d("onHandleIntent")
        // A null intent returns before a latch is created, so nothing is downloaded.
        if (intent == null) return

        latch = CountDownLatch(1)

        val cover = Cover()
        // If the id extra is missing, the id falls back to 0, and the output file name is derived
        // from that id.
        cover.id = intent.getIntExtra(idKey, 0)
        cover.image = intent.getStringExtra(imageKey)
        cover.jsonUrl = intent.getStringExtra(jsonUrlKey)
        downloadJson(cover)

        try {
            // Wait until the download has finished or failed
            latch!!.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    private fun downloadJson(cover: Cover) {
        var input: InputStream? = null
        var output: OutputStream? = null

        try {
            val outputDir = CoverAnimations.getCoversDirectory()
            val outputFile = CoverAnimations.getCoverFileName(cover.id)
            val url = URL(cover.jsonUrl)
            // The connection is wrapped for Firebase Performance network monitoring before it is
            // opened.
            val conection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            conection.connect()

            val directory = File(outputDir)
            // Creates any missing parent directories, so the FileOutputStream below can create the
            // file.
            directory.mkdirs()

            input = BufferedInputStream(conection.inputStream)
            output = FileOutputStream(File(directory, outputFile))

            // The stream is copied in 4096-byte chunks, and read returns -1 at end of stream. Only
            // count bytes are written, so a final short read of 1000 bytes writes just those 1000
            // bytes.
            val data = ByteArray(4096)

            var count: Int = input!!.read(data)
            while (count != -1) {
                output!!.write(data, 0, count)
                count = input!!.read(data)
            }

            // The output is flushed and closed before the event is posted, so subscribers that
            // open the file see it complete.
            output!!.flush()
            output!!.close()
            input!!.close()
            conection.disconnect()
            Timber.d("JSON is written into file successfully")
            // Builds the path as the directory and file name joined by a slash, for example
            // "dir/name".
            val fileName = String.format("%s/%s", outputDir, outputFile)
            EventBus.getDefault().post(JsonDownloadedEvent(cover, fileName))

            latch!!.countDown()
        } catch (e: IOException) {
            // close errors are swallowed by runCatching, so the latch below is still counted down.
            runCatching { output?.close() }
            runCatching { input?.close() }
            Timber.e("Unable to download json")
            e.printStackTrace()
            latch!!.countDown()
        } catch (e: IllegalArgumentException) {
            runCatching { output?.close() }
            runCatching { input?.close() }
            Timber.e("Unable to download json")
            e.printStackTrace()
            latch!!.countDown()
        }

    }

    /**
     * The key names are shared by startDownload and onHandleIntent, so the extras written and read
     * always match. The *2 getters expose them read-only.
     */
    companion object {

        private var idKey = "id"
        private var imageKey = "image"
        private var jsonUrlKey = "jsonUrl"

        val imageKey2: String
            get() = imageKey

        val jsonUrlKey2: String
            get() = jsonUrlKey

        fun startDownload(context: Context, cover: Cover) {
            val intent = Intent(context, DownloadCoverJsonIntentService::class.java)
            intent.putExtra(idKey, cover.id)
            intent.putExtra(imageKey, cover.image)
            intent.putExtra(jsonUrlKey, cover.jsonUrl)
            // Intents queued with startService are handled one at a time, in order, on the
            // service's worker thread.
            context.startService(intent)
        }

        val idKey2: String
            get() = idKey

    }
}
