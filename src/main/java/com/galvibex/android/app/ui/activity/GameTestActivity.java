/*
 * Steps a ButtonsContainer through every ButtonsContainer.Type, one per second, once the bottom
 * layout has been measured. onCreate binds the two views and registers a one-shot global-layout
 * listener. That listener records the measured height and starts a Handler loop, which applies the
 * next type using the bottom layout's measured height and width. currentTypeIndex and typeCount
 * are shared by the setup method and the posted Runnable, and onDestroy clears any pending posts.
 */
package com.galvibex.android.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.ui.activity.base.BaseActivity;
import com.galvibex.android.app.view.ButtonsContainer;

public class GameTestActivity extends BaseActivity {

    private static final String logTag = AppUtils.makeLogTag(GameTestActivity.class);

    private Handler handler = new Handler();
    private FrameLayout bottomLayout;
    private ButtonsContainer buttonsContainer;

    private int containerHeight;
    private int currentTypeIndex;
    private int typeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        setupContainerLayoutListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_test;
    }

    @Override
    protected void onDestroy() {
        // Drops the pending type step so the Runnable cannot touch the views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void bindViews() {
        bottomLayout = (FrameLayout) findViewById(R.id.layout_bottom);
        buttonsContainer = (ButtonsContainer) findViewById(R.id.layout_buttons_container);
    }

    private void setupContainerLayoutListener() {
        currentTypeIndex = 0;
        typeCount = ButtonsContainer.Type.values().length;

        bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later layout passes do not restart the
                // cycle and the height is read only once.
                bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The size is read here rather than in onCreate because it is only measured after
                // the first layout pass.
                containerHeight = bottomLayout.getMeasuredHeight();
                Logger.debug(logTag, "Container height = " + containerHeight + " px");

                // Shows every button type in turn, one per second
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ButtonsContainer.Type type = ButtonsContainer.Type.values()[currentTypeIndex];
                        applyButtonsType(type, containerHeight);

                        currentTypeIndex++;
                        // With three types, index 0 shows at 1 s, 1 at 2 s and 2 at 3 s; the index
                        // then becomes 3 and nothing more is posted.
                        if (currentTypeIndex < typeCount)
                            handler.postDelayed(this, 1000);
                    }
                }, 1000);
            }
        });
    }

    private void applyButtonsType(ButtonsContainer.Type type, final int containerHeight) {
        buttonsContainer.set(type, containerHeight, bottomLayout.getMeasuredWidth(), null);
    }
}
