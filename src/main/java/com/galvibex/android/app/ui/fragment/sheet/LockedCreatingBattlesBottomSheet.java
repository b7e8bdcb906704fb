/*
 * Shows a bottom sheet dialog whose only action dismisses it. When the dialog is created, it gets
 * a show listener that forces the sheet to the expanded state. On Android 8.1 and later, its
 * window also gets a layered background that is clear over the display height and white below it.
 * LockedCreatingBattlesBottomSheet_ViewBinding routes a click on one view to onLeaderboardClick,
 * which closes the sheet.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment;

public class LockedCreatingBattlesBottomSheet extends BaseBottomDialogFragment {

    public final static String TAG = AppUtils.getTag(LockedCreatingBattlesBottomSheet.class);

    public static LockedCreatingBattlesBottomSheet newInstance() {
        return new LockedCreatingBattlesBottomSheet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_sheet_locked_creating_battle;
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast throws a ClassCastException unless the superclass returns a BottomSheetDialog.
        // The listener is set before the dialog is returned, so it is in place for the first show.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override public void onShow(DialogInterface dialog1) {
                // expand the sheet fully once shown
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog1).findViewById(R.id.design_bottom_sheet);
                // from() reads the behavior attached to the design_bottom_sheet container.
                // Expanded means the sheet shows its full height rather than a peek height.
                BottomSheetBehavior.from(bottomSheet)
                        .setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        // The helper is annotated for API 23 (M), but it is only called from API 27 (O_MR1) up.
        // Below that, the window keeps its default background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setupWindowBackground(dialog);
        }
        return dialog;
    }

    /**
     * The sheet's only action: it just closes the sheet.
     */
    @OnClick void onLeaderboardClick() {
        dismiss();
    }

    /**
     * Builds a two-layer background. Layer 0 is a GradientDrawable with no color set, which draws
     * nothing. Layer 1 is a white rectangle pushed down by the display height in pixels. With a
     * display height of 1920 px and a window 2000 px tall, only the bottom 80 px are white; a
     * window no taller than the display shows no white.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setupWindowBackground(@NonNull Dialog dialog) {
        Window window = dialog.getWindow();
        // A dialog without a window keeps its background unchanged.
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // heightPixels of the default display becomes the top inset of the white layer below.
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            Drawable transparent = new GradientDrawable();
            GradientDrawable white =
                    new GradientDrawable();
            white.setShape(GradientDrawable.RECTANGLE);
            white.setColor(Color.WHITE);
            Drawable back =
                    new LayerDrawable(new Drawable[]{transparent, white});
            ((LayerDrawable)back).setLayerInsetTop(1, metrics.heightPixels);
            // The layered drawable replaces whatever background the window had.
            window.setBackgroundDrawable(back);
        }
    }
}
