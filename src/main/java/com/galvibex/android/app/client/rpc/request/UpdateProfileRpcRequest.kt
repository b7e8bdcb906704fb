/*
 * Builds the JSON-RPC request for the server method user.updateProfile, with one constructor for
 * each kind of profile change. Each constructor picks a nested params class and calls its
 * companion create to fill the private fields. It then passes that object, with the same
 * REQUEST_ID, to the BaseJsonRpcRequest constructor. The @SerializedName annotations give the JSON
 * key Gson writes for each field. Some variants also add fixed values: platform "app-android",
 * imageExtension "png", and the language and country of the default locale.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.app.utility.Utility
import com.google.gson.annotations.SerializedName
import java.util.Locale

class UpdateProfileRpcRequest : BaseJsonRpcRequest {

    /**
     * Sets the name fields; country, language and platform are filled in by
     * UpdateProfileParams.create, not by the caller.
     */
    constructor(lastName: String?, firstName: String?, nickname: String?) : super(UpdateProfileParams.create(lastName, firstName, nickname), REQUEST_ID)

    /**
     * isBase64 chooses the key: true sends photo as photoBase64 together with imageExtension
     * "png", false sends it unchanged under photo.
     */
    constructor(photo: String?, isBase64: Boolean) : super(if (isBase64) UpdateProfilePhotoBase64Params.create(photo) else UpdateProfilePhotoUrlParams.create(photo), REQUEST_ID)

    /**
     * Overload is chosen by argument type, so a Boolean lands here and an Int lands on the cover
     * id constructor below.
     */
    constructor(pushEnabled: Boolean) : super(UpdateProfilePushParams.create(pushEnabled), REQUEST_ID)

    constructor(profileCoverId: Int) : super(UpdateProfileCoverIdParams.create(profileCoverId), REQUEST_ID)

    /**
     * Sends names and a base64 photo tagged "png", plus locale and platform.
     */
    constructor(lastName: String?, firstName: String?, photoBase64: String?, registration: Boolean) : super(UpdateProfileRegistrationParams.create(lastName, firstName, photoBase64), REQUEST_ID)

    /**
     * Five nullable Strings with nickname first, unlike the first constructor; arguments passed in
     * the wrong order still compile and go out under the wrong keys.
     */
    constructor(nickname: String?, lastName: String?, firstName: String?, photo: String?, photoBase64: String?) : super(UpdateProfileFacebookParams.create(nickname, lastName, firstName, photo, photoBase64), REQUEST_ID)

    /**
     * A single String argument selects this overload, and only the email key is set.
     */
    constructor(email: String?) : super(UpdateProfileEmailParams.create(email), REQUEST_ID)

    class UpdateProfileParams : BaseJsonRpcRequest.Params() {

        @SerializedName("lastname")
        private var lastName: String? = null

        @SerializedName("firstname")
        private var firstName: String? = null

        @SerializedName("nickname")
        private var nickname: String? = null

        @SerializedName("country")
        private var country: String? = null

        @SerializedName("language")
        private var language: String? = null

        @SerializedName("platform")
        private var platform: String? = null

        companion object {
            /**
             * Reads Locale.getDefault() once for language and once for country, so both come from
             * the default locale at call time; e.g. a default of fr_CA gives language "fr" and
             * country "CA".
             */
            fun create(lastName: String?, firstName: String?, nickname: String?): BaseJsonRpcRequest.Params {
                val params = UpdateProfileParams()
                params.lastName = lastName
                params.firstName = firstName
                params.nickname = nickname
                params.platform = "app-android"
                // The ISO 639 language code of the default locale, e.g. "en". A locale with no
                // language gives an empty code.
                params.language = Locale.getDefault().language
                // ISO 3166 country of the default locale, or an empty string when the locale has
                // no country.
                params.country = Locale.getDefault().country
                return params
            }
        }
    }

    /**
     * Same keys as UpdateProfileParams without nickname, plus photoBase64 and imageExtension.
     */
    class UpdateProfileRegistrationParams : BaseJsonRpcRequest.Params() {

        @SerializedName("lastname")
        private var lastName: String? = null

        @SerializedName("firstname")
        private var firstName: String? = null

        @SerializedName("language")
        private var language: String? = null

        @SerializedName("country")
        private var country: String? = null

        @SerializedName("photoBase64")
        private var photoBase64: String? = null

        @SerializedName("imageExtension")
        private var imageExtension: String? = null

        @SerializedName("platform")
        private var platform: String? = null

        companion object {
            fun create(lastName: String?, firstName: String?, photoBase64: String?): BaseJsonRpcRequest.Params {
                val params = UpdateProfileRegistrationParams()
                params.lastName = lastName
                params.firstName = firstName
                params.photoBase64 = photoBase64
                // The extension is fixed to "png" here; create does not look at photoBase64 to
                // decide it.
                params.imageExtension = "png"
                params.platform = "app-android"
                params.language = Locale.getDefault().language
                params.country = Locale.getDefault().country
                return params
            }
        }
    }

    class UpdateProfileEmailParams : BaseJsonRpcRequest.Params() {

        @SerializedName("email")
        private var email: String? = null

        companion object {
            fun create(email: String?): BaseJsonRpcRequest.Params {
                val params = UpdateProfileEmailParams()
                params.email = email
                return params
            }
        }
    }

    /**
     * Carries both photo and photoBase64, either of which may be null; imageExtension is set to
     * "png" even when photoBase64 is null.
     */
    class UpdateProfileFacebookParams : BaseJsonRpcRequest.Params() {

        @SerializedName("nickname")
        private var nickname: String? = null

        @SerializedName("lastname")
        private var lastName: String? = null

        @SerializedName("firstname")
        private var firstName: String? = null

        @SerializedName("language")
        private var language: String? = null

        @SerializedName("country")
        private var country: String? = null

        @SerializedName("photo")
        private var photo: String? = null

        @SerializedName("photoBase64")
        private var photoBase64: String? = null

        @SerializedName("imageExtension")
        private var imageExtension: String? = null

        @SerializedName("platform")
        private var platform: String? = null

        companion object {
            fun create(nickname: String?, lastName: String?, firstName: String?, photo: String?, photoBase64: String?): BaseJsonRpcRequest.Params {
                val params = UpdateProfileFacebookParams()
                params.nickname = nickname
                params.lastName = lastName
                params.firstName = firstName
                params.photo = photo
                params.photoBase64 = photoBase64
                params.imageExtension = "png"
                params.platform = "app-android"
                params.language = Locale.getDefault().language
                params.country = Locale.getDefault().country
                return params
            }
        }
    }

    /**
     * Wraps push state in a nested object, e.g. create(true) serializes as
     * {"pushSettings":{"pushAllowed":true}}.
     */
    class UpdateProfilePushParams : BaseJsonRpcRequest.Params() {

        @SerializedName("pushSettings")
        private var pushSettings: PushSettingsParams? = null

        companion object {
            fun create(pushEnabled: Boolean): BaseJsonRpcRequest.Params {
                val params = UpdateProfilePushParams()
                params.pushSettings = PushSettingsParams.create(pushEnabled)
                return params
            }
        }
    }

    /**
     * Built here only through UpdateProfilePushParams.create; pushAllowed is a primitive Boolean,
     * so it starts as false and is never null.
     */
    class PushSettingsParams : BaseJsonRpcRequest.Params() {

        @SerializedName("pushAllowed")
        private var pushAllowed: Boolean = false

        companion object {
            fun create(pushEnabled: Boolean): PushSettingsParams {
                val params = PushSettingsParams()
                params.pushAllowed = pushEnabled
                return params
            }
        }

    }

    class UpdateProfilePhotoUrlParams : BaseJsonRpcRequest.Params() {

        @SerializedName("photo")
        private var photo: String? = null

        companion object {
            fun create(photo: String?): BaseJsonRpcRequest.Params {
                val params = UpdateProfilePhotoUrlParams()
                params.photo = photo
                return params
            }
        }
    }

    /**
     * Base64 photo variant; the extension is fixed to "png" just as in the registration and
     * Facebook params.
     */
    class UpdateProfilePhotoBase64Params : BaseJsonRpcRequest.Params() {

        @SerializedName("photoBase64")
        private var photoBase64: String? = null

        @SerializedName("imageExtension")
        private var imageExtension: String? = null

        companion object {
            fun create(photoBase64: String?): BaseJsonRpcRequest.Params {
                val params = UpdateProfilePhotoBase64Params()
                params.photoBase64 = photoBase64
                params.imageExtension = "png"
                return params
            }
        }

    }

    class UpdateProfileCoverIdParams : BaseJsonRpcRequest.Params() {

        /**
         * Declared nullable, but create always assigns it a non-null Int.
         */
        @SerializedName("profileCoverId")
        private var profileCoverId: Int? = null

        companion object {
            fun create(profileCoverId: Int): BaseJsonRpcRequest.Params {
                val params = UpdateProfileCoverIdParams()
                params.profileCoverId = profileCoverId
                return params
            }
        }
    }

    /**
     * Every constructor shares this method name, so only the params object tells the variants
     * apart.
     */
    override fun getMethod(): String {
        return "user.updateProfile"
    }

    companion object {
        /**
         * Passed as the request id by every constructor; it is a different string from the method
         * name returned by getMethod.
         */
        const val REQUEST_ID = "UpdateProfileRpcRequest"
    }
}
