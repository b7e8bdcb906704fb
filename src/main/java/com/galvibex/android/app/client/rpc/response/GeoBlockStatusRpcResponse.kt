/*
 * Holds a JSON reply's result: a fiat currency token and five feature flags that Gson fills in,
 * which callers then read.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.core.model.Token
import com.google.gson.annotations.SerializedName

class GeoBlockStatusRpcResponse : BaseJsonRpcResponse() {

	@SerializedName("result")
	var result: Result? = null
		/**
		 * Only Gson, through reflection, sets this; other code can only read it.
		 */
		private set

	class Result {
		@SerializedName("fiatCurrency")
		var fiatCurrency: Token? = null
		@SerializedName("contestEnabled")
		var contestEnabled: Boolean = true
		@SerializedName("raffleEnabled")
		var raffleEnabled: Boolean = true
		@SerializedName("lottoEnabled")
		var lottoEnabled: Boolean = true
		@SerializedName("wofEnabled")
		var wofEnabled: Boolean = true
		@SerializedName("dailyLeaderboardEnabled")
		var dailyLeaderboardEnabled: Boolean = true
	}

	companion object{
		val TAG = ClaimLevelRpcResponse::class.java.simpleName
	}

}
