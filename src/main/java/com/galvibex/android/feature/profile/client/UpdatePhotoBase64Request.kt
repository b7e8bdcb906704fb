/*
 * "user.updateProfile" request that carries an image as a base64 string.
 */
package com.galvibex.android.feature.profile.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class UpdatePhotoBase64Request(params: Params) : BaseJsonRpcRequest(params = params, id = null) {

    override fun getMethod(): String =
        "user.updateProfile"

    /**
     * imageExtension defaults to "png", so a caller sending another format must pass it
     * explicitly.
     */
    class Params(
        @SerializedName("photoBase64")
        val photoBase64: String,
        @SerializedName("imageExtension")
        val imageExtension: String = "png"
    ) : BaseJsonRpcRequest.Params()
}
