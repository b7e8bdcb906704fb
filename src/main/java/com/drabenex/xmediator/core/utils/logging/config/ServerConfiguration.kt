package com.drabenex.xmediator.core.utils.logging.config

/**
 * Where the remote logger posts its batches, and the token it sends as Authorization.
 */
data class ServerConfiguration(
    val bulkEndpoint: String,
    val token: String,
)
