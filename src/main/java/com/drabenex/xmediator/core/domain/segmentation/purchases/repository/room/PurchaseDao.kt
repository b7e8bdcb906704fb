/*
 * Room access to the purchases table. Inserts replace any row with the same id, and the USD amount
 * is filled in later by id. Reads return whole rows for a session, for an inclusive date range,
 * for all purchases, or for those still unconverted (amount_usd NULL).
 */
package com.drabenex.xmediator.core.domain.segmentation.purchases.repository.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface PurchaseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(purchase: PurchaseEntity)

    /**
     * An id with no matching row updates nothing.
     */
    @Query("UPDATE purchases SET amount_usd = :usdAmount WHERE id = :purchaseId")
    suspend fun updateUsdAmount(purchaseId: String, usdAmount: Double)

    @Query("SELECT * FROM purchases WHERE session_id = :sessionId")
    suspend fun reportForSession(sessionId: String): List<PurchaseEntity>

    @Query("SELECT * FROM purchases WHERE date >= :from AND date <= :to")
    suspend fun reportBetween(from: Long, to: Long): List<PurchaseEntity>

    @Query("SELECT * FROM purchases")
    suspend fun lifetimeReport(): List<PurchaseEntity>

    @Query("SELECT * FROM purchases WHERE amount_usd IS NULL")
    suspend fun purchasesWithoutUsdAmount(): List<PurchaseEntity>
}
