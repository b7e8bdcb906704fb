package com.drabenex.xmediator.core.domain.adprovider.adrepository

/** Paces load retries: [advance] starts the next wait, [remainingTime] tells how long is left of it. */
interface RetryTimeSupplier {
    fun advance()

    val remainingTime: Long

    fun reset()
}
