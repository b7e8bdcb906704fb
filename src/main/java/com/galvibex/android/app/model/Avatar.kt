package com.galvibex.android.app.model

import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.DrawableRes
import com.galvibex.android.core.utils.ImageUtils

/** One of the app's built-in avatar pictures (a drawable). */
class Avatar(@DrawableRes val imageRes: Int) {
    /** A picture by address instead (the profile covers the backend offers). */
    var picture: String? = null
        private set

    constructor(picture: String) : this(0) {
        this.picture = picture
    }

    // The sign-up avatar list's slots: the first slot is the placeholder that takes
    // the user's own photo (a file path, an address or a bitmap), picked or not.
    var isPlaceholder: Boolean = false

    var isPhotoPicked: Boolean = false

    @set:JvmName("setIsPhotoUrl")
    var isPhotoUrl: Boolean = false

    var photoPath: String? = null

    var image: Bitmap? = null

    val imageId: Int
        get() = imageRes

    constructor(@DrawableRes imageRes: Int, placeholder: Boolean) : this(imageRes) {
        this.isPlaceholder = placeholder
    }

    // The create-profile dialog's avatars: a cover or the user's photo by address, or a
    // photo picked from the device (its bitmap is shown and sent as base64).
    val photoUrl: String?
        get() = picture

    val base64: String?
        get() = image?.let { ImageUtils.b64ImageString(it) }

    constructor(image: Bitmap, uri: Uri) : this(0) {
        this.image = image
    }
}
