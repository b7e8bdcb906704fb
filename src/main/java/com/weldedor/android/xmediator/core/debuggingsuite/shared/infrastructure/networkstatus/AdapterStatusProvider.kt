/*
 * Declares a suspending lookup that maps a list of class names to adapter statuses.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus

import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.AdapterStatus

internal interface AdapterStatusProvider {

    suspend fun provideFor(classname: List<String>): List<AdapterStatus>
}
