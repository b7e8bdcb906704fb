// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk, not served here): only what the Moloco mediation adapters call.
package com.moloco.sdk.publisher

data class MediationInfo(val name: String)
