/*
 * Models each way an adapter load can fail as a sealed hierarchy of singleton objects and two
 * detail-carrying classes, each with a numeric code and a name. The base toString prints only the
 * name, while RequestFailed overrides it to add its optional details. InitTimeout and Timeout both
 * carry code 2, so compare them by object rather than by code.
 */
package com.drabenex.xmediator.core.domain.mediation.errors

sealed class AdapterLoadError(
    val code : Int,
    val message : String
) {
    override fun toString(): String = message

    data class RequestFailed(
        val adapterCode: Int? = null,
        val errorName: String? = null,
        val reason: String? = null
    ) : AdapterLoadError(1, "RequestFailed") {
        /**
         * Null fields print as "null", e.g. RequestFailed(3, null, "x") gives "RequestFailed
         * {adapterCode: 3, errorName: null, reason: x}".
         */
        override fun toString(): String {
            return buildString {
                append(message)
                append(" {adapterCode: $adapterCode")
                append(", errorName: $errorName")
                append(", reason: ")
                append(reason)
                append('}')
            }
        }
    }

    object InitTimeout : AdapterLoadError(2, "InitTimeout")
    object Timeout : AdapterLoadError(2, "Timeout")
    object Initialization : AdapterLoadError(3, "Initialization")
    object InvalidConfiguration : AdapterLoadError(4, "InvalidConfiguration")
    object InvalidClassname : AdapterLoadError(5, "InvalidClassname")
    object ReInitialization : AdapterLoadError(6, "ReInitialization")
    object UnsupportedType : AdapterLoadError(7, "UnsupportedType")
    /**
     * Skipped is a plain class, so two instances with the same reason are not equal.
     */
    class Skipped(val reason: String) : AdapterLoadError(8, "Skipped")
    object Unexpected : AdapterLoadError(9, "Unexpected")
}
