/*
 * Multiplexes six unrelated deferred calls behind one Function0, keyed by code and fed by three
 * loosely typed fields. Codes 0 to 2 pass an adapter or render, plus the int and a String, to
 * Pangle banner and rewarded listener methods. Code 3 calls AdGameHelper.setupComposeView, code 4
 * calls ABTestActivity.selectGroup, and any other code builds an array of serial descriptors for
 * an enum. The objects stored must match what the chosen branch casts them to, or invoke throws
 * ClassCastException.
 */
package com.drabenex.xmediator.mediation.pangle.adapter.bidder;

import androidx.compose.ui.platform.ComposeView;

import com.drabenex.xmediator.mediation.pangle.adapter.mediation.PangleBannerAdapter;
import com.drabenex.xmediator.mediation.pangle.adapter.mediation.PangleBannerAdapter$makeAdLoadListener$1;
import com.galvibex.android.app.utility.game.AdGameHelper;
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.presentation.ABGroupUI;
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.view.ABTestActivity;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PangleBidderDispatch implements Function0 {
    /**
     * Selects the branch in invoke. Codes 0 to 4 are explicit, and every other value, including
     * the 5 set by the enum constructor, builds descriptors.
     */
    public final int code;
    public final int name;
    /**
     * Second object argument: a String for codes 0 to 2 and for the default branch, an
     * AdGameHelper for 3, and an ABGroupUI for 4.
     */
    public final Object kind;
    /**
     * First object argument: the adapter or render for codes 0 to 2, a ComposeView for 3, an
     * ABTestActivity for 4, and an EnumDescriptor otherwise.
     */
    public final Object serialName;

    public PangleBidderDispatch(Object serialName, int name, Object kind, int code) {
        this.code = code;
        this.serialName = serialName;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.code) {
            case 0:
                PangleBannerC2SAdapter pangleBannerC2SAdapter = (PangleBannerC2SAdapter) this.serialName;
                String errorMessage = (String) this.kind;
                return PangleBannerC2SAdapter$loadListener$1.loadFailedMessage(pangleBannerC2SAdapter, this.name, errorMessage);
            case 1:
                PangleRewardedC2SRender pangleRewardedC2SRender = (PangleRewardedC2SRender) this.serialName;
                String rewardName = (String) this.kind;
                return PangleRewardedC2SRender$interactionListener$1.rewardMessage(pangleRewardedC2SRender, this.name, rewardName);
            case 2:
                PangleBannerAdapter pangleBannerAdapter = (PangleBannerAdapter) this.serialName;
                String bannerErrorMessage = (String) this.kind;
                return PangleBannerAdapter$makeAdLoadListener$1.loadFailedMessage(pangleBannerAdapter, this.name, bannerErrorMessage);
            case 3:
                ComposeView composeView = (ComposeView) this.serialName;
                AdGameHelper adGameHelper = (AdGameHelper) this.kind;
                return AdGameHelper.setupComposeView(composeView, adGameHelper, this.name);
            case 4:
                ABTestActivity abTestActivity = (ABTestActivity) this.serialName;
                ABGroupUI abGroupUI = (ABGroupUI) this.kind;
                return ABTestActivity.selectGroup(abTestActivity, this.name, abGroupUI);
            default:
                // One object descriptor per enum entry, named "<enum>.<entry>"
                String enumName = (String) this.kind;
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = (EnumDescriptor) this.serialName;
                // The count sets both the array size and the loop bound. A count of 0 returns an
                // empty array, a negative count throws NegativeArraySizeException, and the
                // descriptor's e array must hold at least count elements. For example, a count of
                // 2 yields a two-element array built from e[0] and e[1].
                int count = this.name;
                SerialDescriptor[] serialDescriptors = new SerialDescriptor[count];
                for (int index = 0; index < count; index++) {
                    serialDescriptors[index] = SerialDescriptorsKt.e(androidx.compose.ui.platform.a_2.b(enumName, '.').append(pluginGeneratedSerialDescriptor.e[index]).toString(), StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0]);
                }
                return serialDescriptors;
        }
    }

    /**
     * Fixes code 5, which only the default branch handles. It stores the entry count in name, the
     * enum name in kind and the descriptor in serialName.
     */
    public PangleBidderDispatch(int name, String enumName, EnumDescriptor enumDescriptor) {
        this.code = 5;
        this.name = name;
        this.kind = enumName;
        this.serialName = enumDescriptor;
    }

    /**
     * Fixes code 3, so that invoke passes composeView, adGameHelper and name to
     * AdGameHelper.setupComposeView.
     */
    public PangleBidderDispatch(ComposeView composeView, AdGameHelper adGameHelper, int name) {
        this.code = 3;
        this.serialName = composeView;
        this.kind = adGameHelper;
        this.name = name;
    }
}
