/*
 * Carries the screen resolution text and the install-id supplier used by the request headers, and
 * works out the resolution as width x height in pixels.
 */
package com.galvibex.android.core.network.config

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import java.util.function.Supplier
import kotlin.jvm.JvmStatic

class ApiConfig(
    val resolution: String, val installUuidSupplier: Supplier<*>
) {
    companion object {
        @JvmStatic
        fun displayResolution(context: Context): String {
            return try {
                // Any failure, such as a context whose window service is not a WindowManager,
                // yields "unknown" instead of throwing.
                val windowManager = (context.getSystemService(Context.WINDOW_SERVICE)) as WindowManager
                //NOTE could use metrics.density + context.getResources().getConfiguration().smallestScreenWidthDp for even more precision
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // On API 30 and up the maximum window bounds are used, e.g. "1080x2400". Older
                    // devices read the default display's metrics instead, and the two paths are
                    // not guaranteed to match on the same screen.
                    val bounds = windowManager.maximumWindowMetrics.bounds
                    bounds.width().toString() + "x" + bounds.height()
                } else {
                    val metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(metrics)
                    metrics.widthPixels.toString() + "x" + metrics.heightPixels
                }
            } catch (e: Exception) {
                "unknown"
            }
        }
    }
}
