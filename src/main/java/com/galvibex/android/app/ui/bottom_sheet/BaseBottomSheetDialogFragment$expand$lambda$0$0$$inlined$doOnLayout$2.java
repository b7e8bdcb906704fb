package com.galvibex.android.app.ui.bottom_sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The expansion from API 33 on for a sheet that was not laid out when shown: after its first
 * layout the sheet is expanded, its height frozen into its layout params and the peek height set
 * to automatic.
 */
public final class BaseBottomSheetDialogFragment$expand$lambda$0$0$$inlined$doOnLayout$2 implements View.OnLayoutChangeListener {
    public final BottomSheetBehavior behavior;

    public BaseBottomSheetDialogFragment$expand$lambda$0$0$$inlined$doOnLayout$2(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onLayoutChange(View sheet, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        sheet.removeOnLayoutChangeListener(this);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
        sheet.getLayoutParams().height = sheet.getHeight();
        behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
        sheet.requestLayout();
    }
}
