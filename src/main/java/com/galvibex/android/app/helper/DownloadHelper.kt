/*
 * Saves user avatars as 150 by 150 JPEG files under each game's folder, in an _avatars subfolder
 * named by user id. downloadAvatarToLocalStorage makes the folder, fetches and crops the image
 * with Picasso and writes it, then returns the path relative to the game folder. If loading fails
 * in the outer block, a placeholder drawable is written instead. A missing or empty url writes
 * nothing.
 */
package com.galvibex.android.app.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.utility.FileUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.CountDownLatch
import timber.log.Timber

class DownloadHelper {

    companion object {
        const val avatarsDirName = "_avatars"
        const val avatarFileNameFormat = "%d.jpg"

        fun createDirectoryIfNeeded(gameId: Int) {
            val customDirLocation = FileUtils.getGameFolderPath(gameId)
            val directory = File(customDirLocation, avatarsDirName)
            if (!directory.exists()) {
                directory.mkdirs()
            }
        }


        /**
         * The call blocks until loadAvatars counts the latch down; the path is returned whether or
         * not a file was written.
         */
        fun downloadAvatarToLocalStorage(userId: Int, url: String, gameId: Int): String {
            createDirectoryIfNeeded(gameId)

            val countDownLatch = CountDownLatch(1)
            loadAvatars(userId, url, gameId, countDownLatch)
            countDownLatch.await()
            return getAvatarPath(userId, gameId)
        }

        fun getAvatarPath(userId: Int, gameId: Int): String {
            // For userId 42 this gives "_avatars/42.jpg", relative to the game folder.
            return String.format("%s/%s", avatarsDirName, String.format(Locale.ENGLISH, avatarFileNameFormat, userId))
        }

        private fun loadAvatars(userId: Int, url: String, gameId: Int, latch: CountDownLatch) {
            try {
                val context = AppController.appContext
                var bitmap: Bitmap? = null
                // An empty url leaves bitmap null, and writeBitmapOnStorage then writes nothing.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        val picasso = AppController.getPicasso(context)
                        var k = url.length - 1
                        var i = 0
                        var foundStart = false
                        while (i <= k) {
                            var isBlankChar = url[if (foundStart) k else i].code <= ' '.code
                            if (foundStart == false) {
                                if(isBlankChar == false){
                                    foundStart = true
                                } else {
                                    i++
                                }
                            } else {
                                if(isBlankChar){
                                    k--
                                } else{
                                    break
                                }
                            }
                        }
                        // Picasso's get() loads synchronously and must not run on the main thread.
                        bitmap = picasso.load(url.subSequence(i, k + 1).toString()).resize(150, 150)
                            .centerCrop().get()
                    } catch (ex: Exception) {
                    } // catch any exceptions, do nothing here
                }

                writeBitmapOnStorage(bitmap, gameId, userId);
                latch.countDown();
            } catch (exception: Exception) {
                Timber.e("Unable to load bitmap")
                val context = AppController.appContext
                val bitmap = BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_avatar_placeholder
                )
                writeBitmapOnStorage(bitmap, gameId, userId)
                latch.countDown()
            }
        }


        fun writeBitmapOnStorage(bitmap: Bitmap?, gameId: Int, userId: Int) {
            if (bitmap == null) {
                return
            }

            // The path is built again here rather than reused from createDirectoryIfNeeded, so
            // both must keep the same folder and file name format.
            val customDirLocation = FileUtils.getGameFolderPath(gameId);
            val fullPath =
                String.format(
                    "%s/%s",
                    customDirLocation,
                    avatarsDirName
                );
            val fileName = String.format(Locale.ENGLISH, avatarFileNameFormat, userId);
            val absolutePath = String.format("%s/%s", fullPath, fileName);

            var out: FileOutputStream? = null
            try {
                out = FileOutputStream(absolutePath)

                // Quality 100 gives the least JPEG compression.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                Timber.d("Bitmap avatar is compressed")
            } catch (e: FileNotFoundException) {
                Timber.e("Unable to write bitmap avatar")
            } finally {
                // Closed quietly: a failing close is no error of the write.
                runCatching { out?.close() }
            }
        }

    }
}
