package unnamed

import android.graphics.drawable.ColorDrawable
import android.view.Window

/** Fills the window's background with one colour (a packed ARGB int), e.g. transparent behind a sheet. */
fun Window.setWindowBackgroundColor(color: Int) {
    setBackgroundDrawable(ColorDrawable(color))
}
