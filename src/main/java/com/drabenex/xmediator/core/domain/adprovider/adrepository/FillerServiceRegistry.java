/*
 * Hands out one ad storage service per ad request, creating it on first use and reusing it
 * afterwards. The map is static, so every registry instance in the process shares it. Each new
 * service is built from this instance's context and scheduler, plus the cache that the cache
 * registry holds for the request. Creation runs under a lock on the map, so two threads asking for
 * the same request at once cannot build two services.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog;
import com.drabenex.xmediator.core.domain.adprovider.waterfall.WaterfallAdLoader;
import com.drabenex.xmediator.core.utils.DispatcherProvider;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public final class FillerServiceRegistry {
    @NotNull
    public final DispatcherProvider scheduler;
    @NotNull
    public final AdCacheRegistry serviceFactory;
    @NotNull
    public final AdRepositoryContext config;
    // Services shared across instances, keyed by the request's string form.
    @NotNull
    public static final ConcurrentHashMap<String, AdStorage> services = new ConcurrentHashMap<>();

    public static final String cachedServiceMessage(AdRequest adRequest, AdStorage adStorage) {
        return "Returning cached AdRepositoryFillerService for " + adRequest + " " + adStorage.hashCode();
    }

    public static final String newServiceMessage(AdRequest adRequest, AdRepository2 adRepository2) {
        return "Create new  AdRepositoryFillerService for " + adRequest + " " + adRepository2.hashCode();
    }

    public FillerServiceRegistry(@NotNull DispatcherProvider dispatcherProvider, @NotNull AdCacheRegistry cacheRegistryImpl, @NotNull AdRepositoryContext adRepositoryContext) {
        dispatcherProvider.getClass();
        cacheRegistryImpl.getClass();
        adRepositoryContext.getClass();
        this.scheduler = dispatcherProvider;
        this.serviceFactory = cacheRegistryImpl;
        this.config = adRepositoryContext;
    }

    @NotNull
    public final AdStorage getService(@NotNull AdRequest adRequest) {
        adRequest.getClass();
        // Lookup and insert happen in one critical section, because the concurrent map alone would
        // not stop a second build between the get and the put.
        synchronized (services) {
            // Requests with equal string forms map to the same service even when they are
            // different objects.
            AdStorage adStorage = services.get(adRequest.toString());
            if (adStorage != null) {
                XMediatorLogger.INSTANCE.debug_brL6HTI(AdRepoLog.category, () -> cachedServiceMessage(adRequest, adStorage));
                return adStorage;
            }
            AdCache adCache = AdCacheRegistry.getOrCreateCache(adRequest);
            AdRepositoryContext adRepositoryContext = this.config;
            adRepositoryContext.getClass();
            // The loader is built for this request only, from the application, factory, waterfall
            // and context held in the registry's configuration.
            WaterfallAdLoader waterfallAdLoader = new WaterfallAdLoader(adRepositoryContext.application, adRepositoryContext.factory, adRequest, adRepositoryContext.waterfall, adRepositoryContext.context);
            LoaderFactory loaderFactory = new LoaderFactory(adCache, adRequest);
            DispatcherProvider dispatcherProvider = this.scheduler;
            AdRepository2 adRepository2 = new AdRepository2(adRequest, waterfallAdLoader, loaderFactory, dispatcherProvider, adCache);
            XMediatorLogger.INSTANCE.debug_brL6HTI(AdRepoLog.category, () -> newServiceMessage(adRequest, adRepository2));
            // The service is stored under the same string key used for lookup, so later calls for
            // this request take the cached branch above.
            services.put(adRequest.toString(), adRepository2);
            return adRepository2;
        }
    }

}
