/*
 * Defers a computation over one Map. The constructor stores the map and a selector, and invoke()
 * hands the map to one of eight static or companion methods from several areas of the code. These
 * cover Moloco bidder parameters, adapter versions, generated reports, campaign repositories,
 * viewability configurations, and Pangle init and load parameters. The same stored map reference
 * is passed on at every call, and what happens to it depends on the chosen method.
 */
package com.drabenex.xmediator.mediation.moloco;

import com.drabenex.xmediator.core.domain.segmentation.stats.ReportGenerator;
import com.drabenex.xmediator.core.infrastructure.providers.AdapterVersionsProvider;
import com.drabenex.xmediator.core.infrastructure.repositories.CampaignRepositoryMapper;
import com.drabenex.xmediator.core.infrastructure.repositories.ViewabilityConfigurationService;
import com.drabenex.xmediator.mediation.pangle.entities.PangleInitParams;
import com.drabenex.xmediator.mediation.pangle.entities.PangleLoadParams;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MolocoMapParamsInvoker implements Function0 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Map map;

    public /* synthetic */ MolocoMapParamsInvoker(Map map, int selector) {
        this.selector = selector;
        this.map = map;
    }

    public final Object invoke() {
        // Cases 0 to 5 call static methods directly. Cases 6 and 7 instead call fromMap on each
        // Pangle class's Companion, and 7 also takes every unmatched selector, such as 8 or -1.
        switch (this.selector) {
            case 0:
                return XMediatorMolocoMediationNetwork$createServerBidderAdapter$1.paramsMessage(this.map);
            case 1:
                return AdapterVersionsProvider.adapterVersionsMessage(this.map);
            case 2:
                return ReportGenerator.describeGeneratedReports(this.map);
            case 3:
                return CampaignRepositoryMapper.campaignsMessage(this.map);
            case 4:
                return CampaignRepositoryMapper.campaignIdsMessage(this.map);
            case 5:
                return ViewabilityConfigurationService.configurationsMessage(this.map);
            case 6:
                // invoke() returns whatever fromMap returns as a plain Object, so callers must
                // cast the result to use its type.
                PangleInitParams.Companion companion = PangleInitParams.Companion;
                return companion.fromMap(this.map);
            default:
                PangleLoadParams.Companion companion2 = PangleLoadParams.Companion;
                return companion2.fromMap(this.map);
        }
    }
}
