/*
 * Holds one HOST-SWITCH category instance, and every read of the hostSwitch extension property on
 * Category's companion returns it.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch

import com.drabenex.xmediator.core.utils.logging.Category

/** Category of host switching. */
val Category.Companion.hostSwitch: Category
    get() = hostSwitchCategory

private val hostSwitchCategory = Category("HOST-SWITCH")
