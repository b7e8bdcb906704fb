package com.galvibex.android.app.model

import androidx.annotation.DrawableRes

/** One of the app's built-in avatar pictures (a drawable). */
class Avatar(@DrawableRes val imageRes: Int)
