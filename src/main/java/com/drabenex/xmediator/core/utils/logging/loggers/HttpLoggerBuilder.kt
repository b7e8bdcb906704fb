package com.drabenex.xmediator.core.utils.logging.loggers

import com.drabenex.xmediator.core.utils.logging.config.RemoteLoggerConfiguration

/**
 * The batching HTTP logger of a remote configuration; null when it names no endpoint.
 */
internal fun buildHttpLogger(config: RemoteLoggerConfiguration): PapertrailLogger? =
    config.server.bulkEndpoint.takeIf { it.isNotBlank() }?.let { PapertrailLogger(it, config.server.token) }
