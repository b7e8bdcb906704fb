package com.drabenex.xmediator.core.api.entities

/**
 * Why a show did not happen. Capped names the first capping rule that refused it; ShowFailed
 * carries the network's own code and name when it gave them.
 */
sealed class ShowError {
    object NotRequested : ShowError()
    object Loading : ShowError()
    object AlreadyUsed : ShowError()
    object NoLongerAvailable : ShowError()
    data class Capped(val ruleId: String) : ShowError()
    data class ShowFailed @JvmOverloads constructor(
        val adapterCode: Int? = null,
        val errorName: String? = null,
    ) : ShowError()

    /** The error as the publisher's log shows it. */
    val message: String get() = toString()

    override fun toString(): String = when (this) {
        is Capped -> "Capped(ruleId=$ruleId)"
        is ShowFailed -> "ShowFailed(adapterCode=$adapterCode, errorName=$errorName)"
        else -> javaClass.simpleName
    }
}
