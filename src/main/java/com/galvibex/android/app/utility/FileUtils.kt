package com.galvibex.android.app.utility

import com.galvibex.android.app.AppController
import java.io.File

/**
 * Where the app keeps its files: each downloaded game is unpacked into its own folder under
 * "games" in the app's files directory.
 */
object FileUtils {

    const val GAMES_DIR = "games"

    /** The folder of the game's files, e.g. game 7 gives "<files dir>/games/7". */
    @JvmStatic
    fun getGameFolderPath(gameId: Int): String =
        File(File(AppController.getAppContext().filesDir, GAMES_DIR), gameId.toString()).absolutePath
}
