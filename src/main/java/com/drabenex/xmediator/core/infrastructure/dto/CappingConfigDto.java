package com.drabenex.xmediator.core.infrastructure.dto;

import com.drabenex.xmediator.core.domain.capping.domain.entities.CappingRuleSet;
import com.drabenex.xmediator.core.domain.capping.infrastructure.CappingMapper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CappingConfigDto {
    /**
     * May be null when the key is absent; it goes to CappingMapper.toRules unchanged.
     */
    @SerializedName("rules")
    @Nullable
    private List<RuleDto> rules;
    /**
     * Primitive, so an absent snapshot_sec reads as 0 and yields a snapshot interval of 0 ms.
     */
    @SerializedName("snapshot_sec")
    private long snapshotSec;
    @NotNull
    @SerializedName("imp_ret")
    private BanConfigDTO impRet;

    /**
     * snapshot_sec becomes milliseconds, e.g. 300 gives 300000 (5 minutes). impRet must be present
     * or this call fails.
     */
    @NotNull
    public final CappingRuleSet toDomain() {
        return new CappingRuleSet(
                CappingMapper.toRules(this.rules),
                TimeUnit.SECONDS.toMillis(this.snapshotSec),
                this.impRet.toDomain()
        );
    }
}
