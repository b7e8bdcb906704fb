// Stand-in for the public API of the DraraTix ad SDK (com.draratix.android.sdk; only internal pieces of it are in the
// tree, none of these classes, and the SDK is not served here): only what the DraraTix mediation adapter calls.
package com.draratix.android.sdk.core

enum class DraraTixState { NOT_INITIALIZED, INITIALIZING, INITIALIZATION_COMPLETE }
