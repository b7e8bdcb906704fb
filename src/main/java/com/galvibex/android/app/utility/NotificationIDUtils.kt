/*
 * Holds one process-wide atomic counter for notification IDs, starting at zero.
 */
package com.galvibex.android.app.utility

import java.util.concurrent.atomic.AtomicInteger

object NotificationIDUtils {
    @JvmField
    val idCounter = AtomicInteger(0)
}
