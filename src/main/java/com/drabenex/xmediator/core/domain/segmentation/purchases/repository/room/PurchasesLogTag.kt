/*
 * Gives the purchase store a tag that reads the shared purchases logging category each time it is
 * used.
 */
package com.drabenex.xmediator.core.domain.segmentation.purchases.repository.room

import com.drabenex.xmediator.core.domain.segmentation.purchases.purchases
import com.drabenex.xmediator.core.utils.logging.Category

/** Category of the purchase store's logs. */
internal object PurchasesLogTag {
    val tag: Category get() = Category.purchases
}
