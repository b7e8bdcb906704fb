/*
 * Bundles thirty one-argument lambda bodies into one Function1. Each instance captures two values,
 * b and c, when it is built. invoke() casts them and its own argument to the types its case
 * expects, calls one static helper and returns that helper's result unchanged. The helpers cover
 * transition effects, selection and context menus, recomposition, font caching, text editing, DAO
 * calls on an SQLiteConnection and ad adapter requests.
 */
package androidx.compose.animation.core;

import android.content.Context;
import android.os.Parcel;

import androidx.collection.MutableScatterSet;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManagerKt;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.changelist.Operations;
import androidx.compose.runtime.snapshots.SnapshotStateList$Companion$CREATOR$1;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.platform.Clipboard;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceRequestCache;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.sqlite.SQLiteConnection;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.model.WorkTagDao_Impl;

import com.drabenex.xmediator.core.utils.SafeContinuation;
import com.drabenex.xmediator.mediation.draratix.DraraTixFullscreenAdapter;
import com.drabenex.xmediator.mediation.stack.adapter.bidder.StackBannerBidderAdapter;
import com.drabenex.xmediator.mediation.stack.adapter.bidder.StackInterstitialBidderAdapter;
import com.drabenex.xmediator.mediation.stack.adapter.bidder.StackVideoBidderAdapter;

