/*
 * Decides whether one capping rule applies to an ad request. evaluate first checks the rule's
 * target against the requested ad type and ad space. It then tests each condition against its
 * metric's current value from the shared ImpressionMetricsStore, and returns MATCH only when the
 * target fits and every condition holds. The static builders supply the debug and info log text
 * emitted along the way.
 */
package com.drabenex.xmediator.core.domain.capping.infrastructure;

import com.drabenex.xmediator.core.domain.capping.domain.entities.Condition;
import com.drabenex.xmediator.core.domain.capping.domain.entities.Metric;
import com.drabenex.xmediator.core.domain.capping.domain.entities.MetricValue;
import com.drabenex.xmediator.core.domain.capping.domain.entities.Rule;
import com.drabenex.xmediator.core.domain.capping.domain.entities.RuleResult;
import com.drabenex.xmediator.core.domain.capping.domain.entities.RuleTarget;
import com.drabenex.xmediator.core.domain.capping.infrastructure.engine.CappingEngineLog;
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.ImpressionMetricsStore;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CappingRuleMatcher {

    /**
     * Its values map supplies the current MetricValue for each Metric; it is read on every
     * condition check, so results follow whatever the store holds at call time.
     */
    @NotNull
    public final ImpressionMetricsStore metricStore;

    public CappingRuleMatcher(@NotNull ImpressionMetricsStore metricStore) {
        this.metricStore = metricStore;
    }

    public static final String conditionMatchesMessage(Rule rule, Condition condition, MetricValue metricValue) {
        return "Condition of rule " + rule.id + " with metric " + condition.metric.id + " matches " + metricValue + " by " + condition.predicate;
    }

    @NotNull
    public final RuleResult evaluate(@NotNull Rule rule, @NotNull AdType adType, @Nullable String adSpace) {
        RuleTarget ruleTarget;
        Set<AdType> adTypes;
        Set<String> adSpaces;
        boolean appliesToTarget;
        Metric metric;
        MetricValue metricValue;
        // A null adTypes or adSpaces set leaves the rule unrestricted on that dimension; a
        // non-null set restricts it to the set's members.
        ruleTarget = rule.target;
        adTypes = ruleTarget.adTypes;
        if (adTypes != null) {
            appliesToTarget = adTypes.contains(adType);
        } else {
            appliesToTarget = true;
        }
        if (appliesToTarget) {
            adSpaces = ruleTarget.adSpaces;
            if (adSpaces != null) {
                // When the rule lists ad spaces, a request without an ad space never matches; for
                // example adSpaces {"home"} with adSpace null gives NO_MATCH.
                if (adSpace != null) {
                    appliesToTarget = adSpaces.contains(adSpace);
                } else {
                    appliesToTarget = false;
                }
            }
        }
        XMediatorLogger xMediatorLogger = XMediatorLogger.INSTANCE;
        if (!appliesToTarget) {
            xMediatorLogger.debug_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> targetMismatchMessage(rule, adType, adSpace));
            return RuleResult.NO_MATCH;
        }
        // A rule with no conditions matches every request its target accepts.
        if (rule.conditions.isEmpty()) {
            xMediatorLogger.info_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> noConditionsMessage(rule));
            return RuleResult.MATCH;
        }
        // Conditions combine with AND: the loop returns NO_MATCH at the first failing condition,
        // so later conditions are neither checked nor logged.
        for (Condition condition : rule.conditions) {
            metric = condition.metric;
            metricValue = this.metricStore.values.get(metric);
            // A metric absent from the store is tested as MetricValue.Missing rather than skipped,
            // so MetricValue.matches decides how a missing value meets the predicate.
            if (metricValue == null) {
                metricValue = MetricValue.Missing.INSTANCE;
            }
            // The logging lambdas need an effectively final copy, because metricValue is
            // reassigned on each iteration.
            final MetricValue finalMetricValue = metricValue;
            if (!metricValue.matches(condition.predicate)) {
                xMediatorLogger.info_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> conditionMismatchMessage(rule, condition, finalMetricValue));
                return RuleResult.NO_MATCH;
            }
            xMediatorLogger.debug_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> conditionMatchesMessage(rule, condition, finalMetricValue));
        }
        xMediatorLogger.info_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> ruleMatchesMessage(rule));
        return RuleResult.MATCH;
    }

    public static final String targetMismatchMessage(Rule rule, AdType adType, String adSpace) {
        return "Rule " + rule.id + " with target " + rule.target + " does not apply to " + adType + ", adSpace " + adSpace;
    }

    public static final String ruleMatchesMessage(Rule rule) {
        return "Rule " + rule.id + " matches.";
    }

    public static final String noConditionsMessage(Rule rule) {
        return "Rule " + rule.id + " always applies by having no conditions";
    }

    public static final String conditionMismatchMessage(Rule rule, Condition condition, MetricValue metricValue) {
        return "Rule " + rule.id + " with metric " + condition.metric.id + " doesn't match " + metricValue + " by " + condition.predicate;
    }
}
