/*
 * Packages one untyped argument with an index and, on invoke, hands it to one of thirty static
 * calls spanning consent, Compose, Room, SavedState, WorkManager, window and mediation code. The
 * argument is stored as Object and cast to the chosen call's parameter type only inside invoke. A
 * mismatched pairing therefore raises ClassCastException when the function runs, not when it is
 * built. Most cases call a static helper that takes the argument as its sole parameter, while case
 * 14 calls an instance method on the argument itself.
 */
package app.dispatch;

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode;
import androidx.compose.material.ripple.AndroidRippleIndicationInstance;
import androidx.compose.material.ripple.AndroidRippleNode;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.window.core.Version;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.PreferenceUtils;

import com.drabenex.xmediator.core.api.entities.LoadError;
import com.drabenex.xmediator.core.domain.waterfall.entities.result.r;
import com.drabenex.xmediator.mediation.draratix.DraraTixFullscreenAdapter;
import com.drabenex.xmediator.mediation.ogury.OguryInitParams;
import com.drabenex.xmediator.mediation.pangle.adapter.bidder.PangleInterstitialC2SAdapter;
import com.drabenex.xmediator.mediation.pangle.adapter.bidder.PangleRewardedC2SAdapter;
import com.iabtcf.exceptions.TCStringDecodeException;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.ogury.core.OguryError;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.impression.LevelPlayImpressionData;

import kotlin.jvm.functions.Function0;

public final class ObjectDispatchFunction implements Function0 {

    // Selects which wrapped lambda body runs.
    public final int index;

    /**
     * Held as Object so one field can serve every case. Its runtime type must match the cast in
     * the case the index names.
     */
    public final Object argument;

    /**
     * Takes the argument first and the index last; nothing here checks that the two agree.
     */
    public ObjectDispatchFunction(Object argument, int index) {
        this.index = index;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Any index outside 0 to 28, such as 29 or -3, runs the default branch, so an out-of-range
        // value calls the last target instead of failing.
        switch (index) {
            case 0: return com.drabenex.xmediator.consent.infrastructure.d.a((com.drabenex.xmediator.consent.infrastructure.d) argument);
            case 1: return com.drabenex.xmediator.consent.infrastructure.e.a((TCStringDecodeException) argument);
            case 2: return androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode.c((TextAnnotatedStringNode) argument);
            case 3: return androidx.compose.foundation.text.modifiers.TextStringSimpleNode.b((TextStringSimpleNode) argument);
            case 4: return androidx.compose.material.ripple.AndroidRippleIndicationInstance.b((AndroidRippleIndicationInstance) argument);
            case 5: return androidx.compose.material.ripple.AndroidRippleNode.a((AndroidRippleNode) argument);
            case 6: return androidx.compose.runtime.snapshots.SnapshotStateObserver.a((SnapshotStateObserver) argument);
            case 7: return androidx.compose.ui.tooling.ComposeViewAdapter.i((ComposeViewAdapter) argument);
            case 8: return androidx.room.SharedSQLiteStatement.a((SharedSQLiteStatement) argument);
            case 9: return androidx.room.coroutines.AndroidSQLiteDriverConnectionPool.a((AndroidSQLiteDriverConnectionPool) argument);
            case 10: return ((SavedStateRegistryController.Companion) null).a((SavedStateRegistryOwner) argument);
            case 11: return androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.a((FrameworkSQLiteOpenHelper) argument);
            case 12: return androidx.window.core.Version.a((Version) argument);
            case 13: return androidx.work.impl.WorkContinuationImpl.a((WorkContinuationImpl) argument);
            // Reads a getter directly off the argument instead of going through a static helper.
            // The result is returned as Object, boxed if it is a primitive.
            case 14: return ((PreferenceUtils) argument).getLastCancelAllTimeMillis();
            // Follows the usual pattern, with the argument expected to be a WorkDatabase.
            case 15: return androidx.work.impl.utils.PruneWorkRunnableKt.a((WorkDatabase) argument);
            case 16: return com.drabenex.xmediator.core.domain.segmentation.purchases.repository.api.b.a((com.drabenex.xmediator.core.domain.segmentation.purchases.repository.b) argument);
            case 17: return com.drabenex.xmediator.core.infrastructure.errortracking.domain.service.a_2.b((com.drabenex.xmediator.core.infrastructure.errortracking.appexit.domain.model.b) argument);
            // Cases 18 to 20 call the same overloaded Banner.b, and each line's cast selects the
            // overload at compile time. Changing a cast, for example from LoadError to r.b, routes
            // the call to a different method.
            case 18: return com.drabenex.xmediator.core.api.Banner.b((LoadError) argument);
            case 19: return com.drabenex.xmediator.core.api.Banner.b((r.b) argument);
            case 20: return com.drabenex.xmediator.core.api.Banner.b((r.d) argument);
            case 21: return com.drabenex.xmediator.mediation.draratix.DraraTixFullscreenAdapter.g((DraraTixFullscreenAdapter) argument);
            // With no other Error type imported, this cast resolves to java.lang.Error, so the
            // argument must be a java.lang.Error or a subclass.
            case 22: return com.drabenex.xmediator.mediation.inmobi.XMediatorInmobiMediationNetwork$initializeInMobi$2$1.a((Error) argument);
            case 23: return com.drabenex.xmediator.mediation.levelplay.LevelPlayImpressionDataHandler.a((LevelPlayImpressionData) argument);
            case 24: return com.drabenex.xmediator.mediation.levelplay.LevelPlayInitializer$initializeSdk$2.a((LevelPlayInitError) argument);
            case 25: return com.drabenex.xmediator.mediation.moloco.XMediatorMolocoMediationNetwork.a((MolocoInitStatus) argument);
            case 26: return com.drabenex.xmediator.mediation.ogury.SingleInit.a((OguryInitParams) argument);
            case 27: return com.drabenex.xmediator.mediation.ogury.XMediatorOguryMediationNetwork$initialize$2$1$1.b((OguryError) argument);
            case 28: return com.drabenex.xmediator.mediation.pangle.adapter.bidder.PangleInterstitialC2SAdapter$loadListener$1.b((PangleInterstitialC2SAdapter) argument);
            // Reached for index 29 and for every other unmatched value.
            default: return com.drabenex.xmediator.mediation.pangle.adapter.bidder.PangleRewardedC2SAdapter$loadListener$1.a((PangleRewardedC2SAdapter) argument);
        }
    }
}
