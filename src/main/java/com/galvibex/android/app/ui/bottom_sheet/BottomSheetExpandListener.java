/*
 * Expands a Material bottom sheet dialog when it is shown, using one of two strategies chosen by
 * platform level. Below API 33 (TIRAMISU) it turns fit-to-contents off, pins the sheet and peek
 * heights to the sheet's own size and sets the expanded offset so the sheet sits at the bottom of
 * its parent. On API 33 and up it only fixes the height and uses the automatic peek height. In
 * both branches, a sheet that has not finished layout is handed to a layout-change listener
 * instead of being sized now.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import timber.log.Timber;

public final class BottomSheetExpandListener implements DialogInterface.OnShowListener {
    public final BaseBottomSheetDialogFragment fragment;

    public BottomSheetExpandListener(BaseBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // getClass() throws NullPointerException on a null dialog, so it acts as a null check, and
        // the cast then requires a BottomSheetDialog.
        dialogInterface.getClass();
        View sheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        // A dialog without the design sheet view is left untouched.
        if (sheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
            behavior.getClass();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                behavior.setFitToContents(false);
                // The half-expanded ratio only applies while fitToContents is off, and it puts
                // that state at 90% of the parent height.
                behavior.setHalfExpandedRatio(0.9f);
                // Sizes are read only after layout has completed, because before that getHeight()
                // can still be 0 or out of date.
                if (sheet.isLaidOut() && !sheet.isLayoutRequested()) {
                    ViewParent parent = sheet.getParent();
                    parent.getClass();
                    View parentView = (View) parent;
                    int parentHeight = parentView.getHeight();
                    int sheetHeight = sheet.getHeight();
                    // A laid-out sheet can still report a height of 0, so it is measured at the
                    // parent's exact width with unbounded height. If the measured height is also
                    // 0, no sizes change, but the sheet is still expanded below.
                    if (sheetHeight == 0) {
                        Timber.Forest.e("BottomSheet: Sheet height is 0! Forcing measure...");
                        // EXACTLY for the parent width, UNSPECIFIED for the height
                        sheet.measure(View.MeasureSpec.makeMeasureSpec(parentView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        int measuredHeight = sheet.getMeasuredHeight();
                        if (measuredHeight > 0) {
                            sheet.getLayoutParams().height = measuredHeight;
                            behavior.setPeekHeight(measuredHeight);
                            // The expanded offset is the gap above the sheet: a parent of 2000 and
                            // a sheet of 1400 give 600, and a sheet taller than the parent clamps
                            // to 0.
                            behavior.setExpandedOffset(Math.max(0, parentHeight - measuredHeight));
                        }
                    } else {
                        behavior.setExpandedOffset(Math.max(0, parentHeight - sheetHeight));
                        sheet.getLayoutParams().height = sheetHeight;
                        behavior.setPeekHeight(sheetHeight);
                    }
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setSkipCollapsed(true);
                    // requestLayout applies the layout params height that was written above.
                    sheet.requestLayout();
                    return;
                }
                // Deferred path: the layout listener gets both the fragment and the behavior, and
                // nothing is sized on this call.
                sheet.addOnLayoutChangeListener(new BaseBottomSheetDialogFragment$expand$lambda$0$0$$inlined$doOnLayout$1(this.fragment, behavior));
                return;
            }
            // On API 33 and up, fitToContents and the expanded offset keep whatever values they
            // already had.
            if (sheet.isLaidOut() && !sheet.isLayoutRequested()) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
                // The layout params height takes the sheet's current height, so the requestLayout
                // that follows keeps the sheet at this size.
                sheet.getLayoutParams().height = sheet.getHeight();
                behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
                sheet.requestLayout();
                return;
            }
            // Only the behavior is passed to this listener, unlike the pre-33 deferred path, which
            // also takes the fragment.
            sheet.addOnLayoutChangeListener(new BaseBottomSheetDialogFragment$expand$lambda$0$0$$inlined$doOnLayout$2(behavior));
        }
    }
}
