/*
 * Registers a builder that reads the application's package name.
 */
package com.drabenex.xmediator.core.di

internal object PackageNameProvider : ClassProvider<String>(::packageName)

private fun packageName() = DIComponent.application.packageName
