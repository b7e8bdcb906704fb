/*
 * An empty interface: it declares no members, so implementing it requires nothing.
 */
package com.drabenex.xmediator.mediation.fairbid.domain.contract

interface AdManagerContract
