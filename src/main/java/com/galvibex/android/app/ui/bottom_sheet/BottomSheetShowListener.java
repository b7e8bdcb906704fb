/*
 * Show listener that expands a Material bottom sheet dialog in one of two modes, chosen by the int
 * given at construction. Action 0 stretches the sheet to fill its parent and uses the automatic
 * peek height. Any other value wraps the sheet to its content with fitToContents on. Both modes
 * open the sheet expanded with the collapsed state skipped, then request layout so the new height
 * takes effect.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    /**
     * 0 selects the full-height mode; every other value, negatives included, selects the
     * wrap-content mode.
     */
    public final int action;

    public BottomSheetShowListener(int action) {
        this.action = action;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.action) {
            case 0:
                // getClass() throws NullPointerException on a null dialog, and the cast fails if
                // the dialog is not a BottomSheetDialog.
                dialogInterface.getClass();
                View sheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (sheet != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
                    behavior.getClass();
                    ViewGroup.LayoutParams layoutParams = sheet.getLayoutParams();
                    // A sheet without layout params keeps its height but is still expanded.
                    if (layoutParams != null) {
                        // The sheet fills its parent.
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    // Skipping the collapsed state means a sheet being hidden does not stop at
                    // its peek height.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setSkipCollapsed(true);
                    // PEEK_HEIGHT_AUTO lets the behavior choose the peek height instead of using a
                    // fixed pixel value.
                    behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
                    sheet.requestLayout();
                    break;
                }
                break;
            default:
                dialogInterface.getClass();
                View sheet2 = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                // When the sheet view is missing, nothing is changed.
                if (sheet2 != null) {
                    BottomSheetBehavior behavior2 = BottomSheetBehavior.from(sheet2);
                    behavior2.getClass();
                    ViewGroup.LayoutParams layoutParams2 = sheet2.getLayoutParams();
                    if (layoutParams2 != null) {
                        // With fitToContents on, the expanded height follows the content.
                        layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    // Unlike mode 0, this mode leaves the peek height at whatever value it already
                    // had.
                    behavior2.setFitToContents(true);
                    behavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior2.setSkipCollapsed(true);
                    // requestLayout applies the WRAP_CONTENT height set above.
                    sheet2.requestLayout();
                    break;
                }
                break;
        }
    }
}
