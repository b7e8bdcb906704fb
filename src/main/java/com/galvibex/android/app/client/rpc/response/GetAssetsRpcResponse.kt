/*
 * Maps a reply whose result lists VirtualToken entries.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.VirtualToken
import com.google.gson.annotations.SerializedName

class GetAssetsRpcResponse : BaseJsonRpcResponse() {
	@SerializedName("result")
	var result: Result? = null

	class Result {
		/**
		 * Empty by default when virtualTokens is absent from the JSON.
		 */
		@SerializedName("virtualTokens")
		var virtualTokens: ArrayList<VirtualToken> = arrayListOf()
	}
}
