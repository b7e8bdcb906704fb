/*
 * Checks the impression metrics behind capping rules over a list instead of a database.
 * ImpressionTable implements ImpressionDao, and RoomImpressionRepository and
 * DefaultImpressionRepository read through it. Most tests record three impressions, two in
 * "level_end" and one in "menu", then filter on "level_end". The last test stacks
 * ImpressionMetricsStore, MetricRouter and RuleBasedCappingEngine over the same repository. It
 * keeps its rule in DefaultCappingConfig and refreshes the store with preloadAll before each
 * evaluate.
 */
package com.drabenex.xmediator.core.domain.capping

import com.drabenex.xmediator.core.domain.capping.domain.entities.CappingRuleSet
import com.drabenex.xmediator.core.domain.capping.domain.entities.ComparisonOperator
import com.drabenex.xmediator.core.domain.capping.domain.entities.Condition
import com.drabenex.xmediator.core.domain.capping.domain.entities.Metric
import com.drabenex.xmediator.core.domain.capping.domain.entities.MetricId
import com.drabenex.xmediator.core.domain.capping.domain.entities.MetricValue
import com.drabenex.xmediator.core.domain.capping.domain.entities.Rule
import com.drabenex.xmediator.core.domain.capping.domain.entities.RuleTarget
import com.drabenex.xmediator.core.domain.capping.domain.entities.Timespan
import com.drabenex.xmediator.core.domain.capping.domain.metrics.MetricReader
import com.drabenex.xmediator.core.domain.capping.infrastructure.CappingContext
import com.drabenex.xmediator.core.domain.capping.infrastructure.CappingRuleMatcher
import com.drabenex.xmediator.core.domain.capping.infrastructure.engine.RuleBasedCappingEngine
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.DefaultImpressionMetrics
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.ImpressionMetricsStore
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.MetricRouter
import com.drabenex.xmediator.core.domain.capping.infrastructure.repository.DefaultCappingConfig
import com.drabenex.xmediator.core.domain.capping.domain.entities.EvaluationContext
import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.initialization.SessionManager
import com.drabenex.xmediator.core.domain.initialization.entities.CacheExpiry
import com.drabenex.xmediator.core.domain.initialization.session.SessionController
import com.drabenex.xmediator.core.domain.segmentation.impressions.DefaultImpressionRepository
import com.drabenex.xmediator.core.domain.segmentation.impressions.Impression
import com.drabenex.xmediator.core.domain.segmentation.impressions.ImpressionFilter
import com.drabenex.xmediator.core.domain.segmentation.impressions.repository.room.ImpressionDao
import com.drabenex.xmediator.core.domain.segmentation.impressions.repository.room.ImpressionEntity
import com.drabenex.xmediator.core.domain.segmentation.impressions.repository.room.RoomImpressionRepository
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.utils.DispatcherProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CappingRulesTest {

    /** The impressions table without Room's generated code: rows in a list, the query's filters in code. */
    private class ImpressionTable : ImpressionDao {
        /**
         * Rows stay in insertion order; every aggregate below reads this list and the deletes
         * remove from it.
         */
        val rows = mutableListOf<ImpressionEntity>()
        override suspend fun addImpression(impression: ImpressionEntity) { rows.add(impression) }
        /**
         * A null session or date bound turns that filter off, and so does a zero count. Date
         * bounds are inclusive at both ends. The counts are checked apart from the lists, so a
         * non-empty list passed with a count of 0 is not applied.
         */
        private fun matching(
            sessionId: String?, startDate: Long?, endDate: Long?,
            adTypes: List<String>, adTypesCount: Int, adSpaces: List<String>, adSpacesCount: Int,
        ) = rows.filter {
            (sessionId == null || it.sessionId == sessionId) &&
                (startDate == null || it.timestamp >= startDate) && (endDate == null || it.timestamp <= endDate) &&
                (adTypesCount == 0 || it.adType in adTypes) && (adSpacesCount == 0 || it.adSpace in adSpaces)
        }
        override suspend fun aggregateImpressions(
            sessionId: String?, startDate: Long?, endDate: Long?,
            adTypes: List<String>, adTypesCount: Int, adSpaces: List<String>, adSpacesCount: Int,
        ): Long = matching(sessionId, startDate, endDate, adTypes, adTypesCount, adSpaces, adSpacesCount).size.toLong()
        /**
         * No matching rows gives 0.0 rather than null.
         */
        override suspend fun maxEcpm(
            sessionId: String?, startDate: Long?, endDate: Long?,
            adTypes: List<String>, adTypesCount: Int, adSpaces: List<String>, adSpacesCount: Int,
        ): Double = matching(sessionId, startDate, endDate, adTypes, adTypesCount, adSpaces, adSpacesCount).maxOfOrNull { it.ecpm.toDouble() } ?: 0.0
        override suspend fun sumEcpm(
            sessionId: String?, startDate: Long?, endDate: Long?,
            adTypes: List<String>, adTypesCount: Int, adSpaces: List<String>, adSpacesCount: Int,
        ): Double = matching(sessionId, startDate, endDate, adTypes, adTypesCount, adSpaces, adSpacesCount).sumOf { it.ecpm.toDouble() }
        /**
         * Kotlin's average() of an empty list is NaN, so no matching rows gives NaN here, unlike
         * maxEcpm's 0.0.
         */
        override suspend fun averageEcpm(
            sessionId: String?, startDate: Long?, endDate: Long?,
            adTypes: List<String>, adTypesCount: Int, adSpaces: List<String>, adSpacesCount: Int,
        ): Double = matching(sessionId, startDate, endDate, adTypes, adTypesCount, adSpaces, adSpacesCount).map { it.ecpm.toDouble() }.average()
        /**
         * Rows without a duration are left out of both the sum and the count; if none have one,
         * the result is NaN.
         */
        override suspend fun averageDuration(
            sessionId: String?, startDate: Long?, endDate: Long?,
            adTypes: List<String>, adTypesCount: Int, adSpaces: List<String>, adSpacesCount: Int,
        ): Double = matching(sessionId, startDate, endDate, adTypes, adTypesCount, adSpaces, adSpacesCount).mapNotNull { it.adDurationInSeconds?.toDouble() }.average()
        /**
         * Null durations count as 0 here, whereas averageDuration drops them from the mean.
         */
        override suspend fun sumDuration(
            sessionId: String?, startDate: Long?, endDate: Long?,
            adTypes: List<String>, adTypesCount: Int, adSpaces: List<String>, adSpacesCount: Int,
        ): Long = matching(sessionId, startDate, endDate, adTypes, adTypesCount, adSpaces, adSpacesCount).sumOf { it.adDurationInSeconds ?: 0L }
        /**
         * Returns how many rows matched; those rows are then removed from the list.
         */
        override suspend fun deleteImpressions(
            sessionId: String?, startDate: Long?, endDate: Long?,
            adTypes: List<String>, adTypesCount: Int, adSpaces: List<String>, adSpacesCount: Int,
        ): Int = matching(sessionId, startDate, endDate, adTypes, adTypesCount, adSpaces, adSpacesCount).also { rows.removeAll(it) }.size
        /**
         * Matches the stored ad type against the exact string "banner" only.
         */
        override suspend fun countBannerImpressions() = rows.count { it.adType == "banner" }
        override suspend fun updateDuration(sessionId: String, durationInSeconds: Long) = Unit
        /**
         * Only rows strictly older than the cutoff go; a row stamped exactly at the cutoff stays.
         */
        override suspend fun deleteImpressionsOlderThan(cutoffTimestamp: Long) { rows.removeAll { it.timestamp < cutoffTimestamp } }
        override suspend fun deleteOldestBannerImpressions(count: Int) = Unit
    }

    /**
     * Answers Missing for every metric. It fills three of the four MetricRouter slots below, so
     * only DefaultImpressionMetrics reads recorded impressions.
     */
    private val unused = object : MetricReader {
        override suspend fun read(metric: Metric, evaluationContext: EvaluationContext): MetricValue = MetricValue.Missing.INSTANCE
    }

    /**
     * Filtering on "level_end" leaves eCPMs 1.5 and 3.0; the 9.0 in "menu" is excluded, so the
     * maximum is 3.0.
     */
    @Test
    fun maxRevenueIsTheHighestECpmAmongTheFilteredImpressions() = runBlocking {
        val session = SessionManager(SessionController { "session-1" }, DispatcherProvider())
        val impressions = DefaultImpressionRepository(RoomImpressionRepository(ImpressionTable()), Clock2(), session)
        // The three impressions differ only in ad space and eCPM.
        impressions.recordImpression("level_end", "placement", AdType.INTERSTITIAL, 1.5f, null)
        impressions.recordImpression("level_end", "placement", AdType.INTERSTITIAL, 3.0f, null)
        impressions.recordImpression("menu", "placement", AdType.INTERSTITIAL, 9.0f, null)

        assertEquals(3.0, impressions.getMaxRevenue(linkedSetOf(ImpressionFilter.AdSpaces(setOf("level_end")))), 0.0)
    }

    @Test
    fun revenueIsTheSumOfTheFilteredImpressionsECpms() = runBlocking {
        val session = SessionManager(SessionController { "session-1" }, DispatcherProvider())
        val impressions = DefaultImpressionRepository(RoomImpressionRepository(ImpressionTable()), Clock2(), session)
        impressions.recordImpression("level_end", "placement", AdType.INTERSTITIAL, 1.5f, null)
        impressions.recordImpression("level_end", "placement", AdType.INTERSTITIAL, 3.0f, null)
        impressions.recordImpression("menu", "placement", AdType.INTERSTITIAL, 9.0f, null)

        assertEquals(4.5, impressions.sumRevenue(linkedSetOf(ImpressionFilter.AdSpaces(setOf("level_end")))), 0.0)
    }

    @Test
    fun averageRevenueIsTheMeanECpmOfTheFilteredImpressions() = runBlocking {
        val session = SessionManager(SessionController { "session-1" }, DispatcherProvider())
        val impressions = DefaultImpressionRepository(RoomImpressionRepository(ImpressionTable()), Clock2(), session)
        impressions.recordImpression("level_end", "placement", AdType.INTERSTITIAL, 1.5f, null)
        impressions.recordImpression("level_end", "placement", AdType.INTERSTITIAL, 3.0f, null)
        impressions.recordImpression("menu", "placement", AdType.INTERSTITIAL, 9.0f, null)

        assertEquals(2.25, impressions.getAverageRevenue(linkedSetOf(ImpressionFilter.AdSpaces(setOf("level_end")))), 0.0)
    }

    /** Impressions of 10 and 20 seconds in "level_end" and one of 90 seconds in "menu". */
    private fun viewedImpressions() = RoomImpressionRepository(ImpressionTable()).also { repository ->
        runBlocking {
            // Rows are written straight through RoomImpressionRepository; all values except the ad
            // space and the seconds are the same for each row.
            for ((space, seconds) in listOf("level_end" to 10L, "level_end" to 20L, "menu" to 90L)) {
                repository.addImpression(Impression(space, "session-1", 0L, "placement", AdType.INTERSTITIAL, 1f, null, seconds))
            }
        }
    }

    @Test
    fun averageViewingTimeIsTheMeanDurationOfTheFilteredImpressions() = runBlocking {
        val filters = linkedSetOf<ImpressionFilter>(ImpressionFilter.AdSpaces(setOf("level_end")))
        assertEquals(15.0, viewedImpressions().getAverageAdViewingTime(filters), 0.0)
    }

    @Test
    fun viewingTimeIsTheSumOfTheFilteredImpressionsDurations() = runBlocking {
        val filters = linkedSetOf<ImpressionFilter>(ImpressionFilter.AdSpaces(setOf("level_end")))
        assertEquals(30L, viewedImpressions().getAdViewingTime(filters))
    }

    @Test
    fun deletingFilteredImpressionsRemovesThemAndKeepsTheRest() = runBlocking {
        val session = SessionManager(SessionController { "session-1" }, DispatcherProvider())
        val impressions = DefaultImpressionRepository(RoomImpressionRepository(ImpressionTable()), Clock2(), session)
        impressions.recordImpression("level_end", "placement", AdType.INTERSTITIAL, 1.5f, null)
        impressions.recordImpression("level_end", "placement", AdType.INTERSTITIAL, 3.0f, null)
        impressions.recordImpression("menu", "placement", AdType.INTERSTITIAL, 9.0f, null)

        // Both "level_end" rows are removed and the count 2 is returned; an empty filter set then
        // counts the one "menu" row left.
        assertEquals(2, impressions.deleteImpressions(linkedSetOf(ImpressionFilter.AdSpaces(setOf("level_end")))))
        assertEquals(1, impressions.countImpressions(linkedSetOf()))
    }

    @Test
    fun impressionRuleRefusesPastItsLimitAndLetsAdsThroughAgainOnceTheWindowHasPassed() = runBlocking {
        val session = SessionManager(SessionController { "session-1" }, DispatcherProvider())
        val impressions = DefaultImpressionRepository(RoomImpressionRepository(ImpressionTable()), Clock2(), session)
        // The store reads impression counts through the router's DefaultImpressionMetrics, over
        // the same repository the test records into.
        val store = ImpressionMetricsStore(
            MetricRouter(unused, DefaultImpressionMetrics(impressions), unused, unused),
            DefaultCappingConfig.instance,
            CappingContext(Clock2(), session, DefaultCappingConfig.instance),
        )
        // At most 2 interstitials a second in the "level_end" ad space.
        val limit = Condition(
            Metric(MetricId.COUNT_IMPRESSIONS, Timespan.RollingWindow.ofSeconds(1), null),
            Condition.Predicate.NumberPredicate(ComparisonOperator.GTE, 2.0),
        )
        // The rule targets interstitials in "level_end" only, so other ad types and spaces are not
        // matched by it.
        val rule = Rule("two-per-second", RuleTarget(setOf(AdType.INTERSTITIAL), setOf("level_end")), arrayListOf(limit))
        // The rule set goes into the shared DefaultCappingConfig. The store, its context and the
        // engine were each given that config through instance.
        DefaultCappingConfig.config = CappingRuleSet(listOf(rule), 10_000, CacheExpiry(TimeUnit.DAYS.toMillis(1), false, null))
        val engine = RuleBasedCappingEngine(DefaultCappingConfig.instance, CappingRuleMatcher(store))

        impressions.recordImpression("level_end", "placement", AdType.INTERSTITIAL, 1.5f, null)
        // preloadAll runs after every record and before evaluate. One impression gives a count of
        // 1, which does not meet GTE 2, so nothing is blocked.
        store.preloadAll()
        assertEquals(emptyList<String>(), engine.evaluate(AdType.INTERSTITIAL, "level_end").blockedBy)

        impressions.recordImpression("level_end", "placement", AdType.INTERSTITIAL, 1.5f, null)
        store.preloadAll()
        // A second impression makes the count 2, which meets GTE 2, so the rule's name appears in
        // blockedBy.
        assertEquals(listOf("two-per-second"), engine.evaluate(AdType.INTERSTITIAL, "level_end").blockedBy)
        // Other targets stay open.
        assertEquals(emptyList<String>(), engine.evaluate(AdType.REWARDED, "level_end").blockedBy)
        assertEquals(emptyList<String>(), engine.evaluate(AdType.INTERSTITIAL, "menu").blockedBy)

        // Waits 1.1 s of real time, longer than the one-second rolling window, so after the
        // refresh neither impression is counted.
        Thread.sleep(1_100)
        store.preloadAll()
        assertEquals(emptyList<String>(), engine.evaluate(AdType.INTERSTITIAL, "level_end").blockedBy)
    }
}
