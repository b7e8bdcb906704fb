package com.drabenex.xmediator.core.di

/**
 * Base of the container's providers: each names the function that builds one dependency, and the
 * container hands [instance] to `lazy`, so the dependency is built once, on first read.
 */
internal abstract class ClassProvider<T>(val instance: () -> T)
