/*
 * Registers a builder that makes a new Initializer with no arguments.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.initialization.Initializer

internal object InitializerProvider : ClassProvider<Initializer>(::initializer)

private fun initializer(): Initializer = Initializer()
