/*
 * Applies a capping rule set. It stores the set in DefaultCappingConfig's shared config and asks
 * the impression repository to clean up using the set's settings. When the capping toggle is on
 * and the set has rules, it ties the snapshot updater to app lifecycle. Every app-state emission
 * then stops the updater on Background and starts it on any other state.
 */
package com.drabenex.xmediator.core.domain.capping.infrastructure.initializer

import com.drabenex.xmediator.core.domain.banner.AppState
import com.drabenex.xmediator.core.domain.capping.domain.entities.CappingRuleSet
import com.drabenex.xmediator.core.domain.capping.domain.initializer.CappingInitializer
import com.drabenex.xmediator.core.domain.capping.infrastructure.SnapshotUpdater
import com.drabenex.xmediator.core.domain.capping.infrastructure.repository.DefaultCappingConfig
import com.drabenex.xmediator.core.domain.segmentation.impressions.ImpressionRepository
import com.drabenex.xmediator.core.utils.XMediatorToggles
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class DefaultCappingInitializer(
    private val updater: SnapshotUpdater,
    private val repository: DefaultCappingConfig,
    private val impressionTracker: ImpressionRepository
) : CappingInitializer {

    override suspend fun initialize(ruleSet: CappingRuleSet) {
        // Assigned on the companion, so every reader of DefaultCappingConfig.config sees the
        // newest set.
        DefaultCappingConfig.config = ruleSet
        impressionTracker.cleanup(ruleSet.settings)
        if(XMediatorToggles.isCappingEnabled && ruleSet.rules.isNotEmpty()) {
            updater.run {
                // The lifecycle wiring happens only while snapshotJob is null, so repeated
                // initialize calls do not add collectors.
                if (snapshotJob == null) {
                    // The rule set's version is used as the interval in milliseconds; a version of
                    // 5000 gives a 5-second tick.
                    updater.interval = ruleSet.version.milliseconds
                    // Storing the collector job here makes later calls skip the wiring, until
                    // start or stop replaces or clears the field.
                    snapshotJob = bannerSource.appStates
                        .onEach {
                            when (it) {
                                AppState.Background -> updater.stop()
                                else -> updater.start()
                            }
                        }
                        .launchIn(scope)
                }
            }
        }
    }

}
