/*
 * Turns capping DTOs into domain rules, rejecting any malformed piece by logging a warning and
 * returning null rather than throwing. toRules calls toRule for each entry. toRule builds a
 * RuleTarget through toFieldMatcher and a condition list through toConditions, which uses toMetric
 * (with toTimespan and, for an optional matcher, toTarget) and toComparison. A null anywhere below
 * a rule discards that whole rule, while toRules keeps the remaining rules. The methods keep no
 * state, and the message builders are handed to XMediatorLogger inside lambdas.
 */
package com.drabenex.xmediator.core.domain.capping.infrastructure;

import com.drabenex.xmediator.core.domain.capping.domain.entities.AdTypeFilter;
import com.drabenex.xmediator.core.domain.capping.domain.entities.Condition;
import com.drabenex.xmediator.core.domain.capping.domain.entities.ComparisonOperator;
import com.drabenex.xmediator.core.domain.capping.domain.entities.Metric;
import com.drabenex.xmediator.core.domain.capping.domain.entities.MetricId;
import com.drabenex.xmediator.core.domain.capping.infrastructure.engine.CappingEngineLog;
import com.drabenex.xmediator.core.domain.capping.domain.entities.Rule;
import com.drabenex.xmediator.core.domain.capping.domain.entities.RuleTarget;
import com.drabenex.xmediator.core.domain.capping.domain.entities.Timespan;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;
import com.drabenex.xmediator.core.infrastructure.dto.AdFilterDto;
import com.drabenex.xmediator.core.infrastructure.dto.MatcherWindowDTO;
import com.drabenex.xmediator.core.infrastructure.dto.MetricThresholdDto;
import com.drabenex.xmediator.core.infrastructure.dto.ProductAdFilterDto;
import com.drabenex.xmediator.core.infrastructure.dto.RuleDto;
import com.drabenex.xmediator.core.infrastructure.dto.TimeWindowDTO;
import com.drabenex.xmediator.core.utils.XMediatorToggles;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CappingMapper {
    /**
     * Each message builder reads only the DTO fields named in its text and is called from a
     * logging lambda in this class.
     */
    public static final String invalidConditionsMessage(final RuleDto rule){
         return "Rule " + rule.getRuleId() + " has null or invalid conditions";
     }
    public static final String bothAdTypesAndAdSpacesNullMessage(){
         return "Target has both adTypes and adSpaces as null";
     }
    public static final String noValidTargetElementsMessage(){
         return "Target has no valid elements in adTypes or adSpaces";
     }
    public static final String cappingDisabledMessage(){
         return "Capping is either disabled or rules are null";
     }
    /**
     * Resolves a metric's optional matcher. Unknown adType names are logged and dropped, so
     * ["banner", "foo"] keeps only what fromName returns for "banner". Unlike toFieldMatcher, skus
     * count as a valid field here, and a supplied adTypes list that yields nothing rejects the
     * whole matcher.
     */
    public static AdTypeFilter toTarget(final ProductAdFilterDto dto){
         if (dto == null) {
             return null;
         }
         Iterable<String> adTypeNames = dto.getAdTypes();
         Set<AdType> adTypes;
         if (adTypeNames != null) {
             ArrayList<AdType> parsedAdTypes = new ArrayList<>();
             for (String adTypeName : adTypeNames) {
                 // A null from fromName marks a name it does not know; the loop carries on so one
                 // bad entry does not stop the rest.
                 AdType adType = AdType.Companion.fromName(adTypeName);
                 if (adType == null) {
                     XMediatorLogger.INSTANCE.warning_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> unknownAdTypeInMatcherMessage(adTypeName));
                 } else {
                     parsedAdTypes.add(adType);
                 }
             }
             // toSet collapses repeated names that resolve to the same AdType.
             adTypes = CollectionsKt.toSet(parsedAdTypes);
         } else {
             adTypes = null;
         }
         // adTypes were given but none of them could be parsed
         if (adTypeNames != null && (adTypes == null || adTypes.isEmpty())) {
             XMediatorLogger.INSTANCE.warning_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> allAdTypesInvalidMessage());
             return null;
         }
         List<String> adSpaceList = dto.getAdSpaces();
         Set<String> adSpaces = adSpaceList != null ? CollectionsKt.toSet(adSpaceList) : null;
         List<String> skuList = dto.getSkus();
         Set<String> skus = skuList != null ? CollectionsKt.toSet(skuList) : null;
         // At least one of adTypes, adSpaces or skus must be non-empty. Otherwise the result
         // is null, which toMetric treats as an invalid metric.
         if (adTypes != null && !adTypes.isEmpty() || adSpaces != null && !adSpaces.isEmpty() || skus != null && !skus.isEmpty()) {
             return new AdTypeFilter(adTypes, adSpaces, skus);
         }
         XMediatorLogger.INSTANCE.warning_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> noValidFieldsMessage());
         return null;
     }
    @NotNull
    public static List<Rule> toRules(@Nullable final List<RuleDto> ruleDtos){
         if (XMediatorToggles.INSTANCE.isCappingEnabled() && ruleDtos != null) {
             ArrayList<Rule> rules = new ArrayList<>();
             for (RuleDto ruleDto : ruleDtos) {
                 Rule rule = toRule(ruleDto);
                 if (rule != null) {
                     rules.add(rule);
                 }
             }
             return rules;
         }
         XMediatorLogger.INSTANCE.info_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> cappingDisabledMessage());
         return CollectionsKt.emptyList();
     }
    public static final String unknownAdTypeInTargetMessage(final String adTypeStr){
         return "Unknown adType in target: " + adTypeStr;
     }
    public static final String noValidFieldsMessage(){
         return "ConditionMatcher has no valid fields";
     }
    public static final String invalidMetricMatcherMessage(final MatcherWindowDTO metric){
         return "Invalid matcher for metric: " + metric.getName();
     }
    public static final String unknownTimespanMessage(final TimeWindowDTO timespan){
         return "Unknown timespan: " + timespan.getTimespan();
     }
    public static final String unknownOperatorMessage(final String operatorStr){
         return "Unknown operator: " + operatorStr;
     }
    public static final String invalidTargetMessage(final RuleDto rule){
         return "Rule " + rule.getRuleId() + " has invalid target. Will be ignored";
     }
    public static final String allAdTypesInvalidMessage(){
         return "All adTypes in matcher are invalid";
     }
    public static final String unknownMetricMessage(final MatcherWindowDTO metric){
         return "Unknown metric: " + metric.getName();
     }
    public static final String invalidPeriodMessage(final TimeWindowDTO timespan){
         return "Invalid period value: " + timespan.getValue() + " for timespan: " + timespan.getTimespan();
     }
    /**
     * The target is checked before the conditions, so a rule that is bad in both only logs the
     * target warning.
     */
    public static Rule toRule(final RuleDto dto){
         RuleTarget target = toFieldMatcher(dto.getTarget());
         if (target == null) {
             XMediatorLogger.INSTANCE.warning_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> invalidTargetMessage(dto));
             return null;
         }
         ArrayList<Condition> conditions = toConditions(dto.getConditions());
         if (conditions == null) {
             XMediatorLogger.INSTANCE.warning_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> invalidConditionsMessage(dto));
             return null;
         }
         return new Rule(dto.getRuleId(), target, conditions);
     }
    /**
     * Maps the short operator codes case-insensitively, so "GE" and "ge" both give GTE.
     * Locale.ROOT keeps the lowercasing independent of the device locale. Any other code is logged
     * and yields null, which rejects the condition.
     */
    public static Condition.Predicate.NumberPredicate toComparison(final String operatorStr, final double target){
         ComparisonOperator operator;
         switch (operatorStr.toLowerCase(Locale.ROOT)) {
             case "eq":
                 operator = ComparisonOperator.EQ;
                 break;
             case "ge":
                 operator = ComparisonOperator.GTE;
                 break;
             case "gt":
                 operator = ComparisonOperator.GT;
                 break;
             case "le":
                 operator = ComparisonOperator.LTE;
                 break;
             case "lt":
                 operator = ComparisonOperator.LT;
                 break;
             case "ne":
                 operator = ComparisonOperator.NEQ;
                 break;
             default:
                 XMediatorLogger.INSTANCE.warning_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> unknownOperatorMessage(operatorStr));
                 return null;
         }
         return new Condition.Predicate.NumberPredicate(operator, target);
     }
    /**
     * All-or-nothing: the first null entry, unresolved metric or unknown operator returns null and
     * discards the conditions already built, which makes toRule drop the rule. An empty input
     * gives an empty list rather than null, so a rule with no conditions is still accepted.
     */
    public static ArrayList<Condition> toConditions(final List<MetricThresholdDto> thresholds){
         ArrayList<Condition> conditions = new ArrayList<>();
         for (MetricThresholdDto threshold : thresholds) {
             if (threshold == null) {
                 XMediatorLogger.INSTANCE.info_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> unknownConditionTypeMessage());
                 return null;
             }
             Metric metric = toMetric(threshold.getMetric());
             if (metric == null) {
                 return null;
             }
             // The DTO threshold becomes the predicate's target, which MetricValue.matches
             // compares the metric value against.
             Condition.Predicate.NumberPredicate predicate = toComparison(threshold.getOperator(), threshold.getThreshold());
             if (predicate == null) {
                 return null;
             }
             conditions.add(new Condition(metric, predicate));
         }
         return conditions;
     }
    public static final String unknownConditionTypeMessage(){
         return "Rule contains unknown condition type, rejecting entire rule";
     }
    public static final String unknownAdTypeInMatcherMessage(final String adTypeStr){
         return "Unknown adType in matcher: " + adTypeStr;
     }
    /**
     * Builds a metric from its name, window and optional matcher; a failure in any of the three
     * returns null. This method logs the name and matcher failures itself and leaves window errors
     * to toTimespan.
     */
    public static Metric toMetric(final MatcherWindowDTO dto){
         String metricName = dto.getName();
         // case-insensitive lookup of the metric type by its name
         MetricId metricType = null;
         // The first case-insensitive key match wins, so the order of MetricId.values() settles
         // clashes.
         for (MetricId candidate : MetricId.values()) {
             if (StringsKt.equals(candidate.getKey(), metricName, true)) {
                 metricType = candidate;
                 break;
             }
         }
         if (metricType == null) {
             XMediatorLogger.INSTANCE.warning_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> unknownMetricMessage(dto));
             return null;
         }
         Timespan timespan = toTimespan(dto.getWindow());
         if (timespan == null) {
             return null;
         }
         // An absent matcher yields a metric with a null filter, but a matcher that is present and
         // invalid rejects the metric rather than being ignored.
         if (dto.getMatcher() != null) {
             AdTypeFilter filter = toTarget(dto.getMatcher());
             if (filter == null) {
                 XMediatorLogger.INSTANCE.warning_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> invalidMetricMatcherMessage(dto));
                 return null;
             }
             return new Metric(metricType, timespan, filter);
         }
         return new Metric(metricType, timespan, null);
     }
    /**
     * Only "seconds" reads the value: 60 gives a 60-second rolling window, while null, 0 or a
     * negative value is logged and returns null. "lifetime" and "current_session" map to
     * singletons and ignore the value. Names are matched case-insensitively.
     */
    public static Timespan toTimespan(final TimeWindowDTO dto){
         switch (dto.getTimespan().toLowerCase(Locale.ROOT)) {
             case "seconds":
                 // getValue() is a boxed Long, so the null check must come before the > 0
                 // comparison, which would otherwise unbox null and throw.
                 if (dto.getValue() != null && dto.getValue() > 0L) {
                     return Timespan.RollingWindow.ofSeconds(dto.getValue().longValue());
                 }
                 XMediatorLogger.INSTANCE.warning_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> invalidPeriodMessage(dto));
                 return null;
             case "lifetime":
                 return Timespan.Lifetime.INSTANCE;
             case "current_session":
                 return Timespan.Session.INSTANCE;
             default:
                 XMediatorLogger.INSTANCE.warning_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> unknownTimespanMessage(dto));
                 return null;
         }
     }
    /**
     * Resolves a rule's target from adTypes and adSpaces only. Unlike toTarget, unknown adTypes do
     * not reject the target on their own: adTypes ["foo"] with adSpaces ["home"] gives a
     * RuleTarget with an empty adType set and {home}.
     */
    public static RuleTarget toFieldMatcher(final AdFilterDto dto){
         Iterable<String> adTypeNames = dto.getAdTypes();
         Set<AdType> adTypes;
         if (adTypeNames != null) {
             ArrayList<AdType> parsedAdTypes = new ArrayList<>();
             for (String adTypeName : adTypeNames) {
                 AdType adType = AdType.Companion.fromName(adTypeName);
                 if (adType == null) {
                     XMediatorLogger.INSTANCE.warning_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> unknownAdTypeInTargetMessage(adTypeName));
                 } else {
                     parsedAdTypes.add(adType);
                 }
             }
             adTypes = CollectionsKt.toSet(parsedAdTypes);
         } else {
             adTypes = null;
         }
         List<String> adSpaceList = dto.getAdSpaces();
         Set<String> adSpaces = adSpaceList != null ? CollectionsKt.toSet(adSpaceList) : null;
         // The target is rejected here when neither list was sent, and below when both were sent
         // but produced empty sets.
         if (adTypes == null && adSpaces == null) {
             XMediatorLogger.INSTANCE.warning_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> bothAdTypesAndAdSpacesNullMessage());
             return null;
         }
         boolean hasAdTypes = adTypes != null ? !adTypes.isEmpty() : false;
         boolean hasAdSpaces = adSpaces != null ? !adSpaces.isEmpty() : false;
         if (!hasAdTypes && !hasAdSpaces) {
             XMediatorLogger.INSTANCE.warning_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> noValidTargetElementsMessage());
             return null;
         }
         return new RuleTarget(adTypes, adSpaces);
     }
}
