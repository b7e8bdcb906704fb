package unnamed

import android.view.Window

/** The same fill in the call form setWindowBackgroundColor(window, color). */
fun setWindowBackgroundColor(window: Window, color: Int) = window.setWindowBackgroundColor(color)
