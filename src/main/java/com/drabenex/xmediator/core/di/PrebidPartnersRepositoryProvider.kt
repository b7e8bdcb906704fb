/*
 * Registers a builder that makes a new BidderCache, built with no arguments, as the prebid
 * partners repository.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.repositories.BidderCache

internal object PrebidPartnersRepositoryProvider : ClassProvider<BidderCache>(::prebidPartnersRepository)

private fun prebidPartnersRepository() = BidderCache()
