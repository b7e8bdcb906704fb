/*
 * Holds one rule read from JSON: its id, a list of conditions and a target filter, exposed through
 * getters.
 */
package com.drabenex.xmediator.core.infrastructure.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class RuleDto {
    @SerializedName(value = "rule_id")
    @NotNull
    private String ruleId;
    @SerializedName(value = "conditions")
    @NotNull
    private List<MetricThresholdDto> conditions;
    @SerializedName(value = "target")
    @NotNull
    private AdFilterDto target;

    @NotNull
    public final List<MetricThresholdDto> getConditions() {
        return this.conditions;
    }

    @NotNull
    public final String getRuleId() {
        return this.ruleId;
    }

    @NotNull
    public final AdFilterDto getTarget() {
        return this.target;
    }
}
