/*
 * Gson target for unread achievements; getAchievements returns a new list holding only those whose
 * title maps to a displayable string resource, and it leaves result as parsed.
 */
package com.galvibex.android.app.client.rpc.response

import android.content.Context

import com.galvibex.android.app.model.Achievement
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetUnreadAchievementsRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    fun getAchievements(context: Context): ArrayList<Achievement> {
        val result = ArrayList<Achievement>()

        // This needs result to be set, because this !! throws outside the try and reaches the
        // caller.
        for (achievement in this.result!!.achievements) {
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
