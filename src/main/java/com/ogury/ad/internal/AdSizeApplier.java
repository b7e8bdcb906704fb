package com.ogury.ad.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * 광고 크기(또는 Full Height)를 AdContainer에 적용하는 유틸리티
 */
public final class AdSizeApplier {
    public AdContainer adContainer;
    public final DisplayInfo displayInfo;

    /**
     * @param adContainer 크기를 적용할 컨테이너
     * @param context Context for extracting display information.
     */
    public AdSizeApplier(AdContainer adContainer, Context context) {
        // The DisplayInfo is built once here from the given context. applySize reads its context
        // and display metrics on every call.
        DisplayInfo info = new DisplayInfo(context);

        this.adContainer = adContainer;
        this.displayInfo = info;
    }

    /**
     * 주어진 {@link AdSize}를 적용합니다.
     *
     * @param adSize adSize
     * @param fullHeight Full Height flag
     * @param resetPosition 위치를 초기화할지 여부
     */
    public final void applySize(AdSize adSize, boolean fullHeight, boolean resetPosition) {
        // 크기 계산
        int height = adSize.height;
        int width = adSize.width;
        
        // Full height in portrait becomes MATCH_PARENT (-1), so the container follows its parent's
        // height. In any other orientation it takes the display height in pixels, e.g. 1080 on a
        // 1920x1080 landscape screen. Width always comes from adSize.
        if (fullHeight) {
            int orientation = displayInfo.context.getResources().getConfiguration().orientation;
            height = orientation == Configuration.ORIENTATION_PORTRAIT ? ViewGroup.LayoutParams.MATCH_PARENT : displayInfo.displayMetrics.heightPixels;
        }

        // 레이아웃 파라미터 설정
        AdLayoutParams layoutParams = new AdLayoutParams(false, height, width, 0, 0);
        layoutParams.gravity = Gravity.CENTER;
        
        // 크기 적용
        if (resetPosition) {
            adContainer.setLeft(0);
            adContainer.setTop(0);
            adContainer.setInitialSize(layoutParams);
        } else {
            adContainer.setInitialSizeWithoutResizing(layoutParams);
        }
    }
}
