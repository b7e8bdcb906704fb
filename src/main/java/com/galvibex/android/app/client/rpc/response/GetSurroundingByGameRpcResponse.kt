/*
 * Maps the JSON result of a surrounding-rankings call, where each entry in surroundingRankings has
 * a type tag and its own ranking list. The followed and group lists are exposed through two
 * getters that scan those entries. The result must be set before either getter is read, since it
 * is lateinit.
 */
package com.galvibex.android.app.client.rpc.response

import android.text.TextUtils
import com.galvibex.android.app.model.SurroundingRanking
import com.google.gson.annotations.SerializedName

class GetSurroundingByGameRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    lateinit var result: Result

    /**
     * Returns the ranking of the first entry whose type is "followed" and ignores later entries
     * with the same type. When nothing matches, it returns a fresh empty list, so callers never
     * receive null.
     */
    val followedRankings: ArrayList<SurroundingRanking>
        get() {
            for (param in result.rankings) {
                if (TextUtils.equals(param.type, "followed")) {
                    return param.ranking
                }
            }
            return ArrayList()
        }

    /**
     * Uses the same scan as followedRankings, matching the type "group" instead.
     */
    val groupRankings: ArrayList<SurroundingRanking>
        get() {
            for (param in result.rankings) {
                if (TextUtils.equals(param.type, "group")) {
                    return param.ranking
                }
            }
            return ArrayList()
        }

    class Result {
        @SerializedName("surroundingRankings")
        var rankings = ArrayList<RankingParam>()
    }

    class RankingParam {

        @SerializedName("type")
        lateinit var type: String

        @SerializedName("rankingTitle")
        var rankingTitle: String? = null

        @SerializedName("ranking")
        var ranking = ArrayList<SurroundingRanking>()

    }
}
