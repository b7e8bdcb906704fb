/*
 * Defers a flag-dependent call: the constructor stores one boolean and a case number, and invoke()
 * passes that boolean to one of twenty static or companion methods and returns whatever that
 * method produces. Because the flag is fixed at construction, repeated invoke() calls on one
 * instance feed the same value each time. The called method may still build a new object on each
 * call.
 */
package di.providers;

import com.drabenex.xmediator.core.di.a_2;
import com.drabenex.xmediator.core.domain.banner.d$b;
import com.drabenex.xmediator.core.domain.cmp.CMPProviderService;
import com.drabenex.xmediator.mediation.applovin.internal.n;
import com.drabenex.xmediator.mediation.draratix.DraraTixBannerAdapter;
import com.drabenex.xmediator.mediation.draratix.DraraTixFullscreenAdapter;
import com.drabenex.xmediator.mediation.inmobi.XMediatorInmobiMediationNetwork;
import com.drabenex.xmediator.mediation.levelplay.utils.LevelPlayConsentUtils;
import com.weldedor.android.xmediator.core.api.AppOpenAds;
import com.weldedor.android.xmediator.core.api.InterstitialAds;
import com.weldedor.android.xmediator.core.api.RewardedAds;
import com.weldedor.android.xmediator.core.debuggingsuite.debug.DeveloperSettingsScreen;
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.presentation.EventViewerActivity;
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.presentation.detail.EventViewerDetailActivity;
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.appinfo.view.AppInfoActivity;
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.view.PrivacySettingsActivity;

import kotlin.jvm.functions.Function0;

/** Function that builds one of several values from a flag, chosen by {@code caseId}. */
public final class BooleanProvider implements Function0 {
    /**
     * Cases 0 to 18 each pick one method; 19 and every other value fall to the default, which
     * calls b.a in the fullscreen package.
     */
    public final int caseId;
    /**
     * Passed unchanged to every branch and never read any other way.
     */
    public final boolean flag;

    public BooleanProvider(boolean z, int i) {
        this.caseId = i;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return a_2.a(this.flag);
            case 1:
                return DraraTixBannerAdapter.a(this.flag);
            case 2:
                return DraraTixFullscreenAdapter.c(this.flag);
            case 3:
                return XMediatorInmobiMediationNetwork.c(this.flag);
            case 4:
                return AppOpenAds.a(this.flag);
            case 5:
                return InterstitialAds.a(this.flag);
            case 6:
                return RewardedAds.a(this.flag);
            case 7:
                // Cases 7 and 8 call two different DeveloperSettingsScreen methods with the same
                // flag, so swapping their numbers changes behaviour even though the class is the
                // same.
                return DeveloperSettingsScreen.a(this.flag);
            case 8:
                return DeveloperSettingsScreen.b(this.flag);
            case 9:
                return ((EventViewerActivity.Companion) null).a(this.flag);
            case 10:
                return ((EventViewerDetailActivity.Companion) null).a(this.flag);
            case 11:
                return ((AppInfoActivity.Companion) null).a(this.flag);
            case 12:
                return ((PrivacySettingsActivity.Companion) null).a(this.flag);
            case 13:
                return n.a(this.flag);
            case 14:
                return d$b.a(this.flag);
            case 15:
                // Cases 15, 16 and 17 likewise share LevelPlayConsentUtils but reach three
                // distinct methods: b, d and e.
                return LevelPlayConsentUtils.b(this.flag);
            case 16:
                return LevelPlayConsentUtils.d(this.flag);
            case 17:
                return LevelPlayConsentUtils.e(this.flag);
            case 18:
                return CMPProviderService.a(this.flag);
            default:
                return com.drabenex.xmediator.core.domain.fullscreen.b.a(this.flag);
        }
    }
}
