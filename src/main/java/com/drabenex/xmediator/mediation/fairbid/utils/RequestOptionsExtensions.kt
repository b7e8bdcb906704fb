/*
 * Declares an empty internal object with no members.
 */
package com.drabenex.xmediator.mediation.fairbid.utils

internal object RequestOptionsExtensions
