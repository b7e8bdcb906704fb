package com.drabenex.xmediator.core.api.entities

/**
 * Why a load gave no ad. Only NoFill comes with a LoadResult.
 */
sealed class LoadError {
    object NoFill : LoadError()
    object AlreadyUsed : LoadError()
    object PlacementDisabled : LoadError()
    object AppDisabled : LoadError()
    data class RequestFailed(val httpError: HttpError) : LoadError()

    override fun toString(): String = when (this) {
        is RequestFailed -> "RequestFailed($httpError)"
        else -> javaClass.simpleName
    }
}
