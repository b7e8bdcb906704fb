/*
 * Maps a draw reply: the Draw itself, plus an optional winners list and a myRanking entry.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.DrawUser
import com.google.gson.annotations.SerializedName

class GetDrawRpcResponse : BaseJsonRpcResponse() {

	@SerializedName("result")
	var result: Result? = null

	/**
	 * Because draw has no default, Result lacks a no-arg constructor; Gson skips these defaults
	 * and leaves winners and myRanking null when absent.
	 */
	class Result(@SerializedName("draw") val draw: Draw,
				 @SerializedName("winners") val winners: ArrayList<DrawUser>? = null,
				 @SerializedName("myRanking") val myRanking: DrawUser? = null)
}
