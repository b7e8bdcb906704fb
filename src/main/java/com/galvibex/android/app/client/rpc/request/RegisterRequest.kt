package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * The older e-mail sign-up's registration (its profile step, SignUpProfileActivity): the typed account and names,
 * the chosen picture (base64, PNG) and the device's id; the reply signs the new user in (LoginRpcResponse).
 */
class RegisterRequest(
    email: String?,
    password: String?,
    lastName: String?,
    firstName: String?,
    nickname: String?,
    photoBase64: String?,
    deviceId: String?
) : BaseJsonRpcRequest(Params(email, password, lastName, firstName, nickname, photoBase64,
        if (photoBase64 != null) "png" else null, deviceId)) {

    override fun getMethod(): String = "user.authentication.registerUsingPassword"

    class Params(
        @SerializedName("email") private val email: String?,
        @SerializedName("password") private val password: String?,
        @SerializedName("lastName") private val lastName: String?,
        @SerializedName("firstName") private val firstName: String?,
        @SerializedName("nickname") private val nickname: String?,
        @SerializedName("photoBase64") private val photoBase64: String?,
        @SerializedName("imageExtension") private val imageExtension: String?,
        @SerializedName("deviceId") private val deviceId: String?
    ) : BaseJsonRpcRequest.Params()
}
