/*
 * Maps a lotto reply into two Lotto lists, one under active and one under toClaimReward.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.Lotto
import com.google.gson.annotations.SerializedName

class GetAllLottosRpcResponse : BaseJsonRpcResponse() {

	@SerializedName("result")
	var result: Result? = null

	class Result {
		/**
		 * Both lists start empty, so a missing key gives an empty list rather than null.
		 */
		@SerializedName("active")
		var active: ArrayList<Lotto> = arrayListOf()
		@SerializedName("toClaimReward")
		var toClaimReward: ArrayList<Lotto> = arrayListOf()
	}

}
