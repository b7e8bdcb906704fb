package com.drabenex.xmediator.core.infrastructure.errortracking.common;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Value object representing a source component that can generate errors.
 *
 * <p>This Java implementation represents an error source with class name prefixes
 * for identification in stack traces.</p>
 */
public final class ErrorSource {

    /**
     * Application error source for errors that don't match any specific library.
     */
    @NotNull
    public static final ErrorSource APPLICATION = new ErrorSource(
            "application",
            SetsKt.emptySet()
    );

    @NotNull
    public final String name;
    
    /**
     * Each prefix is compared with startsWith against frame class names; an empty set, as in
     * APPLICATION, never matches.
     */
    @NotNull
    public final Set<String> classNamePrefixes;

    /**
     * Creates a new error source with the specified name and class prefixes.
     *
     * @param name the name of the error source
     * @param classNamePrefixes the set of class name prefixes to match in stack traces
     */
    public ErrorSource(@NotNull String name, @NotNull Set<String> classNamePrefixes) {
        this.name = name;
        // equals and hashCode are not overridden, so two instances with equal fields stay distinct
        // in a Set.
        this.classNamePrefixes = classNamePrefixes;
    }
}