import io.bidmachine.banner.BannerRequest;
import io.bidmachine.interstitial.InterstitialRequest;
import io.bidmachine.rewarded.RewardedRequest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class g implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;
    /**
     * The first captured value; its type depends on the case, for example a Transition, a
     * SelectionManager, a DAO or an adapter instance.
     */
    public final Object b;
    /**
     * The second captured value. Every helper receives b, then c, then the invoke argument, in
     * that order.
     */
    public final Object c;

    /**
     * The index comes first here. If i does not match the types of obj and obj2, the
     * ClassCastException appears only later, when invoke() runs that case.
     */
    public g(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    /**
     * The argument is cast only inside the chosen case, so callers must pass the type that case
     * expects, or the call fails there.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            // Cases 0 and 2 to 5 take a DisposableEffectScope as their argument, with the
            // transition and its related state or scope captured in b and c.
            case 0:
                return InfiniteTransitionKt.b((InfiniteTransition) this.b, (InfiniteTransition.TransitionAnimationState) this.c, (DisposableEffectScope) obj);
            case 1:
                // Here the argument is an AnimationScope, and b is a two-argument function passed
                // together with the converter in c.
                return SuspendAnimationKt.c((Function2) this.b, (TwoWayConverter) this.c, (AnimationScope) obj);
            case 2:
                return Transition.b((CoroutineScope) this.b, (Transition) this.c, (DisposableEffectScope) obj);
            case 3:
                return TransitionKt.e((Transition) this.b, (Transition) this.c, (DisposableEffectScope) obj);
            case 4:
                return TransitionKt.h((Transition) this.b, (Transition.DeferredAnimation) this.c, (DisposableEffectScope) obj);
            case 5:
                return TransitionKt.g((Transition) this.b, (Transition.TransitionAnimationState) this.c, (DisposableEffectScope) obj);
            case 6:
                // Cases 6 to 10 deal with context menus and selection. In case 7, for example, a
                // scope and a Clipboard are captured, and the AnnotatedString arrives as the
                // argument.
                return ContextMenuAreaKt.c((Function0) this.b, (ContextMenuState) this.c, (Offset) obj);
            case 7:
                return SelectionContainerKt.l((CoroutineScope) this.b, (Clipboard) this.c, (AnnotatedString) obj);
            case 8:
                return SelectionManager.b((SelectionManager) this.b, (Function1) this.c, (Selection) obj);
            case 9:
                return SelectionManagerKt.b((SelectionManager) this.b, (ContextMenuState) this.c, (ContextMenuScope) obj);
            case 10:
                return SelectionManager_androidKt.h((SelectionManager) this.b, (Context) this.c, (TextContextMenuBuilderScope) obj);
            case 11:
                // Both throwables go to the helper: c is fixed when the lambda is built, and the
                // other arrives on invoke.
                return Recomposer.g((Recomposer) this.b, (Throwable) this.c, (Throwable) obj);
            case 12:
                // Cases 12 and 13 pass the argument uncast, so these cases accept an object of any
                // type.
                return Recomposer.b((ControlledComposition) this.b, (MutableScatterSet) this.c, obj);
            case 13:
                return Operations.a((Operations) this.b, (String) this.c, obj);
            case 14:
                // The argument is a boxed Integer, read together with the captured Parcel and
                // ClassLoader.
                return SnapshotStateList$Companion$CREATOR$1.a((Parcel) this.b, (ClassLoader) this.c, (Integer) obj);
            case 15:
                // Cases 15 and 16 share a TypefaceRequest in c. Case 15 takes a Function1 argument
                // and case 16 a TypefaceResult.
                return FontFamilyResolverImpl.c((FontFamilyResolverImpl) this.b, (TypefaceRequest) this.c, (Function1) obj);
            case 16:
                return TypefaceRequestCache.a((TypefaceRequestCache) this.b, (TypefaceRequest) this.c, (TypefaceResult) obj);
            case 17:
                // The order is reversed here: b is an EditCommand and c the EditProcessor, while
                // the argument is a second EditCommand.
                return EditProcessor.a((EditCommand) this.b, (EditProcessor) this.c, (EditCommand) obj);
            case 18:
                // Cases 18 to 25 all run against the SQLiteConnection passed in, and most of them
                // capture the DAO in b and the entity in c.
                return DependencyDao_Impl.b((DependencyDao_Impl) this.b, (Dependency) this.c, (SQLiteConnection) obj);
            case 19:
                return PreferenceDao_Impl.c((PreferenceDao_Impl) this.b, (Preference) this.c, (SQLiteConnection) obj);
            case 20:
                return SystemIdInfoDao_Impl.e((SystemIdInfoDao_Impl) this.b, (SystemIdInfo) this.c, (SQLiteConnection) obj);
            case 21:
                return WorkNameDao_Impl.c((WorkNameDao_Impl) this.b, (WorkName) this.c, (SQLiteConnection) obj);
            case 22:
                return WorkProgressDao_Impl.d((WorkProgressDao_Impl) this.b, (WorkProgress) this.c, (SQLiteConnection) obj);
            case 23:
                // Cases 23 and 24 capture no DAO. Instead b holds a Data or WorkInfo.State value
                // and c a String, and both go to static WorkSpecDao_Impl helpers.
                return WorkSpecDao_Impl.R((Data) this.b, (String) this.c, (SQLiteConnection) obj);
            case 24:
                return WorkSpecDao_Impl.d((WorkInfo.State) this.b, (String) this.c, (SQLiteConnection) obj);
            case 25:
                return WorkTagDao_Impl.a((WorkTagDao_Impl) this.b, (WorkTag) this.c, (SQLiteConnection) obj);
            case 26:
                // Cases 26 to 29 capture an ad adapter in b. Cases 27 to 29 pair it with a request
                // builder and take a SafeContinuation as the argument.
                return DraraTixFullscreenAdapter.b((DraraTixFullscreenAdapter) this.b, (String) this.c, (Boolean) obj);
            case 27:
                return StackBannerBidderAdapter.a((StackBannerBidderAdapter) this.b, (BannerRequest.Builder) this.c, (SafeContinuation) obj);
            case 28:
                return StackInterstitialBidderAdapter.a((StackInterstitialBidderAdapter) this.b, (InterstitialRequest.Builder) this.c, (SafeContinuation) obj);
            default:
                // Index 29 and any index outside 0 to 28 land here, so b must then be a
                // StackVideoBidderAdapter.
                return StackVideoBidderAdapter.a((StackVideoBidderAdapter) this.b, (RewardedRequest.Builder) this.c, (SafeContinuation) obj);
        }
    }
}
