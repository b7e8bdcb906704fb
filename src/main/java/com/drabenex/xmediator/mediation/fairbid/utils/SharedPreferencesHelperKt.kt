/*
 * Preferences file name and keys written by InitUtils.init; INITIALIZATED stores under
 * "was_displayed".
 */
package com.drabenex.xmediator.mediation.fairbid.utils

internal const val PREFERENCES_NAME = "testsuite_preferences"
internal const val LAST_FAIRBID_VERSION = "last_fairbid_version"
internal const val INITIALIZATED = "was_displayed"
