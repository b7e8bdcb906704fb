/*
 * Builds the user.authentication.registerUsingPassword JSON-RPC call. The caller's account fields
 * are joined by values the request fills in itself: the fixed platform "app-android", the device
 * language and country, and the fixed image extension "png", which is sent even when photoBase64
 * is null. The constructor picks one of two params classes, depending on whether metadata was
 * given. It passes that object to BaseJsonRpcRequest without a request id.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.app.AppController
import com.galvibex.android.app.model.RegistrationMetadata
import com.google.gson.annotations.SerializedName
import java.util.Locale

class RegisterUsingPasswordRpcRequest(
    email: String?,
    password: String?,
    lastName: String?,
    firstName: String?,
    nickname: String?,
    photoBase64: String?,
    referralCode: String?,
    metadata: RegistrationMetadata?
) : BaseJsonRpcRequest(
    if (metadata != null) {
        /**
         * When metadata is present, Params sends it under "metadata". Otherwise
         * ParamsWithoutMetadata is used; it has no such field, so the key is absent whatever the
         * serializer does with nulls.
         */
        Params(
            email,
            password,
            lastName,
            firstName,
            nickname,
            "app-android",
            Locale.getDefault().language,
            AppController.appContext
                .resources.configuration.locale.country,
            photoBase64,
            "png",
            referralCode,
            metadata
        )
    } else {
        // Both branches read the language from the JVM default locale (e.g. "en") and the country
        // from AppController.appContext's resource configuration (e.g. "US"). Both values are read
        // once, when the request is built.
        ParamsWithoutMetadata(
            email,
            password,
            lastName,
            firstName,
            nickname,
            "app-android",
            Locale.getDefault().language,
            AppController.appContext
                .resources.configuration.locale.country,
            photoBase64,
            "png",
            referralCode
        )
    }
) {

    override fun getMethod(): String = "user.authentication.registerUsingPassword"

    // The fields are private and have no accessors, so only serialization reads them.
    class Params (
        @SerializedName("email")
        private var email: String? = null,
        @SerializedName("password")
        private var password: String? = null,
        @SerializedName("lastName")
        private var lastName: String? = null,
        @SerializedName("firstName")
        private var firstName: String? = null,
        @SerializedName("nickname")
        private var nickname: String? = null,
        @SerializedName("platform")
        private var platform: String? = null,
        @SerializedName("language")
        private var language: String? = null,
        @SerializedName("country")
        private var country: String? = null,
        @SerializedName("photoBase64")
        private var photoBase64: String? = null,
        @SerializedName("imageExtension")
        private var imageExtension: String? = null,
        @SerializedName("referralCode")
        private val referralCode: String? = null,
        @SerializedName("metadata")
        private var metadata: RegistrationMetadata? = null
    ) : BaseJsonRpcRequest.Params()

    // Has the same keys as Params except metadata. Keep the shared keys in step, because either
    // class can be sent for this call.
    class ParamsWithoutMetadata (
        @SerializedName("email")
        private var email: String? = null,
        @SerializedName("password")
        private var password: String? = null,
        @SerializedName("lastName")
        private var lastName: String? = null,
        @SerializedName("firstName")
        private var firstName: String? = null,
        @SerializedName("nickname")
        private var nickname: String? = null,
        @SerializedName("platform")
        private var platform: String? = null,
        @SerializedName("language")
        private var language: String? = null,
        @SerializedName("country")
        private var country: String? = null,
        @SerializedName("photoBase64")
        private var photoBase64: String? = null,
        @SerializedName("imageExtension")
        private var imageExtension: String? = null,
        @SerializedName("referralCode")
        private val referralCode: String? = null,
    ) : BaseJsonRpcRequest.Params()
}
