// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
// Why a request got no ad.
package com.fyber.fairbid.ads

enum class RequestFailure { NO_FILL, TIMEOUT, NETWORK_ERROR, UNKNOWN }

/** A readable reason, e.g. "no fill". */
fun RequestFailure.toErrorMessage(): String = name.lowercase().replace('_', ' ')
