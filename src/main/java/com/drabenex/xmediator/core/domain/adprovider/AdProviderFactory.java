/*
 * Builds the AdProvider used for an ad request. create runs the request and placement id through a
 * fresh SimplifiedAdFilter. When the filter matches, it returns a RepositoryAdProvider over the
 * data source that the AdProviderCache gives for that request. Otherwise it assembles a
 * WaterfallAdLoader from the ManualAdProvider's application, waterfall provider, request factory
 * and dispatcher, and wraps it in a WaterfallAdProvider. The injected cache, manual provider and
 * dispatcher provider are held in final fields and read on each call.
 */
package com.drabenex.xmediator.core.domain.adprovider;

import android.app.Application;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdProviderCache;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdRepositoryDataSource;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.SimplifiedAdFilter;
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest;
import com.drabenex.xmediator.core.domain.adprovider.manual.ManualAdProvider;
import com.drabenex.xmediator.core.domain.adprovider.manual.ManualWaterfallProvider;
import com.drabenex.xmediator.core.domain.adprovider.waterfall.WaterfallAdLoader;
import com.drabenex.xmediator.core.domain.waterfall.WaterfallRequestFactory;
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository;
import com.drabenex.xmediator.core.utils.DispatcherProvider;

import org.jetbrains.annotations.NotNull;

public final class AdProviderFactory {
    @NotNull
    public final AdProviderCache adProviderCache;
    @NotNull
    public final ManualAdProvider manualAdProvider;
    @NotNull
    public final DispatcherProvider dispatcherProvider;
    
    public AdProviderFactory(@org.jetbrains.annotations.NotNull()
    com.drabenex.xmediator.core.domain.adprovider.adrepository.AdProviderCache adProviderCache, @org.jetbrains.annotations.NotNull()
    com.drabenex.xmediator.core.domain.adprovider.manual.ManualAdProvider manualAdProvider, @org.jetbrains.annotations.NotNull()
    com.drabenex.xmediator.core.utils.DispatcherProvider dispatcherProvider) {
        super();
        this.adProviderCache = adProviderCache;
        this.manualAdProvider = manualAdProvider;
        this.dispatcherProvider = dispatcherProvider;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.drabenex.xmediator.core.domain.adprovider.AdProvider create(@org.jetbrains.annotations.NotNull()
    com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest request, @NotNull String placementId) {
        SdkConfigurationRepository configurationRepository = SdkConfigurationRepository.INSTANCE;
        // A new filter is made on every call, so it carries no state from one request to the next.
        SimplifiedAdFilter filter = new SimplifiedAdFilter();
        // simplified requests are served from the cached repository, the rest through a manual waterfall
        if (filter.matches(request, placementId)) {
            // The data source is looked up with the request alone, so the placement id affects
            // only the filter decision.
            AdRepositoryDataSource dataSource = adProviderCache.get(request);
            // The factory's own dispatcher provider goes to the repository branch, while the
            // waterfall branch uses the one held by ManualAdProvider.
            DispatcherProvider dispatcher = dispatcherProvider;
            return new RepositoryAdProvider(dataSource, request, dispatcher);
        }
        ManualAdProvider manual = manualAdProvider;
        Application application = manual.application;
        ManualWaterfallProvider waterfallProvider = manual.waterfallProvider;
        WaterfallRequestFactory requestFactory = manual.requestFactory;
        DispatcherProvider manualDispatcher = manual.dispatcherProvider;
        // The loader receives the request, and WaterfallAdProvider keeps its own reference to the
        // same request for its log text.
        WaterfallAdLoader loader = new WaterfallAdLoader(application, waterfallProvider, request, requestFactory, manualDispatcher);
        return new WaterfallAdProvider(loader, request);
    }
}
