/*
 * Holds the current session and produces timing figures for it. The constructor creates the first
 * session from the controller's id registry and clock. It then passes itself to an
 * AppStateHandler, which observes app-state events on a supervisor-backed coroutine scope.
 * startNewSession swaps in a fresh SessionInfo, logs it and notifies each registered listener.
 * currentSessionInfo derives the session's age from elapsedClock.
 */
package com.drabenex.xmediator.core.domain.initialization;

import com.drabenex.xmediator.core.domain.banner.AppState;
import com.drabenex.xmediator.core.domain.banner.BannerEventBus;
import com.drabenex.xmediator.core.domain.core.Clock2;
import com.drabenex.xmediator.core.domain.core.UptimeClock;
import com.drabenex.xmediator.core.domain.initialization.session.SessionController;
import com.drabenex.xmediator.core.domain.initialization.session.SessionInfo;
import com.drabenex.xmediator.core.domain.initialization.session.SessionInfo2;
import com.drabenex.xmediator.core.domain.initialization.utils.InitLogTags;
import com.drabenex.xmediator.core.utils.DispatcherProvider;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.util.Iterator;
import java.util.LinkedHashSet;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SessionManager {
    @NotNull
    public final Clock2 uptimeClock;
    @NotNull
    public final Clock2 elapsedClock;
    @NotNull
    public final LinkedHashSet<WaterfallCacheObserver> listeners;
    @NotNull
    public final SessionController sessionController;
    /**
     * How long the app may stay in the background before the next foreground starts a new
     * session, in milliseconds: 1800 seconds (30 minutes).
     */
    public long inactiveTimeout;
    @NotNull
    public SessionInfo currentSession;
    /**
     * Uptime at which the app went to the background, or null while it is in front.
     */
    @Nullable
    public Long backgroundedAt;

    public SessionManager(@NotNull SessionController sessionController, @NotNull DispatcherProvider dispatcherProvider) {
        Clock2 uptimeClock = new UptimeClock();
        Clock2 elapsedClock = new Clock2();
        
        Flow<AppState> state = new BannerEventBus().appStates;

        this.sessionController = sessionController;
        this.uptimeClock = uptimeClock;
        this.elapsedClock = elapsedClock;
        this.listeners = new LinkedHashSet<>();
        this.inactiveTimeout = TimeUnit.SECONDS.toMillis(1800L);
        // SupervisorJob keeps a failing child coroutine from cancelling the scope or its other
        // children; the scope runs on the provider's default dispatcher.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(dispatcherProvider.defaultDispatcher.getValue()));
        // A session exists from construction on, so currentSession is set before any app-state
        // event arrives.
        this.currentSession = new SessionInfo(sessionController.registry.provide(), sessionController.clock.now());
        // Registration comes last because the handler receives this before the constructor
        // returns, so every field must already be assigned.
        new AppStateHandler(this).observe(state, scope);
    }

    /**
     * activityStoppedAt is the time spent in the background, in milliseconds, and is used only in
     * the log message.
     */
    public final void startNewSession(long activityStoppedAt) {
        // The id and the start time come from the same registry and clock as the first session.
        this.currentSession = new SessionInfo(this.sessionController.registry.provide(), this.sessionController.clock.now());
        // The message is built inside a lambda, so describeNewSession runs only if the logger
        // evaluates it.
        XMediatorLogger.INSTANCE.info_brL6HTI(InitLogTags.getCATEGORY(), () -> describeNewSession(this, activityStoppedAt));
        // Listeners are notified after currentSession is replaced, so any listener that reads it
        // sees the new session.
        Iterator<WaterfallCacheObserver> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            iterator.next().onNewSession();
        }
    }

    @NotNull
    public final SessionInfo2 currentSessionInfo() {
        SessionInfo session = this.currentSession;
        String sessionId = session.sessionId;
        long startTime = session.createdAt;
        // Example: a session created at 10000 with the clock at 70000 gives an elapsed value of
        // 60000. With lastUpdated at 20000, the third argument becomes 40000.
        long elapsed = this.elapsedClock.uptimeMillis() - startTime;

        return new SessionInfo2(sessionId, startTime,
                elapsed - session.lastUpdated,
                elapsed);
    }

    public static final String describeNewSession(SessionManager sessionManager, long activityStoppedAt) {
        StringBuilder sb = new StringBuilder("New session ");
        sb.append(sessionManager.currentSession.sessionId);
        sb.append(" after spending ");
        // toMinutes truncates, so 119999 ms in the background prints as 1m.
        sb.append(TimeUnit.MILLISECONDS.toMinutes(activityStoppedAt)).append('m');
        sb.append(" in background. Inactive time is ");

        // With the default timeout of 1800000 ms this prints 30m.
        sb.append(TimeUnit.MILLISECONDS.toMinutes(sessionManager.inactiveTimeout)).append('m');
        sb.append(" ");
        return sb.toString();
    }
}
