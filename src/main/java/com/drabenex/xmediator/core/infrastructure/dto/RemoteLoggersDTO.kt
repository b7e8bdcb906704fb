package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.utils.logging.Level
import com.drabenex.xmediator.core.utils.logging.config.LocalLoggerConfiguration
import com.drabenex.xmediator.core.utils.logging.config.RemoteLoggerConfiguration
import com.google.gson.annotations.SerializedName

/** The init answer's loggers.remote: the log server, the lowest level sent, the categories (empty: all), the line pattern. */
data class RemoteLoggersDTO(
    @SerializedName("server") private val server: ServerConfigDto?,
    @SerializedName("level") private val level: String?,
    @SerializedName("categories") private val categories: List<String>?,
    @SerializedName("pattern") private val pattern: String?,
    @SerializedName("max_message_length") private val maxMessageLength: Int?,
) {
    /** Without a server there is nothing to send to, so remote logging stays off (null). */
    fun toDomain(): RemoteLoggerConfiguration? = server?.let {
        RemoteLoggerConfiguration(
            server = it.toServerConfiguration(),
            level = Level.from(level) ?: Level.INFO,
            categories = categories ?: emptyList(),
            pattern = pattern ?: "{message}",
            maxMessageLength = maxMessageLength,
        )
    }
}

/** The init answer's loggers.local: whether the SDK logs to logcat. */
data class LocalLoggersDTO(@SerializedName("enabled") private val enabled: Boolean) {
    fun toDomain() = LocalLoggerConfiguration(enabled)
}
