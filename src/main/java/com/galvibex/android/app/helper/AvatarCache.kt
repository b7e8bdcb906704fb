package com.galvibex.android.app.helper

import android.graphics.Bitmap
import com.galvibex.android.app.utility.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * The players' avatars a game shows, saved as JPEG files in the game's folder ("_avatars/<user
 * id>.jpg", the relative path DownloadHelper.getAvatarPath gives the game).
 */
object AvatarCache {

    private const val DIR = "_avatars"
    private const val FILE_NAME = "%d.jpg"

    fun directory(gameId: Int) = File(FileUtils.getGameFolderPath(gameId), DIR)

    /** Removes every avatar saved for the game. */
    fun reset(gameId: Int) {
        directory(gameId).listFiles()?.forEach { it.delete() }
    }

    /** Saves the user's avatar for the game; a null bitmap saves nothing. */
    fun put(bitmap: Bitmap?, gameId: Int, userId: Int) {
        if (bitmap == null) return
        val dir = directory(gameId)
        dir.mkdirs()
        FileOutputStream(File(dir, String.format(Locale.ENGLISH, FILE_NAME, userId))).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
    }
}
