/*
 * Lists the failure causes that FairBidResult.Error can carry.
 */
package com.drabenex.xmediator.mediation.fairbid.domain.entities

enum class Reason {
    ALREADY_USED,
    OTHER
}
