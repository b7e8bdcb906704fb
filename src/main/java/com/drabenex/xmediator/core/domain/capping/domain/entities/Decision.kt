/*
 * Holds the outcome of a capping evaluation as a list of blocker identifiers.
 */
package com.drabenex.xmediator.core.domain.capping.domain.entities

data class Decision(val blockedBy: List<String>)
