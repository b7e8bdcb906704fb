package com.weldedor.android.xmediator.core.debuggingsuite.loomit.testmode.creative

/**
 * How a test-mode creative behaves. Times are milliseconds after the creative opens; a null time
 * means that event never fires on its own. In develop mode the creative shows no buttons and the
 * events come only from these times. A present error (code or name) makes showing fail instead,
 * for the comma-separated ad formats given, or for every format when none are given.
 */
internal data class TestLoadParams(
    val developMode: Boolean = false,
    val openTime: Long? = null,
    val showTime: Long? = null,
    val impressionTime: Long? = null,
    val clickTime: Long? = null,
    val closeTime: Long? = null,
    val rewardTime: Long? = null,
    val exceptionTime: Long? = null,
    val presentErrorCode: Int? = null,
    val presentErrorName: String? = null,
    val presentErrorAdFormat: String? = null,
)
