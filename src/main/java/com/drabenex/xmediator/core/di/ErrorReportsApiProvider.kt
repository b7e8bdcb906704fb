package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure.ErrorReportApi

internal object ErrorReportsApiProvider : ClassProvider<ErrorReportApi>(::errorReportsApi)

/**
 * The base URL, converter and interceptors all come from DIComponent.retrofit in RetrofitProvider.
 */
private fun errorReportsApi(): ErrorReportApi = DIComponent.retrofit.create(ErrorReportApi::class.java)
