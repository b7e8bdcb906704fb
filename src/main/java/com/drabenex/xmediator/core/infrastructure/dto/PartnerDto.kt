package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.initialization.entities.AdapterMode
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.google.gson.annotations.SerializedName

/**
 * One partner network of the init answer. mode is the lower-case name of an AdapterMode
 * ("waterfall", "client_bidding", ...); an absent mode means the waterfall.
 */
internal data class PartnerDto(
    @SerializedName("id")
    private val id: String,
    @SerializedName("name")
    private val name: String,
    @SerializedName("classname")
    private val classname: String,
    @SerializedName("params")
    private val params: Map<String, Any>?,
    @SerializedName("bid_config")
    private val bidConfig: LinkedHashMap<*, *>?,
    @SerializedName("init_timeout")
    private val initTimeout: Long,
    @SerializedName("early_init")
    private val earlyInit: Boolean,
    @SerializedName("mode")
    private val mode: String?,
) {
    /**
     * Absent params become an empty map. mode is upper-cased before valueOf, so "client_bidding"
     * gives CLIENT_BIDDING, and a name that no AdapterMode has makes valueOf throw.
     */
    fun toDomain() = Partner(
        id = id,
        name = name,
        classname = classname,
        params = params ?: emptyMap(),
        bidConfig = bidConfig,
        initTimeout = initTimeout,
        earlyInit = earlyInit,
        mode = mode?.let { AdapterMode.valueOf(it.uppercase()) } ?: AdapterMode.WATERFALL,
    )
}
