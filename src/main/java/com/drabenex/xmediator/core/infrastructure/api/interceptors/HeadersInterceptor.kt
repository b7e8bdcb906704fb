/*
 * Adds identifying headers to each request that passes through it: org and app ids split from the
 * app identifier, platform, origin, advertising id, user id, country, session id and init status.
 * When the developer-settings toggle is on and a custom country code is set, it first rewrites the
 * values of the existing "xcountry" and "xregion" cookies. The user id, xifa and country values
 * are cached in companion fields shared by all instances. Each is read once from its source inside
 * runBlocking and then reused while it is non-empty.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors

import com.drabenex.xmediator.core.di.ServiceContainer
import com.drabenex.xmediator.core.domain.initialization.InitConfig
import com.drabenex.xmediator.core.domain.initialization.InitState
import com.drabenex.xmediator.core.domain.initialization.SdkInitializer
import com.drabenex.xmediator.core.domain.tracking.TrackingInfoSource
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesManager
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdRequestParams
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.weldedor.android.xmediator.core.debuggingsuite.debug.DeveloperSettingsHelper
import java.net.CookieManager
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class HeadersInterceptor(
    private val appIdentifier: String,
    private val tracking: TrackingInfoSource,
    private val userProperties: UserPropertiesManager,
    private val waterfallRequest: AdRequestParams,
    private val cookieManager: CookieManager
) : Interceptor {

    private val initRepository: InitConfig = SdkConfigurationRepository
    /**
     * Reading the lazy's value here creates the initializer when this interceptor is constructed,
     * not when the first request runs.
     */
    private val settings: SdkInitializer = ServiceContainer.initStateLazy.value

    /**
     * These fields are process-wide, so a value fetched by one instance is reused by every later
     * instance. Once a field is non-empty this class never refreshes it, while an empty source is
     * asked again on each request.
     */
    companion object {
        var xifa: String = ""
        var userId: String = ""
        var countryIso: String = ""
    }

    /*  --------------------------------------------------------------------------------------------
        Interceptor Implementation
        -------------------------------------------------------------------------------------------- */
    override fun intercept(chain: Interceptor.Chain): Response {
        if (XMediatorToggles.debuggingSuiteDeveloperSettings) {
            // Only cookies that already exist in the store are changed, so if no "xcountry" or
            // "xregion" cookie is present nothing is added.
            DeveloperSettingsHelper.customCountryCode?.let { country ->
                val cookies = cookieManager.cookieStore.cookies
                cookies
                    .firstOrNull { it.name == "xcountry" }
                    ?.let { it.value = country}
                cookies
                    .firstOrNull { it.name == "xregion" }
                    ?.let { it.value = "1" }
            }
        }

        // For example, "123-456-android" becomes "123-456" and splits into org "123" and app
        // "456". "123-456-789" gives org "123" and app "456-789". With no dash the single element
        // serves as both ids, so first() and last() cannot fail.
        val ids = appIdentifier.replace("-android", "").split("-", limit = 2)
        val orgId = ids.first()
        val appId = ids.last()

        // This blocks the OkHttp thread until the suspending sources return. ifEmpty calls a
        // source only while its cached value is still empty, and a null user id is stored as "".
        runBlocking {
            userId = userId.ifEmpty { userProperties.userProperties.userId ?: "" }
            xifa = xifa.ifEmpty { tracking.getXifa() }
            countryIso = countryIso.ifEmpty {
                waterfallRequest.getDevice().countryIso
            }
        }

        val request = chain.request()

        // header() replaces any header of the same name that the request already carries, so these
        // values always win.
        val newRequest = Request.Builder(request).apply {
            header("x3m-app-id", appId)
            header("x3m-org-id", orgId)
            header("x3m-platform", "android")
            header("x3m-origin", "xmed-1.139.0")
            header("x3m-xifa", xifa)
            header("x3m-user-id", userId)
            header("x3m-country-iso", countryIso)
            header("x3m-session-id", initRepository.appId)
            header("x3m-init", initRepository.getStatus(settings.initState))
        }.build()


        return chain.proceed(newRequest)
    }

    /**
     * The receiver is unused and the result depends only on initState. Because this when has no
     * else branch, any new InitState value must be mapped here before the code compiles.
     */
    private fun InitConfig.getStatus(initState: InitState) : String {
        return when(initState) {
            InitState.NOT_INITIALIZED,
            InitState.INITIALIZING -> "pending"
            InitState.INITIALIZED -> "ok"
            InitState.ERROR -> "error"
        }
    }
}
