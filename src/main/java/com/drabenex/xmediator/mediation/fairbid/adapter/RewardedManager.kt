/*
 * Provides the single internal RewardedManagerImp instance for this module.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter

internal object RewardedManager : RewardedManagerImp()
