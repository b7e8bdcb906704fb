package com.galvibex.android.app.model

import androidx.annotation.DrawableRes

/** One of the app's built-in avatar pictures (a drawable). */
class Avatar(@DrawableRes val imageRes: Int) {
    /** A picture by address instead (the profile covers the backend offers). */
    var picture: String? = null
        private set

    constructor(picture: String) : this(0) {
        this.picture = picture
    }
}
