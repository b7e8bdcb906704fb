/*
 * Loads ad providers from a repository configuration, taking each provider from the cache by its
 * ad request and handing it that provider's config. Phone banner requests are loaded twice, once
 * for the device's banner size and once for the other size. The device size comes from a toggle
 * that forces Phone, or else from the size cached on the shared state. If nothing is cached, it is
 * measured from display metrics and written back, so later loads reuse it.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository

import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdProviderConfig
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRepositoryConfiguration
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest
import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoState
import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.adRepository
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlin.math.sqrt

internal class AdRepository(
    private val adProviderFactory: AdProviderCache,
    private val bannerSizeProvider: AdRepoState
) {

    /**
     * A null configuration loads nothing and only logs that no configuration was found.
     */
    suspend fun loadAdProviders(config: AdRepositoryConfiguration?) {
        when (config) {
            is AdRepositoryConfiguration -> {
                XMediatorLogger.info(Category.adRepository) { initializingMessage(config) }

                // When the toggle is on, the size is Phone with no lookup or measurement, and
                // nothing is cached.
                val bannerSize = if (XMediatorToggles.isAdRepositoryForceBannerSizePhoneEnabled) {
                    Banner.Size.Phone
                } else {
                    bannerSizeProvider.bannerSize ?: run {
                        // Screen diagonal in inches; 7 inches or more counts as a tablet
                        val displayMetrics = bannerSizeProvider.context.resources.displayMetrics
                        // For example, 1080 px at 420 xdpi is about 2.57 in wide and 2340 px at
                        // 420 ydpi is about 5.57 in tall, so the diagonal is about 6.14 in and the
                        // size is Phone.
                        val widthInches = displayMetrics.widthPixels / displayMetrics.xdpi
                        val heightInches = displayMetrics.heightPixels / displayMetrics.ydpi
                        val size = if (sqrt((heightInches * heightInches + widthInches * widthInches).toDouble()) >= 7.0) {
                            Banner.Size.Tablet
                        } else {
                            Banner.Size.Phone
                        }
                        // Caching the measured size means later calls skip measuring the display.
                        bannerSizeProvider.bannerSize = size
                        size
                    }
                }

                config.providers.forEach { providerConfig ->
                    val adRequest = providerConfig.adRequest

                    // Only Phone banner requests are split by size. Tablet banners and every other
                    // request type go once to the provider for their own request.
                    if (adRequest is AdRequest.BannerType && adRequest.size == Banner.Size.Phone) {
                        loadAdProvider(providerConfig, bannerSize)
                    } else {
                        adProviderFactory.getProvider(adRequest).loadAdProvider(providerConfig)
                    }
                }
            }

            else -> XMediatorLogger.info(Category.adRepository) { noConfigurationsMessage() }
        }
    }

    private fun noConfigurationsMessage() = "No Ad Repository Configurations found."

    private fun initializingMessage(config: AdRepositoryConfiguration) =
        "Initializing Ad Repository with configuration: $config"

    // Loads the config for the device's banner size, then for the other size with all filters moved to extra filters
    private suspend fun loadAdProvider(config: AdProviderConfig, size: Banner.Size) {
        adProviderFactory.getProvider(AdRequest.BannerType(size))
            .loadAdProvider(config)
        // The second provider is keyed by the opposite size, but the config passed to it keeps the
        // original request unchanged.
        adProviderFactory.getProvider(AdRequest.BannerType(if (size == Banner.Size.Tablet) Banner.Size.Phone else Banner.Size.Tablet))
            .loadAdProvider(
                AdProviderConfig(
                    adRequest = config.adRequest,
                    filters = emptyList(),
                    extraFilters = config.extraFilters + config.filters,
                    cacheRange = config.cacheRange,
                    retryPolicy = config.retryPolicy,
                    concurrent = config.concurrent
                )
            )
    }
}
