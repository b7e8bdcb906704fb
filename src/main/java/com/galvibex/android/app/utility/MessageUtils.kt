package com.galvibex.android.app.utility

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.galvibex.android.app.AppController

/**
 * Short messages to the user (network errors, "connecting"), shown as a toast from any thread.
 */
object MessageUtils {

    @JvmStatic
    fun showMessage(message: String?) {
        if (message.isNullOrEmpty()) return
        val show = Runnable { Toast.makeText(AppController.getAppContext(), message, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }

    @JvmStatic
    fun showMessage(@StringRes resId: Int) = showMessage(Utility.getString(resId))

    /** The callers' other names for the same short message (errors included). */
    @JvmStatic
    fun show(message: String?) = showMessage(message)

    @JvmStatic
    fun showMessageText(message: String?) = showMessage(message)

    @JvmStatic
    fun showError(message: String?) = showMessage(message)

    @JvmStatic
    fun showErrorMessage(message: String?) = showMessage(message)

    @JvmStatic
    fun toast(message: String?) = showMessage(message)
}
