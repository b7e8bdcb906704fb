/*
 * Gson target for a user's achievements, with the same resource-backed filtering in
 * getAchievements as the unread-achievements reply.
 */
package com.galvibex.android.app.client.rpc.response

import android.content.Context

import com.galvibex.android.app.model.Achievement
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetUserAchievementsRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    fun getAchievements(context: Context): ArrayList<Achievement> {
        val result = ArrayList<Achievement>()

        // This assumes result was parsed, since a null result fails here before any filtering.
        for (achievement in this.result!!.achievements) {
            // Hyphens become underscores because Android resource names allow no hyphens, so the
            // title "first-win" is looked up as first_win.
            try {
                // Only achievements whose title resolves to a plain string resource are kept
                val text =
                    context.resources.getText(context.resources.getIdentifier(achievement.i18n!!.title!!.replace("-", "_"), "string", context.packageName)) as String
                result.add(achievement)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return result
    }

    class Result {
        @SerializedName("achievements")
        var achievements: ArrayList<Achievement> = arrayListOf()
    }
}
