/*
 * Wraps an AdCacheStrategy with rules around its contents. An instance whose adapter is already
 * cached is refused, and the strategy is trimmed to maxSize after every add attempt. Each instance
 * entering or leaving is wired to or unwired from expiration and announced to observers. Observers
 * live in a static map keyed by AdRequest, so every cache for one key reads the same list at event
 * time. Expiration reaches the cache through expirationForwarder, which is set as each added
 * instance's request callback and calls onInstanceExpired. All log text is built lazily in lambdas
 * and prefixed with cacheName.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest;
import com.drabenex.xmediator.core.domain.cache.AdCacheStrategy;
import com.drabenex.xmediator.core.domain.mediation.adapters.Expirable;
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceResultMapperKt;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance;
import com.drabenex.xmediator.core.utils.DispatcherProvider;
import com.drabenex.xmediator.core.utils.XMediatorToggles;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.SupervisorKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObservableAdCache implements AdCache {
    @NotNull
    public final AdRequest adapterKey;
    /**
     * The strategy holds the instances and supplies peekBest, popBest, remove and trimToSize; this
     * class only adds notification around those calls.
     */
    @NotNull
    public final AdCacheStrategy<WaterfallInstance> cache;
    @NotNull
    public final String cacheName;

    @NotNull
    public final CoroutineScope scope;

    @NotNull
    public final ExpirationForwarder expirationForwarder;
    /**
     * Limit passed to trimToSize after every addInstance call, whether or not the instance was
     * added.
     */
    public final int maxSize;

    // Observers are shared by every cache created for the same key
    @NotNull
    public static final LinkedHashMap<AdRequest, CopyOnWriteArrayList<CacheObserver>> observersByKey = new LinkedHashMap<>();

    public ObservableAdCache(AdCacheStrategy<WaterfallInstance> cache, int maxSize, AdRequest adapterKey) {
        super();
        DispatcherProvider dispatchers = new DispatcherProvider();
        cache.getClass();
        adapterKey.getClass();

        this.cache = cache;
        this.maxSize = maxSize;
        this.adapterKey = adapterKey;
        // Prefix for every log line from this cache: the key's toString followed by "(cache)".
        this.cacheName = adapterKey.toString() + "(cache)";

        // Scope passed along with each instance that trimToSize drops, using the dispatcher
        // provider's default dispatcher.
        this.scope = CoroutineScopeKt.CoroutineScope(Job.DefaultImpls.plus((JobSupport) SupervisorKt.b(), (CoroutineContext) dispatchers.defaultDispatcher.getValue()));
        this.expirationForwarder = new ExpirationForwarder(this);

        // Replaces any list already stored for this key, so observers registered through an
        // earlier cache for the same key are dropped; only observers added after this constructor
        // receive events.
        observersByKey.put(adapterKey, new CopyOnWriteArrayList<>());
    }

    @Override
    public boolean addInstance(@NotNull WaterfallInstance instance) {
        instance.getClass();

        // A duplicate is judged by adapter, not by instance. If any cached instance holds an equal
        // adapter, nothing is added, no observer hears of it and false is returned, though the
        // cache is still trimmed.
        if (adapterExistsInCache(instance)) {
            trimToSize(maxSize);
            logInfo( cacheName, () -> buildExistsMessage(instance, this));
            return false;
        }

        // The strategy may refuse the instance, and only an accepted one is published. Publishing
        // happens before the trim, so observers can hear of an instance that the trim then drops.
        boolean isAdded = cache.add(instance);
        logInfo(cacheName, () -> buildAddedMessage(instance, isAdded, this));
        logDebug(cacheName, () -> buildAddedStatusMessage(isAdded, this));
        if (isAdded) publishAdded(instance);
        trimToSize(maxSize);
        return isAdded;
    }

    private static String buildExistsMessage(WaterfallInstance instance, ObservableAdCache owner) {
        return "Instance " + instance + " exists in cache, " + buildCacheMessage(owner);
    }

    private static String buildAddedMessage(WaterfallInstance instance, boolean isAdded, ObservableAdCache owner) {
        return "Instance " + instance + " is added = " + isAdded + ", " + buildCacheMessage(owner);
    }

    private static String buildAddedStatusMessage(boolean isAdded, ObservableAdCache owner) {
        return "Instance added = " + isAdded + ", " + "cache = " + owner.cache.getAll() + "";
    }

    private static String buildCacheMessage(ObservableAdCache owner) {
        return "cache size = " + owner.cache.size();
    }

    private boolean adapterExistsInCache(WaterfallInstance instance) {
        // Collects the adapter of every cached instance and tests membership with equals; an empty
        // cache yields false. collectionSizeOrDefault sizes the list to the collection's size, or
        // to 10 when it is not a Collection.
        Iterable<WaterfallInstance> instances = cache.getAll();
        List<Loadable> adapters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(instances, 10));
        for (WaterfallInstance item : instances) {
            adapters.add(item.adapter);
        }
        return adapters.contains(instance.adapter);
    }

    public void publishAdded(WaterfallInstance instance) {
        // Pointing the request callback at the forwarder is what lets this instance later reach
        // onInstanceExpired on this cache.
        instance.requestCallback = expirationForwarder;
        // The instance becomes the adapter's expiration listener only when the toggle is on and
        // the adapter implements Expirable; other adapters are left alone.
        if (XMediatorToggles.INSTANCE.isAdReportedExpirationEnabled()) {
            Loadable adapter = instance.adapter;
            Expirable expirableAdapter = null;
            if (adapter instanceof Expirable) {
                expirableAdapter = (Expirable) adapter;
            }
            if (expirableAdapter != null) {
                expirableAdapter.setExpirationListener(instance);
            }
        }
        logDebug(cacheName, () -> buildNotifyAddedMessage(this, instance));

        CopyOnWriteArrayList<CacheObserver> observers = observersByKey.get(this.adapterKey);
        if (observers != null) {
            for (CacheObserver element : observers) {
                // Load info is refreshed and a new summary is built for each observer, so
                // observers never share a summary object. With no list for the key, nobody is
                // notified.
                instance.refreshLoadInfo();
                element.onInstanceAdded(new WaterfallInstance.InstanceSummary(instance.request, instance.instance));
            }
        }
    }

    public void publishRemoved(WaterfallInstance instance) {
        // Clearing the callback first means a later request from this instance no longer reaches
        // this cache's onInstanceExpired.
        instance.requestCallback = null;

        // Mirrors publishAdded: the adapter's expiration listener is cleared only under the same
        // toggle and Expirable check.
        if (XMediatorToggles.INSTANCE.isAdReportedExpirationEnabled()) {
            Loadable adapter = instance.adapter;
            Expirable expirableAdapter = null;
            if (adapter instanceof Expirable) {
                expirableAdapter = (Expirable) adapter;
            }
            if (expirableAdapter != null) {
                expirableAdapter.setExpirationListener(null);
            }
        }
        instance.refreshLoadInfo();
        // Unlike publishAdded, one summary is built here and the same object goes to every
        // observer.
        WaterfallInstance.InstanceSummary summary = new WaterfallInstance.InstanceSummary(instance.request, instance.instance);
        logDebug(cacheName, () -> buildNotifyRemovedMessage(this, summary));

        CopyOnWriteArrayList<CacheObserver> observers = observersByKey.get(this.adapterKey);
        if (observers != null) {
            for (CacheObserver element : observers) {
                element.onInstanceRemoved(summary);
            }
        }
    }

    private static String buildNotifyAddedMessage(ObservableAdCache owner, WaterfallInstance element) {
        StringBuilder builder = (new StringBuilder()).append("notify ");
        CopyOnWriteArrayList<CacheObserver> observers = observersByKey.get(owner.adapterKey);
        // When no list exists for the key, the count prints as null.
        return builder.append(observers != null ? observers.size() : null).append(" observers added ").append(element).toString();
    }

    private static String buildNotifyRemovedMessage(ObservableAdCache owner, WaterfallInstance.InstanceSummary summary) {
        StringBuilder builder = new StringBuilder().append("notify ");
        CopyOnWriteArrayList<CacheObserver> observers = observersByKey.get(owner.adapterKey);
        return builder.append(observers != null ? observers.size() : null).append(" observers remove ").append(InstanceResultMapperKt.toResultEntry(summary.instance)).toString();
    }

    @Override
    public int size() {
        return cache.size();
    }

    @Nullable
    @Override
    public WaterfallInstance.InstanceSummary getBest() {
        // Peeks without removing, refreshes the instance's load info and wraps it in a fresh
        // summary; an empty cache gives null.
        WaterfallInstance best = cache.peekBest();
        WaterfallInstance.InstanceSummary instanceSummary;
        if (best != null) {
            best.refreshLoadInfo();
            instanceSummary = new WaterfallInstance.InstanceSummary(best.request, best.instance);
        } else {
            instanceSummary = null;
        }
        logDebug( cacheName, () -> buildGetBestMessage(instanceSummary));

        return instanceSummary;
    }

    @Override
    public void addObserver(@NotNull CacheObserver observer) {
        observer.getClass();
        CopyOnWriteArrayList<CacheObserver> observers = observersByKey.get(this.adapterKey);
        // CopyOnWriteArrayList allows duplicates, so registering the same observer twice makes it
        // hear each event twice. isRegistered is null only when no list exists for the key.
        Boolean isRegistered = observers != null ? observers.add(observer) : null;
        logDebug(cacheName, () -> buildRegisterMessage(observer, isRegistered, this));
        // Replays the current best through publishAdded so a new observer learns of it at once.
        // publishAdded notifies every observer for the key, so existing observers hear that
        // instance as added again, and its callback and expiration listener are set again.
        final WaterfallInstance instance = this.cache.peekBest();
        if (instance != null) {
            publishAdded(instance);
        }
    }

    private static String buildRegisterMessage(CacheObserver observer, Boolean isRegistered, ObservableAdCache owner) {
        StringBuilder builder = new StringBuilder().append("Observer = ").append(observer).append(" is registered = ").append(isRegistered).append(", total observers = ");
        CopyOnWriteArrayList<CacheObserver> observers = observersByKey.get(owner.adapterKey);
        return builder.append(observers != null ? observers.size() : null).toString();
    }

    @Override
    public void removeObserver(@NotNull CacheObserver observer) {
        observer.getClass();
        CopyOnWriteArrayList<CacheObserver> observers = observersByKey.get(this.adapterKey);
        // Removes one occurrence and yields false when the observer was not registered.
        Boolean isRegistered = observers != null ? observers.remove(observer) : null;
        logDebug(cacheName, () -> buildUnregisterMessage(observer, isRegistered, this));
    }

    private static String buildUnregisterMessage(CacheObserver observer, Boolean isRegistered, ObservableAdCache owner) {
        StringBuilder builder = new StringBuilder().append("Observer = ").append(observer).append(" is unregister = ").append(isRegistered).append(" total observers = ");
        CopyOnWriteArrayList<CacheObserver> observers = observersByKey.get(owner.adapterKey);
        return builder.append(observers != null ? observers.size() : null).toString();
    }

    @Nullable
    @Override
    public WaterfallInstance popBest() {
        // The strategy removes the best first, so the log lambdas see the cache without it.
        // Observers hear of a removal only when something was popped.
        WaterfallInstance best = this.cache.popBest();
        logInfo(cacheName, () -> buildPopBestMessage(best, this));
        logDebug(cacheName, () -> buildPopResultMessage(best, this));
        if (best != null) publishRemoved(best);
        return best;
    }

    private static String buildPopBestMessage(WaterfallInstance best, ObservableAdCache owner) {
        StringBuilder builder = new StringBuilder().append("Pop best is = ").append(best).append(" items in cache = ");
        Iterable<WaterfallInstance> instances = owner.cache.getAll();
        ArrayList<WaterfallInstance.InstanceSummary> summaries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(instances, 10));
        for (WaterfallInstance item : instances) {
            item.refreshLoadInfo();
            WaterfallInstance.InstanceSummary summary = new WaterfallInstance.InstanceSummary(item.request, item.instance);
            summaries.add(summary);
        }
        builder.append(summaries);
        return builder.toString();
    }

    private static String buildPopResultMessage(WaterfallInstance best, ObservableAdCache owner) {
        return "Pop best is = " + best + " newSize " + owner.cache.size();
    }


    public void onInstanceExpired(WaterfallInstance instance) {
        // Removal goes through the strategy, and only a non-null result counts as expired. An
        // instance already popped, trimmed or never cached causes no log and no notification.
        WaterfallInstance expired = cache.remove(instance);
        if (expired != null) {
            logDebug(cacheName, () -> buildExpiredMessage(expired, this));
            publishRemoved(expired);
        }
    }

    private static String buildExpiredMessage(WaterfallInstance expired, ObservableAdCache owner) {
        return "Instance expired = " + expired + ", cache = " + owner.cache.getAll();
    }

    @NotNull
    @Override
    public ArrayList<WaterfallInstance.InstanceSummary> getAll() {
        // Returns a new list of summaries, refreshing each instance's load info first, so later
        // cache changes do not alter the list already returned.
        Iterable<WaterfallInstance> instances = this.cache.getAll();
        ArrayList<WaterfallInstance.InstanceSummary> summaries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(instances, 10));
        for (WaterfallInstance it : instances) {
            it.refreshLoadInfo();
            WaterfallInstance.InstanceSummary summary = new WaterfallInstance.InstanceSummary(it.request, it.instance);
            summaries.add(summary);
        }
        return summaries;
    }

    public void trimToSize(int maxSize) {
        // The strategy returns the instances it dropped to reach maxSize; when none were dropped,
        // nothing is logged. Each dropped instance goes to its own RemovedInstanceTask, passed
        // with this cache's scope, so publishRemoved is not called in this method.
        List removedInstances = this.cache.trimToSize(maxSize);
        if (!removedInstances.isEmpty()) {
            logDebug(cacheName, () -> buildRemovingMessage(removedInstances, this));
            for (Object o : removedInstances) {
                WaterfallInstance instance = (WaterfallInstance) o;
                BuildersKt.c(scope, null, null, new RemovedInstanceTask(instance, null), 3);
            }
        }
    }

    private static String buildRemovingMessage(List removedInstances, ObservableAdCache owner) {
        return "removing " + removedInstances.size() + " size " + owner.cache.size();
    }

    private static String buildGetBestMessage(WaterfallInstance.InstanceSummary instanceSummary) {
        return "Get best is = " + instanceSummary;
    }

    private static void logDebug(String cacheName, Function0 message) {
        // The message lambda is wrapped in another, so neither the builder nor the cacheName
        // prefix is evaluated unless the logger invokes it.
        XMediatorLogger.INSTANCE.debug_brL6HTI(AdCacheLogTag.logTag, () -> cacheName + " -> " + (String) message.invoke());
    }

    private static void logInfo(String cacheName, Function0 message) {
        XMediatorLogger.INSTANCE.info_brL6HTI(AdCacheLogTag.logTag, () -> cacheName + " -> " + (String) message.invoke());
    }
}
