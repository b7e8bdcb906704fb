/*
 * Hands out one ad repository per ad request. It builds the repository on first use and then
 * reuses it from a concurrent map keyed by the request's string form. The ad type, the fullscreen
 * toggle in the SDK configuration and the feature toggles decide which repository is built: an
 * interchangeable one that combines variant caches, or a plain one over the request's own cache
 * and buffer. Caches come from the static cache registry and buffers from the filler service
 * registry, and each interchangeable build asks them for the variant entries by the same wrapper
 * keys.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdProviderConfig;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdProviderKeys;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest;
import com.drabenex.xmediator.core.domain.initialization.InitConfig;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository;
import com.drabenex.xmediator.core.utils.DispatcherProvider;
import com.drabenex.xmediator.core.utils.XMediatorToggles;

import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public final class AdProviderCache {

    @NotNull
    public final DispatcherProvider sdkContext;

    @NotNull
    public final AdCacheRegistry adConfigMapper;

    @NotNull
    public final FillerServiceRegistry adSourceFactory;

    /**
     * Bound to the SdkConfigurationRepository singleton in the constructor and read on every cache
     * miss, so a configuration change only affects repositories built after it.
     */
    @NotNull
    public final InitConfig initializationState;

    /**
     * Keyed by AdRequest.toString(), so two requests whose strings match share one repository.
     */
    @NotNull
    public final ConcurrentHashMap<String, AdRepositoryDataSource> providerCache;

    public AdProviderCache(
            @NotNull DispatcherProvider sdkContext,
            @NotNull AdCacheRegistry adConfigMapper,
            @NotNull FillerServiceRegistry adSourceFactory
    ) {
        SdkConfigurationRepository sdkConfigurationRepository = SdkConfigurationRepository.INSTANCE;
        this.sdkContext = sdkContext;
        this.adConfigMapper = adConfigMapper;
        this.adSourceFactory = adSourceFactory;
        this.initializationState = sdkConfigurationRepository;
        this.providerCache = new ConcurrentHashMap<>();
    }

    @NotNull
    public final AdRepositoryDataSource getProvider(@NotNull AdRequest adProvider) {
        String key = adProvider.toString();
        // Fast path: once a repository is built, it is returned for the same key even if toggles
        // or configuration change later.
        AdRepositoryDataSource p = this.providerCache.get(key);
        if (p != null) {
            return p;
        }
        XMediatorToggles toggles = XMediatorToggles.INSTANCE;
        // V2 path: interstitial and rewarded requests can both become interchangeable here, while
        // any other ad type always falls through to the plain repository.
        if (toggles.getInterchangeableFullscreenV2Enabled$com_weldedor_android_xmediator_core()) {
            boolean interchangeable;
            // The first source is the configured fullscreen toggle for this ad type; a missing
            // toggle counts as off.
            switch (AdProviderKeys.adTypeOf(adProvider)) {
                case INTERSTITIAL: {
                    AdProviderConfig.FullscreenToggle fullscreenToggle = this.initializationState.getAdProviderConfig().fullscreenToggle;
                    interchangeable = fullscreenToggle != null && fullscreenToggle.interstitial;
                    break;
                }
                case REWARDED: {
                    AdProviderConfig.FullscreenToggle fullscreenToggle = this.initializationState.getAdProviderConfig().fullscreenToggle;
                    interchangeable = fullscreenToggle != null && fullscreenToggle.rewarded;
                    break;
                }
                default: {
                    interchangeable = false;
                    break;
                }
            }
            if (!interchangeable) {
                // Not enabled by configuration: fall back to the forced toggles
                switch (AdProviderKeys.adTypeOf(adProvider)) {
                    case INTERSTITIAL:
                        interchangeable = toggles.getInterchangeableInterstitialForcedEnabled$com_weldedor_android_xmediator_core();
                        break;
                    case REWARDED:
                        interchangeable = toggles.getInterchangeableRewardedForcedEnabled$com_weldedor_android_xmediator_core();
                        break;
                    default:
                        interchangeable = false;
                        break;
                }
            }
            // Example: for a rewarded request with no configured toggle and the forced rewarded
            // toggle on, this is true. The repository then combines the variant A and B caches
            // with the request's own buffer, and the request's own cache is not fetched on this
            // path.
            if (interchangeable) {
                AdRequest.AdKeyWrapper variantB = new AdRequest.AdKeyWrapper(AdRequest.AdKeyVariants.AdKeyVariantB.INSTANCE);
                AdRequest.AdKeyWrapper variantA = new AdRequest.AdKeyWrapper(AdRequest.AdKeyVariants.AdKeyVariantA.INSTANCE);
                AdStorage adBuffer = this.adSourceFactory.getService(adProvider);
                AdCache cacheA = AdCacheRegistry.getOrCreateCache(variantA);
                AdStorage adBufferA = this.adSourceFactory.getService(variantA);
                AdCache cacheB = AdCacheRegistry.getOrCreateCache(variantB);
                AdStorage adBufferB = this.adSourceFactory.getService(variantB);
                InterchangeableFullscreenAdTypeFactory factory = new InterchangeableFullscreenAdTypeFactory(cacheA, cacheB, AdProviderKeys.adTypeOf(adProvider));
                AdRepositoryDataSource p2 = new InterchangeableFullscreenAdRepository(this.sdkContext, cacheA, cacheB, adBuffer, adBufferA, adBufferB, factory, adProvider);
                // putIfAbsent settles a race: if another thread stored a repository for this key
                // first, that one is returned and the one just built is dropped.
                AdRepositoryDataSource existing = this.providerCache.putIfAbsent(key, p2);
                return existing != null ? existing : p2;
            }
        } else {
            // Legacy path: only rewarded requests can become interchangeable, when either the
            // configured rewarded toggle or the forced rewarded toggle is on; && binds tighter
            // than ||, so both branches require the rewarded type.
            AdProviderConfig.FullscreenToggle fullscreenToggle = this.initializationState.getAdProviderConfig().fullscreenToggle;
            if (fullscreenToggle != null && fullscreenToggle.rewarded && AdProviderKeys.adTypeOf(adProvider) == AdType.REWARDED
                    || AdProviderKeys.adTypeOf(adProvider) == AdType.REWARDED
                    && toggles.getInterchangeableRewardedForcedEnabled$com_weldedor_android_xmediator_core()) {
                AdCache mapper = AdCacheRegistry.getOrCreateCache(adProvider);
                AdStorage adBuffer = this.adSourceFactory.getService(adProvider);
                AdRequest.AdKeyWrapper variantB = new AdRequest.AdKeyWrapper(AdRequest.AdKeyVariants.AdKeyVariantB.INSTANCE);
                AdCache cacheB = AdCacheRegistry.getOrCreateCache(variantB);
                AdStorage adBufferB = this.adSourceFactory.getService(variantB);
                // Pairs the request's own cache with the variant B cache.
                InterchangeableFullscreenFactory factory = new InterchangeableFullscreenFactory(mapper, cacheB);
                AdRepositoryDataSource p2 = new InterchangeableAdRepository(this.sdkContext, mapper, cacheB, adBuffer, adBufferB, factory, adProvider);
                AdRepositoryDataSource existing = this.providerCache.putIfAbsent(key, p2);
                return existing != null ? existing : p2;
            }
        }
        // Fallback for every other case, such as interstitials on the legacy path or types whose
        // toggles are off: one cache and one buffer for the request itself, wrapped with a promise
        // factory over that cache.
        AdCache mapper = AdCacheRegistry.getOrCreateCache(adProvider);
        AdRepositoryDataSource p2 = new AdRepositoryImpl(this.sdkContext, mapper, this.adSourceFactory.getService(adProvider), new PromiseFactory(mapper, adProvider), adProvider);
        AdRepositoryDataSource existing = this.providerCache.putIfAbsent(key, p2);
        return existing != null ? existing : p2;
    }
}
