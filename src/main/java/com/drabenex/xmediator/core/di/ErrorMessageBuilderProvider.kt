/*
 * Supplies the container's ErrorMessageBuilder; it takes no dependencies, so building it reads
 * nothing else from DIComponent.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorMessageBuilder

internal object ErrorMessageBuilderProvider : ClassProvider<ErrorMessageBuilder>(::errorMessageBuilder)

private fun errorMessageBuilder(): ErrorMessageBuilder = ErrorMessageBuilder()
