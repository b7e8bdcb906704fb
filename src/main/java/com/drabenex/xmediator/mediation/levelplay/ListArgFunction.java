/*
 * Wraps one List and an index as a Kotlin Function0, so the call that turns the list into a value
 * waits until invoke. That call goes to one of several helpers in the LevelPlay segment,
 * debugging-suite, ad repository, waterfall caching and host switching code. The index alone picks
 * the helper, and whichever one is chosen gets the same list.
 */
package com.drabenex.xmediator.mediation.levelplay;

import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdRepositoryHelper;
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.DiscardedInstanceRepository;
import com.drabenex.xmediator.core.infrastructure.api.interceptors.hostswitch.HostSwitcher;
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.presentation.adapter.ABTestAdapter;
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation.adapter.IntegrationReportAdapter;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.internal.SerializerCache;

public final /* synthetic */ class ListArgFunction implements Function0 {
    public final /* synthetic */ int index;
    public final /* synthetic */ List list;

    public /* synthetic */ ListArgFunction(List list2, int i2) {
        this.index = i2;
        this.list = list2;
    }

    /**
     * Indices 0 to 7 each map to a fixed branch; any other index, for example 8 or -1, reaches
     * HostSwitcher.savingHostsMessage.
     */
    public final Object invoke() {
        List list2 = this.list;
        switch (this.index) {
            case 0:
                return LevelPlaySegmentSetter.segmentsMessage(list2);
            case 1:
                return ABTestAdapter.itemsMessage(list2);
            case 2:
                return IntegrationReportAdapter.itemsMessage(list2);
            case 3:
                return AdRepositoryHelper.adsMessage(list2);
            case 4:
                {
                    // Reading the field keeps the cache class initialized
                    SerializerCache<? extends Object> cache = SerializersCacheKt.a;
                    // Only the first element is read and cast to KType, so an empty list throws
                    // IndexOutOfBoundsException and a non-KType first element throws
                    // ClassCastException, both at invoke time rather than at construction.
                    return ((KType) list2.get(0)).getClassifier();
                }
            case 5:
                {
                    // Same body as case 4, so indices 4 and 5 return the same classifier for the
                    // same list.
                    SerializerCache<? extends Object> cache = SerializersCacheKt.a;
                    return ((KType) list2.get(0)).getClassifier();
                }
            case 6:
                return DiscardedInstanceRepository.buildReportMessage(list2);
            case 7:
                return DiscardedInstanceRepository.buildAddMessage(list2);
            default:
                return HostSwitcher.savingHostsMessage(list2);
        }
    }
}
