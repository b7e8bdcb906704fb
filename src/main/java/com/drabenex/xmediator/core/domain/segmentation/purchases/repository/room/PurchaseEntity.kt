/*
 * Room row for one purchase in the purchases table, keyed by id and indexed on date. Each row can
 * be turned into a stats entry for a single purchase.
 */
package com.drabenex.xmediator.core.domain.segmentation.purchases.repository.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.drabenex.xmediator.core.domain.segmentation.purchases.PurchaseStats

/**
 * usdAmount, sku and name may be null. A row with no USD amount still counts as one purchase, but
 * adds 0.0 to revenue.
 */
@Entity(tableName = "purchases")
internal data class PurchaseEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "session_id")
    val sessionId: String,
    @ColumnInfo(name = "date", index = true)
    val date: Long,
    @ColumnInfo(name = "amount")
    val amount: Double,
    @ColumnInfo(name = "currency")
    val currency: String,
    @ColumnInfo(name = "amount_usd")
    val usdAmount: Double?,
    @ColumnInfo(name = "sku")
    val sku: String?,
    @ColumnInfo(name = "name")
    val name: String?
) {
    /** A purchase counts once, for its USD amount when known. */
    fun toPurchasesStats(): PurchaseStats = PurchaseStats(sku, 1, usdAmount ?: 0.0)
}
