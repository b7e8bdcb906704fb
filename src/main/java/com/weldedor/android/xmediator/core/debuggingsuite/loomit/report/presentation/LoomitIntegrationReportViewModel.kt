package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation

import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.ShareInfo
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.action.GetInitializationStatus
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.action.GetMediationsInfo
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.InitializationStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class LoomitIntegrationReportViewModel(
    private val mediationsInfoUseCase: GetMediationsInfo,
    private val initializationStatusUseCase: GetInitializationStatus,
    private val scope: CoroutineScope = CoroutineScope(DispatcherProvider().mainDispatcher.value),
) : LoomitIntegrationReportContract {
    /**
     * Starts empty, so collectors and getMediationInfo see no entries until the use case returns.
     */
    private val mediationInfoState: MutableStateFlow<List<MediationInfoUI>> = MutableStateFlow(emptyList())
    private val mediationInfoFlow: StateFlow<List<MediationInfoUI>> = mediationInfoState

    private val initializationStatusState: MutableStateFlow<InitializationStatus> =
        MutableStateFlow(
            InitializationStatus.SdkNotInitialized,
        )
    private val initializationStatusFlow: StateFlow<InitializationStatus> = initializationStatusState

    private val shareInfoFlow: SharedFlow<ShareInfo> = MutableSharedFlow<ShareInfo>().asSharedFlow()

    /**
     * The two loads run as separate coroutines, so status updates keep arriving while mediation
     * info loads and neither waits for the other.
     */
    init {
        scope.launch {
            initializationStatusUseCase.execute().collect { status ->
                initializationStatusState.value = status
            }
        }

        scope.launch {
            mediationInfoState.value = mediationsInfoUseCase.execute()
        }
    }

    override val mediationInfo: Flow<List<MediationInfoUI>>
        get() = mediationInfoFlow

    override val initializationStatus: Flow<InitializationStatus>
        get() = initializationStatusFlow

    override fun getMediationInfo(mediationName: String): MediationInfoUI? {
        return mediationInfoState.value.find { it.name == mediationName }
    }

    override val shareInfo: Flow<ShareInfo>
        get() = shareInfoFlow

    /**
     * Cancels every coroutine started here. The scope cannot be reused, so later onShareClicked
     * calls do not run.
     */
    override fun onCleared() {
        scope.cancel()
    }

    // Reads the current mediations; no share info is emitted yet.
    override fun onShareClicked() {
        scope.launch {
            val mediations = mediationInfoState.value
        }
    }
}
