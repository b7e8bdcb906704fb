package com.galvibex.android.app.ui.bottom_sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The expansion below API 33 for a sheet that was not laid out when shown: after its first layout
 * the sheet is sized to its height (measured again if that is 0), offset to sit at the bottom of
 * its parent, and expanded.
 */
public final class BaseBottomSheetDialogFragment$expand$lambda$0$0$$inlined$doOnLayout$1 implements View.OnLayoutChangeListener {
    public final BaseBottomSheetDialogFragment fragment;
    public final BottomSheetBehavior behavior;

    public BaseBottomSheetDialogFragment$expand$lambda$0$0$$inlined$doOnLayout$1(BaseBottomSheetDialogFragment fragment, BottomSheetBehavior behavior) {
        this.fragment = fragment;
        this.behavior = behavior;
    }

    @Override
    public void onLayoutChange(View sheet, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        sheet.removeOnLayoutChangeListener(this);
        View parent = (View) sheet.getParent();
        int height = sheet.getHeight();
        if (height == 0) {
            sheet.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = sheet.getMeasuredHeight();
        }
        if (height > 0) {
            sheet.getLayoutParams().height = height;
            behavior.setPeekHeight(height);
            behavior.setExpandedOffset(Math.max(0, parent.getHeight() - height));
        }
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
        sheet.requestLayout();
    }
}
