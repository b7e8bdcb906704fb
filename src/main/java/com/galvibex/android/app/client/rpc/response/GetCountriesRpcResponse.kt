/*
 * Maps a reply whose result is a list of Country objects.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.Country
import com.google.gson.annotations.SerializedName

class GetCountriesRpcResponse : BaseJsonRpcResponse() {

	@SerializedName("result")
	var result: Result? = null

	class Result {
		/**
		 * Starts empty, so a missing countries key still gives a usable list.
		 */
		@SerializedName("countries")
		var countries: ArrayList<Country> = arrayListOf()
	}

}
