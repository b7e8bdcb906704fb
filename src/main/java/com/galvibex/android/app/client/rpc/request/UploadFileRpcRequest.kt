/*
 * Sends file content that is already Base64-encoded, plus a type label, as the params of the
 * "file.upload" call.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class UploadFileRpcRequest(base64Content: String, type: String) : BaseJsonRpcRequest(Params(base64Content, type)) {

    override fun getMethod(): String = "file.upload"

    class Params(@SerializedName("base64Content") var base64Content: String, @SerializedName("type") var type: String) :
            BaseJsonRpcRequest.Params()
}
