package com.galvibex.android.app.ui.bottom_sheet;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Expands the standard Material bottom sheet when the dialog appears. Action 0 makes the sheet
 * full height, and any other value sizes it to its content.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final int action;

    public BottomSheetShowListener(int i) {
        this.action = i;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.action) {
            case 0:
                dialogInterface.getClass();
                // The cast assumes a BottomSheetDialog, and any other dialog throws
                // ClassCastException. If the sheet view is not found, nothing changes.
                View findViewById = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (findViewById != null) {
                    BottomSheetBehavior from = BottomSheetBehavior.from(findViewById);
                    from.getClass();
                    ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
                    if (layoutParams != null) {
                        // -1 is MATCH_PARENT, so the sheet fills its parent.
                        layoutParams.height = -1;
                    }
                    // 3 is STATE_EXPANDED. Skipping the collapsed state means a sheet being hidden
                    // does not stop at its peek height.
                    from.setState(3);
                    from.setSkipCollapsed(true);
                    // -1 is PEEK_HEIGHT_AUTO.
                    from.setPeekHeight(-1);
                    findViewById.requestLayout();
                    break;
                }
                break;
            default:
                dialogInterface.getClass();
                View findViewById2 = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (findViewById2 != null) {
                    BottomSheetBehavior from2 = BottomSheetBehavior.from(findViewById2);
                    from2.getClass();
                    ViewGroup.LayoutParams layoutParams2 = findViewById2.getLayoutParams();
                    if (layoutParams2 != null) {
                        // -2 is WRAP_CONTENT. With fitToContents on, the expanded height follows
                        // the content.
                        layoutParams2.height = -2;
                    }
                    from2.setFitToContents(true);
                    from2.setState(3);
                    from2.setSkipCollapsed(true);
                    findViewById2.requestLayout();
                    break;
                }
                break;
        }
    }
}
