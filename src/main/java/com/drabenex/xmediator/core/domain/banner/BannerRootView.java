/*
 * A frame layout that hosts a banner and decides whether it counts as seen. Attach, detach,
 * visibility and hierarchy-listener changes recompute a Shown or Hidden state and push it to a
 * state flow that observers read through getBeingShownFlow. show then checks the ad view nested at
 * child 0 of child 0 against a viewability threshold: it measures the ad's on-screen rectangle
 * into viewRect, and hasObstructingView reuses that rectangle to look, at each ancestor level, for
 * later siblings that leave too little of it uncovered. The last obstructing view found is
 * described in a shared info object.
 */
package com.drabenex.xmediator.core.domain.banner;

import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.drabenex.xmediator.core.domain.banner.impressiontracking.ObstructingViewInfo;
import com.drabenex.xmediator.core.utils.XMediatorToggles;
import com.drabenex.xmediator.core.utils.logging.Category;
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger;

import kotlin.math.MathKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BannerRootView extends FrameLayout implements BannerShowController {
    /**
     * Set true on attach and false on detach; computeBeingShown reports Shown only when this flag
     * and isShown are both true.
     */
    public boolean attached;
    @NotNull
    public final StateFlow<ViewVisibility> beingShownFlow;
    @NotNull
    public final MutableStateFlow<ViewVisibility> beingShownState;
    /**
     * childRect, intersection and viewRect are scratch rectangles reused across calls; viewRect
     * must be filled by show before hasObstructingView reads it.
     */
    @NotNull
    public final Rect childRect;
    @NotNull
    public final Rect intersection;
    @NotNull
    public final ObstructingViewInfo obstructingViewInfo;
    @NotNull
    public final Rect viewRect;

    public BannerRootView(Application application) {
        super(application, null, 0);
        // At construction attached is still false, so the initial state is always Hidden, and the
        // null source skips logging.
        this.beingShownState = StateFlowKt.MutableStateFlow(computeBeingShown(null));
        this.beingShownFlow = FlowKt.asStateFlow(this.beingShownState);
        this.viewRect = new Rect();
        this.childRect = new Rect();
        this.intersection = new Rect();
        this.obstructingViewInfo = new ObstructingViewInfo(null, null, null);
    }

    public static final String attachedMessage() {
        return "###onAttachedToWindow";
    }

    public final ViewVisibility computeBeingShown(final String source) {
        final boolean attached = this.attached;
        final boolean shown = isShown();
        final ViewVisibility bannerShowState = (!attached || !shown) ? ViewVisibility.Hidden : ViewVisibility.Shown;
        // Only calls that name a source log; show passes null to check the state silently.
        if (source != null) {
            XMediatorLogger.INSTANCE.debug_brL6HTI(BannerCategoriesKt.getLifecycle(Category.Companion), () -> visibilityLogMessage(source, bannerShowState, attached, shown));
        }
        return bannerShowState;
    }

    public static final String detachedMessage() {
        return "###onDetachedFromWindow";
    }

    // Walks up the hierarchy looking for a later sibling that covers enough of the view.
    public final boolean hasObstructingView(View view, long threshold) {
        ViewParent parent = view.getParent();
        View parentView = parent instanceof View ? (View) parent : null;
        if (!(parentView instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) parentView;
        int childCount = viewGroup.getChildCount();
        // Only children after the view are examined, since by default later children draw above
        // earlier ones.
        for (int index = viewGroup.indexOfChild(view) + 1; index < childCount; index++) {
            View childAt = viewGroup.getChildAt(index);
            boolean visible = false;
            // getGlobalVisibleRect returns false when the child has no visible area on screen, so
            // such children are skipped.
            if (childAt.getGlobalVisibleRect(this.childRect)) {
                XMediatorToggles xMediatorToggles = XMediatorToggles.INSTANCE;
                // The restrictive mode needs a shown child with nonzero alpha and a background
                // whose alpha is above zero; the disabled mode counts any shown child; the default
                // counts shown children that report themselves opaque.
                if (xMediatorToggles.getViewabilityTransparencyRestrictiveEnabled()) {
                    if (childAt.isShown() && childAt.getAlpha() > 0.0f && childAt.getBackground() != null && childAt.getBackground().getAlpha() > 0) {
                        visible = true;
                    }
                } else if (xMediatorToggles.getViewabilityTransparencyDisabled()) {
                    visible = childAt.isShown();
                } else if (childAt.isShown() && childAt.isOpaque()) {
                    visible = true;
                }
                if (visible && this.intersection.setIntersect(this.viewRect, this.childRect)) {
                    Rect rect = this.viewRect;
                    Rect intersection = this.intersection;
                    // Obstruction means the uncovered area falls below the threshold: a 320x50
                    // view (16000) with a 320x20 overlap (6400) leaves 9600, so a threshold of
                    // 8000 passes and 10000 marks it obstructed. The long casts keep the products
                    // from overflowing int.
                    if (((long) rect.width()) * rect.height() - ((long) intersection.width()) * intersection.height() < threshold) {
                        setObstructingViewInfo(childAt);
                        return true;
                    }
                }
            }
        }
        // The search repeats one level up, still measuring against the ad's own viewRect, and ends
        // with false once a parent is not a ViewGroup.
        return hasObstructingView(parentView, threshold);
    }

    public static final String hierarchyMessage() {
        return "###setOnHierarchyChangeListener";
    }

    /**
     * Overwrites the shared info in place; it is not cleared when a later check finds no
     * obstruction, so it keeps the last obstructing view.
     */
    private final void setObstructingViewInfo(View view) {
        ObstructingViewInfo obstructingViewInfo = this.obstructingViewInfo;
        String name = view.getClass().getName();
        obstructingViewInfo.setClassName(name);
        ViewParent parent = view.getParent();
        obstructingViewInfo.setParentClassName(parent != null ? parent.getClass().getName() : null);
        String description = null;
        CharSequence contentDescription = view.getContentDescription();
        if (contentDescription != null) {
            description = contentDescription.toString();
        }
        obstructingViewInfo.setContentDescription(description);
    }

    public static final String visibilityLogMessage(String source, ViewVisibility bannerShowState, boolean attached, boolean shown) {
        return "View visibility called from " + source + " is " + bannerShowState + " (isAttached: " + attached + ", shown: " + shown + ")";
    }

    public static final String visibilityMessage() {
        return "###onVisibilityChanged";
    }

    @Override
    @NotNull
    public StateFlow<ViewVisibility> getBeingShownFlow() {
        return this.beingShownFlow;
    }

    @NotNull
    public final ObstructingViewInfo getObstructingViewInfo() {
        return this.obstructingViewInfo;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        XMediatorLogger.INSTANCE.info_brL6HTI(BannerCategoriesKt.getLifecycle(Category.Companion), () -> attachedMessage());
        // The flag must change before computeBeingShown runs, or the emitted state would reflect
        // the old attachment.
        this.attached = true;
        this.beingShownState.setValue(computeBeingShown("onAttachedToWindow"));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        XMediatorLogger.INSTANCE.info_brL6HTI(BannerCategoriesKt.getLifecycle(Category.Companion), () -> detachedMessage());
        this.attached = false;
        this.beingShownState.setValue(computeBeingShown("onDetachedFromWindow"));
    }

    @Override
    public final void onVisibilityChanged(@NotNull View changedView, int visibility) {
        changedView.getClass();
        super.onVisibilityChanged(changedView, visibility);
        XMediatorLogger.INSTANCE.info_brL6HTI(BannerCategoriesKt.getLifecycle(Category.Companion), () -> visibilityMessage());
        this.beingShownState.setValue(computeBeingShown("onVisibilityChanged"));
    }

    @Override
    public void setOnHierarchyChangeListener(@Nullable ViewGroup.OnHierarchyChangeListener listener) {
        super.setOnHierarchyChangeListener(listener);
        XMediatorLogger.INSTANCE.info_brL6HTI(BannerCategoriesKt.getLifecycle(Category.Companion), () -> hierarchyMessage());
        this.beingShownState.setValue(computeBeingShown("setOnHierarchyChangeListener"));
    }

    @Override
    @NotNull
    public final BannerImpressionState show(@NotNull ViewabilityThreshold threshold) {
        threshold.getClass();
        View adView = null;
        // A Hidden view state yields Pending rather than Hidden, so no impression decision is made
        // until the banner is attached and shown.
        if (computeBeingShown(null) == ViewVisibility.Hidden) {
            return BannerImpressionState.Pending.INSTANCE;
        }
        // The ad view is expected as the first child of a container that is itself this layout's
        // first child.
        View container = getChildAt(0);
        ViewGroup viewGroup = container instanceof ViewGroup ? (ViewGroup) container : null;
        if (viewGroup != null) {
            adView = viewGroup.getChildAt(0);
        }
        // An ad view that is invisible, gone or has no parent stays Pending.
        if (adView == null || adView.getVisibility() != View.VISIBLE || adView.getParent() == null) {
            return BannerImpressionState.Pending.INSTANCE;
        }
        // With obstruction checks disabled, any visible ad view that has a parent counts as Shown
        // without measuring.
        if (XMediatorToggles.INSTANCE.getViewabilityObstructionDisabled()) {
            return BannerImpressionState.Shown.INSTANCE;
        }
        // Fills viewRect with the ad's on-screen rectangle; false means none of it is visible.
        if (!adView.getGlobalVisibleRect(this.viewRect)) {
            return BannerImpressionState.Hidden.INSTANCE;
        }
        long size;
        if (threshold instanceof ViewabilityThreshold.Percentage) {
            // A percentage applies to the ad's full size, not its visible part: a 320x50 view with
            // value 0.5 gives round(16000 * 0.5) = 8000 pixels.
            size = MathKt.roundToLong(((long) adView.getWidth()) * adView.getHeight() * ((ViewabilityThreshold.Percentage) threshold).value);
        } else {
            if (!(threshold instanceof ViewabilityThreshold.Points)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            size = ((ViewabilityThreshold.Points) threshold).value;
        }
        Rect rect = this.viewRect;
        // If the visible area is already below the required size, the banner is Hidden without
        // looking for overlapping views.
        if (((long) rect.width()) * ((long) rect.height()) < size) {
            return BannerImpressionState.Hidden.INSTANCE;
        }
        // The same size doubles as the minimum uncovered area that overlapping views must leave.
        return hasObstructingView(adView, size) ? BannerImpressionState.Hidden.INSTANCE : BannerImpressionState.Shown.INSTANCE;
    }
}
