/*
 * Converts each internal AdapterLoadError into its InstanceError counterpart, one branch per
 * subtype. Because the when is an expression over a sealed class, adding a subtype without a
 * branch fails to compile. JvmName lets Java call it as the static
 * InstanceErrorMapper.toInstanceError(error).
 */
@file:JvmName("InstanceErrorMapper")

package com.drabenex.xmediator.core.domain.mediation.errors

import com.drabenex.xmediator.core.api.entities.InstanceError

/**
 * The two detail-carrying subtypes are matched with is and copy their fields across, while the
 * objects are matched by equality.
 */
fun AdapterLoadError.toInstanceError(): InstanceError = when (val error = this) {
    is AdapterLoadError.RequestFailed -> InstanceError.LoadFailed(error.adapterCode, error.errorName, error.reason)
    AdapterLoadError.InitTimeout -> InstanceError.InitTimeout
    AdapterLoadError.Timeout -> InstanceError.Timeout
    AdapterLoadError.Initialization -> InstanceError.InitializationFailed
    // InvalidConfiguration has no fields, so no detail from the load error reaches this argument.
    AdapterLoadError.InvalidConfiguration -> InstanceError.InvalidConfiguration("")
    AdapterLoadError.InvalidClassname -> InstanceError.InvalidClassname
    AdapterLoadError.ReInitialization -> InstanceError.ReinitializationUnsupported
    AdapterLoadError.UnsupportedType -> InstanceError.UnsupportedType
    is AdapterLoadError.Skipped -> InstanceError.Skipped(error.reason)
    AdapterLoadError.Unexpected -> InstanceError.Unexpected
}
