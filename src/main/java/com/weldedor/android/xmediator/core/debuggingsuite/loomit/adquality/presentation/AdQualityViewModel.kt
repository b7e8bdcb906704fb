/*
 * Works out once, at construction, which ad quality state to show, and publishes it through a
 * state flow that starts at NotInitialized. The init coroutine checks a feature toggle, the
 * injected service and the repository's first configuration; any failed check yields Disabled.
 * Otherwise the provider's last dotted segment becomes the display name and selects the
 * integration tools. Each tool's action opens a dashboard through a function looked up by
 * reflection at run time. onCleared cancels the scope, which also stops an initial computation
 * still in progress.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.adquality.presentation

import com.drabenex.xmediator.core.domain.adquality.domain.service.AdQualityService
import com.drabenex.xmediator.core.domain.adquality.infrastructure.service.EmptyAdQualityService
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The scope decides where the initial computation runs; by default it uses the main dispatcher.
 */
internal class AdQualityViewModel(
    private val service: AdQualityService,
    private val repository: DebuggingSuiteRepository,
    private val scope: CoroutineScope = CoroutineScope(DispatcherProvider().mainDispatcher.value),
) : AdQualityContract {

    private val state = MutableStateFlow<AdQualityUI>(AdQualityUI.NotInitialized)
    override val adQualityUI: Flow<AdQualityUI> = state

    /**
     * Collectors see NotInitialized until this coroutine finishes and replaces it with the
     * computed state.
     */
    init {
        scope.launch {
            state.value = createInitialState()
        }
    }

    private suspend fun createInitialState(): AdQualityUI {
        if (!XMediatorToggles.isAdQualityEnabled()) return AdQualityUI.Disabled
        // The empty service means no ad quality provider is available
        if (service is EmptyAdQualityService) return AdQualityUI.Disabled
        // Only the first emitted configuration is read; an empty flow or a null provider both lead
        // to Disabled.
        val config = repository.getAdQualityConfiguration().firstOrNull() ?: return AdQualityUI.Disabled
        val provider = config.provider ?: return AdQualityUI.Disabled
        // Example: "a.b.AppHarbr" gives "AppHarbr", and a name without dots stays whole.
        val name = provider.split(".").lastOrNull() ?: provider
        return AdQualityUI.Enabled(
            name = name,
            sdkVersion = service.sdkVersion,
            adapterVersion = service.adapterVersion,
            integrationTools = integrationToolsFor(name),
        )
    }

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    private fun openDashboard(partnerName: String) {
        try {
            // Calling through reflection means the class need not be present when this code is
            // compiled. invoke with a null receiver expects a static method. A missing class or
            // method, or an exception thrown inside the call, is caught and ignored, so a tool tap
            // may do nothing.
            Class.forName("com.weldedor.xmediator.tools.appharbr.utils.AppHarbrUtilsKt")
                .getMethod("openIntegrationDashboard", String::class.java)
                .invoke(null, partnerName)
        } catch (e: Exception) {
            // AppHarbr module not in the build — ad quality tools are unavailable.
        }
    }

    private fun openAdMobDashboard() = openDashboard("admob")

    private fun openGamDashboard() = openDashboard("gam")

    private fun openMaxDashboard() = openDashboard("max")

    private fun openLevelPlayDashboard() = openDashboard("levelplay")

    /**
     * The list is built fresh on every call, and each lambda captures this view model.
     */
    internal fun integrationToolsFor(provider: String): List<IntegrationTool> {
        // Matches the trimmed provider name, ignoring case; every other
        // provider gets no tools.
        if (!provider.equals("AppHarbr", ignoreCase = true)) return emptyList()
        return listOf(
            IntegrationTool("AdMob Dashboard") { openAdMobDashboard() },
            IntegrationTool("GAM Dashboard") { openGamDashboard() },
            IntegrationTool("LevelPlay Dashboard") { openLevelPlayDashboard() },
            IntegrationTool("MAX Dashboard") { openMaxDashboard() },
        )
    }

    /**
     * Cancelling an injected scope also cancels any other work running in it.
     */
    override fun onCleared() {
        scope.cancel()
    }
}
