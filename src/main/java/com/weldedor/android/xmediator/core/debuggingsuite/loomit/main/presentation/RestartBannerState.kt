package com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.presentation

/**
 * Which "restart the app" notice the main menu shows: none, after an A/B group was forced, or
 * after a forced group was reset.
 */
enum class RestartBannerState { NONE, AFTER_FORCE_SET, AFTER_RESET }
