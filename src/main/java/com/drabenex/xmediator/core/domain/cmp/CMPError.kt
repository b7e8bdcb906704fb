package com.drabenex.xmediator.core.domain.cmp

/**
 * A CMP step that failed, with the CMP's own reason and code.
 */
sealed class CMPError(val reason: String?, val errorCode: Int?) {
    class ShowPrivacyFormFailed(reason: String?, errorCode: Int?) : CMPError(reason, errorCode)

    class RequirementsUpdateFailed(reason: String?, errorCode: Int?) : CMPError(reason, errorCode)

    override fun toString(): String = "${javaClass.simpleName}(reason=$reason, errorCode=$errorCode)"
}
