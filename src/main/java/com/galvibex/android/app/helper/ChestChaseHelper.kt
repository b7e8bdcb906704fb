/*
 * Yields 31 only when the remote flag reads 1; an absent flag defaults to 0, giving null.
 */
package com.galvibex.android.app.helper

import com.galvibex.android.core.utils.RemoteConfig

object ChestChaseHelper {

    fun getChestChaseValue(): Int? {
        return if (RemoteConfig.getIntValue("app_show_chest_chase_games", 0) == 1) {
            31
        } else {
            null
        }
    }
}
