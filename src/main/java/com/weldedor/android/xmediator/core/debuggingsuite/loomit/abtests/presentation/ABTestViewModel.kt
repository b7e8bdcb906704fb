/*
 * Holds the state for the A/B test debugging screen in two state flows: the list of test rows and
 * the SDK initialization status. On construction it launches a coroutine in the given scope that
 * copies each status from the initialization action into its state, and onCleared cancels that
 * job. Forcing or resetting a group runs the matching action and then reloads the list, so abTests
 * observers see the change afterwards.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.presentation

import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.action.ForceABTestGroup
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.action.GetABTests
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.action.ResetABTestGroup
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.action.GetInitializationStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.InitializationStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ABTestViewModel(
    private val getInitializationStatusAction: GetInitializationStatus,
    private val getABTestsAction: GetABTests,
    private val forceABTestGroupAction: ForceABTestGroup,
    private val resetABTestGroupAction: ResetABTestGroup,
    coroutineScope: CoroutineScope = CoroutineScope(DispatcherProvider().mainDispatcher.value),
) : ABTestContract {

    private val abTestsState = MutableStateFlow<List<ABTestUI>>(emptyList())
    override val abTests: Flow<List<ABTestUI>> = abTestsState

    /**
     * Observers read SdkNotInitialized until the launched collector delivers the first real
     * status.
     */
    private val initializationStatusState = MutableStateFlow<InitializationStatus>(InitializationStatus.SdkNotInitialized)
    override val initializationStatus: Flow<InitializationStatus> = initializationStatusState

    private val initializationStatusJob: Job

    init {
        initializationStatusJob = coroutineScope.launch {
            getInitializationStatusAction.execute().collect { initializationStatusState.emit(it) }
        }
    }

    override fun onCleared() {
        initializationStatusJob.cancel()
    }

    suspend fun loadABTests() {
        // Replaces the whole list; a state flow skips a new value that equals the current one, so
        // collectors get nothing when the list is unchanged.
        abTestsState.value = getABTestsAction.execute()
    }

    override suspend fun forceGroup(abTestId: Int, groupName: String) {
        forceABTestGroupAction.execute(abTestId, groupName)
        // The reload runs only after the action returns, so the list read back includes the forced
        // group.
        loadABTests()
    }

    override suspend fun resetABTest(abTestId: Int) {
        resetABTestGroupAction.execute(abTestId)
        loadABTests()
    }
}
