package com.galvibex.android.app.ui.bottom_sheet;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import timber.log.Timber;

/**
 * Opens the bottom sheet fully expanded, with one path below API 33 and another from API 33 on. If
 * the sheet is not laid out yet, the work is deferred to a layout listener.
 */
public final class BottomSheetExpandListener implements DialogInterface.OnShowListener {
    public final BaseBottomSheetDialogFragment fragment;

    public BottomSheetExpandListener(BaseBottomSheetDialogFragment baseBottomSheetDialogFragment) {
        this.fragment = baseBottomSheetDialogFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        dialogInterface.getClass();
        View findViewById = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (findViewById != null) {
            BottomSheetBehavior from = BottomSheetBehavior.from(findViewById);
            from.getClass();
            // Below API 33 the sheet is sized explicitly. The 0.9 half-expanded ratio only takes
            // effect because fitToContents is off.
            if (Build.VERSION.SDK_INT < 33) {
                from.setFitToContents(false);
                from.setHalfExpandedRatio(0.9f);
                // Heights are read only when layout has finished and none is pending. Otherwise
                // they could be stale or zero.
                if (findViewById.isLaidOut() && !findViewById.isLayoutRequested()) {
                    ViewParent parent = findViewById.getParent();
                    parent.getClass();
                    View parentView = (View) parent;
                    int parentHeight = parentView.getHeight();
                    int sheetHeight = findViewById.getHeight();
                    // A laid-out sheet with zero height is measured again at the parent's width
                    // with unbounded height.
                    if (sheetHeight == 0) {
                        Timber.Forest.e("BottomSheet: Sheet height is 0! Forcing measure...", new Object[0]);
                        // EXACTLY for the parent width, UNSPECIFIED for the height
                        findViewById.measure(View.MeasureSpec.makeMeasureSpec(parentView.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                        int measuredHeight = findViewById.getMeasuredHeight();
                        // If the measured height is also 0, size and offset stay unchanged, but
                        // the sheet is still expanded below.
                        if (measuredHeight > 0) {
                            findViewById.getLayoutParams().height = measuredHeight;
                            from.setPeekHeight(measuredHeight);
                            // The offset places the sheet's top at parentHeight minus the sheet
                            // height, clamped to 0 for sheets taller than the parent. For example,
                            // a 2000 px parent and a 1200 px sheet give an offset of 800.
                            from.setExpandedOffset(Math.max(0, parentHeight - measuredHeight));
                        }
                    } else {
                        from.setExpandedOffset(Math.max(0, parentHeight - sheetHeight));
                        findViewById.getLayoutParams().height = sheetHeight;
                        from.setPeekHeight(sheetHeight);
                    }
                    from.setState(3);
                    from.setSkipCollapsed(true);
                    findViewById.requestLayout();
                    return;
                }
                // The same expansion runs once the first layout completes.
                findViewById.addOnLayoutChangeListener(new BaseBottomSheetDialogFragment$expand$lambda$0$0$$inlined$doOnLayout$1(this.fragment, from));
                return;
            }
            // From API 33 on, the current height is frozen into the layout params and the peek
            // height is set to automatic.
            if (findViewById.isLaidOut() && !findViewById.isLayoutRequested()) {
                from.setState(3);
                from.setSkipCollapsed(true);
                findViewById.getLayoutParams().height = findViewById.getHeight();
                from.setPeekHeight(-1);
                findViewById.requestLayout();
                return;
            }
            findViewById.addOnLayoutChangeListener(new BaseBottomSheetDialogFragment$expand$lambda$0$0$$inlined$doOnLayout$2(from));
        }
    }
}
