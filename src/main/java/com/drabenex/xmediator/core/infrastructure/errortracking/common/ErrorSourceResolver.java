package com.drabenex.xmediator.core.infrastructure.errortracking.common;

import com.drabenex.xmediator.core.infrastructure.errortracking.common.repository.ErrorSourceRepository;
import com.drabenex.xmediator.core.utils.XMediatorToggles;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Service that determines the source of errors based on stack traces.
 *
 * <p>This Java implementation provides stack trace analysis functionality
 * to identify which component or library caused an error.</p>
 */
public final class ErrorSourceResolver {

    @NotNull
    public final ErrorSourceRepository repository;

    /**
     * Creates a new error source resolver with the specified repository.
     *
     * @param repository the repository containing error source mappings
     */
    public ErrorSourceResolver(@NotNull ErrorSourceRepository repository) {
        this.repository = repository;
    }

    /**
     * Finds the error source from a stack trace.
     *
     * @param stackTrace the stack trace to analyze
     * @return the error source if found, or APPLICATION if no match found and error tracking is enabled,
     *         or null if error tracking is disabled and no match found
     */
    @Nullable
    public ErrorSource findSource(@NotNull StackTraceElement[] stackTrace) {
        // Stays null unless some prefix matches, so an empty stack trace goes straight to the
        // fallback below.
        ErrorSource source = null;
        // The first frame whose class name starts with a known prefix decides the source
        search:
        for (StackTraceElement element : stackTrace) {
            // For each frame, sources are tried in repository order, so when prefixes of two
            // sources both match, the one listed earlier wins.
            for (ErrorSource candidate : ErrorSourceRepository.sources) {
                for (String prefix : candidate.classNamePrefixes) {
                    String className = element.getClassName();
                    // This is a plain prefix test on the full class name, e.g.
                    // "com.fyber.marketplace.Ad" matches both "com.fyber.marketplace" and
                    // "com.fyber".
                    if (className.startsWith(prefix)) {
                        source = candidate;
                        break search;
                    }
                }
            }
        }
        
        // If no source found, default to APPLICATION if error tracking is enabled
        if (source == null && XMediatorToggles.INSTANCE.isApplicationErrorTrackingEnabled()) {
            source = ErrorSource.APPLICATION;
        }
        
        // Null only when no frame matched and application error tracking is off.
        return source;
    }
}
