package com.drabenex.xmediator.core.domain.initialization;

import com.drabenex.xmediator.core.domain.banner.AppState;
import com.drabenex.xmediator.core.domain.banner.BannerEventBus;
import com.drabenex.xmediator.core.domain.core.Clock;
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

import kotlin.coroutines.CoroutineContext;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1;
import kotlinx.coroutines.internal.ContextScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SessionManager {
    @NotNull
    public final Clock2 uptimeClock;
    @NotNull
    public final Clock2 elapsedClock;
    /**
     * Insertion-ordered set: listeners are notified in the order they were added, and adding the
     * same one twice keeps one entry.
     */
    @NotNull
    public final LinkedHashSet listeners;
    @NotNull
    public final SessionController sessionController;
    /**
     * Holds a kotlin Duration. 1800 seconds prints as 30m in describeNewSession.
     */
    public long inactiveTimeout;
    @NotNull
    public SessionInfo currentSession;
    @Nullable
    public Duration backgroundedAt;

    public SessionManager(@NotNull SessionController sessionConfig, @NotNull DispatcherProvider dispatcherProvider) {
        Clock2 uptimeClock = new UptimeClock();
        Clock2 elapsedClock = new Clock();
        
        // A new BannerEventBus is created here, and only its appStates flow is kept.
        Flow<AppState> state = new BannerEventBus().appStates;

        this.sessionController = sessionConfig;
        this.uptimeClock = uptimeClock;
        this.elapsedClock = elapsedClock;
        this.listeners = new LinkedHashSet();
        this.inactiveTimeout = DurationKt.toDuration(1800L, DurationUnit.SECONDS);
        // The scope is local and this class never cancels it, so collection of app states is not
        // stopped from here.
        ContextScope scope = CoroutineScopeKt.a(Job.DefaultImpls.plus((JobSupport) SupervisorKt.b(), (CoroutineContext) dispatcherProvider.dispatcher.getValue()));
        // A session exists from construction on, so currentSession is set before any listener or
        // caller can read it.
        this.currentSession = new SessionInfo(sessionConfig.idGenerator.generate(), sessionConfig.timeSource.now());
        AppStateHandler appStateHandler = new AppStateHandler(this, null);
        // Each app state change is passed to AppStateHandler, which holds a reference to this
        // manager.
        FlowKt.y(new FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1(state, appStateHandler), scope);
    }

    /**
     * activityStoppedAt is a kotlin Duration and is used only in the log message.
     */
    public final void startNewSession(long activityStoppedAt) {
        // The session is replaced before listeners are notified, so onNewSession already sees the
        // new session.
        this.currentSession = new SessionInfo(this.sessionController.idGenerator.generate(), this.sessionController.timeSource.now());
        // The message is built in a lambda, so the string is only assembled if the logger calls
        // it.
        XMediatorLogger.INSTANCE.info_brL6HTI(InitLogTags.CATEGORY, () -> describeNewSession(this, activityStoppedAt));
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ((WaterfallCacheObserver) iterator.next()).onNewSession();
        }
    }

    @NotNull
    public final SessionInfo2 currentSessionInfo() {
        SessionInfo session = this.currentSession;
        String sessionId = session.id;
        long startTime = session.startTime;
        // Example: clock 125000 and startTime 5000 give elapsed 120000. With backgroundTime 20000,
        // the third argument is 100000.
        long elapsed = this.elapsedClock.uptimeMillis() - startTime;

        return new SessionInfo2(sessionId, startTime,
                elapsed - session.backgroundTime,
                elapsed);
    }

    /**
     * Example output: "New session <id> after spending 5m in background. Inactive time is 30m "
     * with a trailing space.
     */
    public static final String describeNewSession(SessionManager sessionManager, long activityStoppedAt) {
        StringBuilder sb = new StringBuilder("New session ");
        sb.append(sessionManager.currentSession.id);
        sb.append(" after spending ");
        sb.append(Duration.toString_impl(activityStoppedAt));
        sb.append(" in background. Inactive time is ");

        sb.append(Duration.toString_impl(sessionManager.inactiveTimeout));
        sb.append(" ");
        return sb.toString();
    }
}
