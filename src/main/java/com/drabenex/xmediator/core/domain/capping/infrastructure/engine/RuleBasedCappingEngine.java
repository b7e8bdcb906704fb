/*
 * Evaluates every configured capping rule against an ad request and reports which ones match.
 * evaluate reads the rule list from DefaultCappingConfig.config. It passes each rule with the ad
 * type and ad space to the CappingRuleMatcher, and collects the ids of rules that return MATCH
 * into a Decision. Logs before and after the loop record which rules will be checked and whether
 * the result would block.
 */
package com.drabenex.xmediator.core.domain.capping.infrastructure.engine;

import com.drabenex.xmediator.core.api.entities.ListJoiner;
import com.drabenex.xmediator.core.domain.capping.domain.entities.Decision;
import com.drabenex.xmediator.core.domain.capping.domain.entities.Rule;
import com.drabenex.xmediator.core.domain.capping.domain.entities.RuleResult;
import com.drabenex.xmediator.core.domain.capping.infrastructure.CappingRuleMatcher;
import com.drabenex.xmediator.core.domain.capping.infrastructure.repository.DefaultCappingConfig;
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RuleBasedCappingEngine implements com.drabenex.xmediator.core.domain.capping.domain.engine.CappingEngine {

    /**
     * Stored at construction; evaluate takes its rules from the static
     * DefaultCappingConfig.config.
     */
    @NotNull
    public final DefaultCappingConfig ruleRepository;

    @NotNull
    public final CappingRuleMatcher ruleMatcher;

    public RuleBasedCappingEngine(@NotNull DefaultCappingConfig ruleRepository, @NotNull CappingRuleMatcher ruleMatcher) {
        this.ruleRepository = ruleRepository;
        this.ruleMatcher = ruleMatcher;
    }

    public static final String wouldBlockMessage(AdType adType, String adSpace, List ruleIds) {
        return ListJoiner.joinList(new StringBuilder("Engine would block ").append(adType)
                .append(", adSpace ").append(adSpace).append(", by rules "), ruleIds, '.');
    }

    @Override
    @NotNull
    public final Decision evaluate(@NotNull AdType adType, @Nullable String adSpace) {
        ArrayList<String> matchingRuleIds;
        Rule rule;
        List<Rule> rules = DefaultCappingConfig.config.rules;
        XMediatorLogger xMediatorLogger = XMediatorLogger.INSTANCE;
        xMediatorLogger.debug_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> willCheckMessage(adType, adSpace, rules));
        matchingRuleIds = new ArrayList<>();
        Iterator<Rule> iterator = rules.iterator();
        // Every rule is evaluated with no early exit, so matchingRuleIds keeps all matches in
        // config order; with rules A, B, C where A and C match, the decision holds [A, C], and a
        // duplicated id in the config would appear twice.
        while (iterator.hasNext()) {
            rule = iterator.next();
            if (ruleMatcher.evaluate(rule, adType, adSpace) == RuleResult.MATCH) {
                matchingRuleIds.add(rule.id);
            }
        }
        Decision decision = new Decision(matchingRuleIds);
        // Any matched rule id logs the request as would-block; an empty list, which includes the
        // case of a config with no rules, logs would-not-block.
        if (matchingRuleIds.isEmpty()) {
            xMediatorLogger.info_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> wouldNotBlockMessage(adType, adSpace));
        } else {
            xMediatorLogger.info_brL6HTI(CappingEngineLog.CAPPING_ENGINE, () -> wouldBlockMessage(adType, adSpace, matchingRuleIds));
        }
        return decision;
    }

    public static final String wouldNotBlockMessage(AdType adType, String adSpace) {
        return "Engine wouldn't block " + adType + ", adSpace " + adSpace;
    }

    public static final String willCheckMessage(AdType adType, String adSpace, List rules) {
        return ListJoiner.joinList(new StringBuilder("Engine will check ").append(adType)
                .append(", adSpace ").append(adSpace).append(" for rules "), rules, '.');
    }
}
