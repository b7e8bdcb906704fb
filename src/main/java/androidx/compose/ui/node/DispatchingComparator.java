/*
 * One Comparator class stands in for many orderings, and the index stored at construction picks a
 * branch. compare casts both arguments to that branch's element type and returns the result of a
 * static comparison helper, except case 6, which uses the natural order of Double. Instances hold
 * no state besides the final index, so an instance's ordering is fixed for its lifetime. Elements
 * of a type other than the one the branch expects fail with ClassCastException.
 */
package androidx.compose.ui.node;

import androidx.compose.ui.text.android.LayoutIntrinsics;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import com.applovin.impl.b8;
import com.applovin.impl.c8;
import com.drabenex.xmediator.core.domain.cache.b;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.g;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.l;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.y;

import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.ads.networks.gam.GAMUnitData;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam.VersionManager;
import io.bidmachine.ads.networks.gam.versions.VersionWrapper;

import java.io.File;
import java.util.Comparator;

import kotlin.Pair;

// Comparator whose ordering is selected by index.
public final class DispatchingComparator implements Comparator {

    public final int index;

    public DispatchingComparator(int index) {
        this.index = index;
    }

    @Override
    public final int compare(Object p1, Object p2) {
        // Indexes 0 to 16 have their own branch, and any other index, negative or 17 and above,
        // uses the default branch, which treats both arguments as Comparable.
        switch (index) {
            case 0:
                return LayoutNode.a((LayoutNode) p1, (LayoutNode) p2);
            case 1:
                return LayoutIntrinsics.a((Pair) p1, (Pair) p2);
            case 2:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) p1, (CacheSpan) p2);
            case 3:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) p1, (SlowMotionData.Segment) p2);
            case 4:
                return b8.b((c8) p1, (c8) p2);
            case 5:
                // Cases 3, 5 and 16 each sort a different class named SlowMotionData.Segment from
                // a separate package, so the index must match the package of the elements being
                // sorted.
                return com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment.a((com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment) p1,
                        (com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment) p2);
            case 6:
                // Double.compareTo orders -0.0 below 0.0 and NaN above every other value, so
                // comparing 1.5 with 2.0 gives a negative result. A null p1 throws
                // NullPointerException.
                return ((Double) p1).compareTo((Double) p2);
            case 7:
                return CrashlyticsReportPersistence.d((File) p1, (File) p2);
            case 8:
                return CrashlyticsReportPersistence.c((File) p1, (File) p2);
            case 9:
                return InAppMessageStreamManager.u((CampaignProto.ThickContent) p1, (CampaignProto.ThickContent) p2);
            case 10:
                return g.a((y) p1, (y) p2);
            case 11:
                // g.a is overloaded, and the casts to y in case 10 and to l here choose the
                // overload at compile time.
                return g.a((l) p1, (l) p2);
            case 12:
                return GAMLoader.d((InternalGAMAd) p1, (InternalGAMAd) p2);
            case 13:
                return GAMLoader.b((GAMUnitData) p1, (GAMUnitData) p2);
            case 14:
                return VersionManager.a((VersionWrapper) p1, (VersionWrapper) p2);
            case 15:
                return io.bidmachine.media3.datasource.cache.LeastRecentlyUsedCacheEvictor.a((io.bidmachine.media3.datasource.cache.CacheSpan) p1,
                        (io.bidmachine.media3.datasource.cache.CacheSpan) p2);
            case 16:
                return io.bidmachine.media3.extractor.metadata.mp4.SlowMotionData.Segment.a((io.bidmachine.media3.extractor.metadata.mp4.SlowMotionData.Segment) p1,
                        (io.bidmachine.media3.extractor.metadata.mp4.SlowMotionData.Segment) p2);
            default:
                return b.a((Comparable) p1, (Comparable) p2);
        }
    }
}
