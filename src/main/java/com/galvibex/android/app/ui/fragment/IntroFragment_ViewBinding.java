/*
 * Connects IntroFragment's four view fields to their ids in the inflated layout after the base
 * binding runs, requiring each view to exist with the expected type. unbind nulls those fields
 * before delegating to the base, which is why IntroFragment's Lottie callback checks mLottieView
 * for null. The target reference is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package com.galvibex.android.app.ui.fragment;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseFragment_ViewBinding;

public class IntroFragment_ViewBinding extends BaseFragment_ViewBinding
{
    private IntroFragment target;

    @UiThread
    public IntroFragment_ViewBinding(IntroFragment target, View source)
    {
        super(target, source);

        this.target = target;

        target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieView'", LottieAnimationView.class);
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", FrameLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    }

    @Override
    public void unbind()
    {
        IntroFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes unbind single-use.
        this.target = null;

        target.mLottieView = null;
        target.mVideoLayout = null;
        target.mVideoView = null;
        target.mTextTitle = null;

        super.unbind();
    }
}
