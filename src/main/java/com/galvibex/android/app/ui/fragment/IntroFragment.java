/*
 * Shows one intro page: a title plus either a Lottie animation loaded from assets or a looping
 * raw-resource video, chosen by a flag in the arguments. newInstance stores the name under a key
 * that depends on that flag. onCreateView reads both keys back, shows the matching container and
 * starts the chosen media. onResume restarts the video whenever it is not playing.
 */
package com.galvibex.android.app.ui.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseFragment;

public class IntroFragment extends BaseFragment
{

    @BindView(R.id.lottie_view)
    LottieAnimationView mLottieView;

    @BindView(R.id.video_layout)
    FrameLayout mVideoLayout;

    @BindView(R.id.video_view)
    VideoView mVideoView;

    @BindView(R.id.text_title)
    TextView mTextTitle;

    private String title;

    private String animationName;

    private String videoName;

    /**
     * Overwritten from the arguments in onCreateView before any media starts.
     */
    private boolean lottieAnim = true;

    public static IntroFragment newInstance(String animationName, String title, boolean lottieAnim)
    {
        IntroFragment fragment = new IntroFragment();
        Bundle bundle = new Bundle();
        // Only one of the two name keys is written, so the other one reads back as null in
        // onCreateView.
        if (lottieAnim)
        {
            bundle.putString("key_animation_name", animationName);
        }
        else
        {
            bundle.putString("key_video_name", animationName);
        }
        bundle.putBoolean("key_lottie_anim", lottieAnim);
        bundle.putString("key_title", title);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The fragment relies on arguments, so it has to be created through newInstance.
        lottieAnim = getArguments().getBoolean("key_lottie_anim");
        mLottieView.setVisibility(lottieAnim ? View.VISIBLE : View.GONE);
        mVideoLayout.setVisibility(lottieAnim ? View.GONE : View.VISIBLE);

        animationName = getArguments().getString("key_animation_name");
        videoName = getArguments().getString("key_video_name");
        title = getArguments().getString("key_title");

        updateView();

        return view;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_intro;
    }

    @Override
    public String getScreenTitle() {
        return "Intro";
    }

    private void updateView()
    {
        if (!lottieAnim)
        {
            loadVideo();
        }
        else
        {
            loadLottieAnimation();
        }
        mTextTitle.setText(title);
    }

    private void loadVideo()
    {
        // Builds an android.resource URI from the app package and the raw resource named by the arguments.
        String path = "android.resource://" + getActivity().getPackageName() + "/raw/" + videoName;
        mVideoView.setVideoURI(Uri.parse(path));
        mVideoView.start();
        // Looping is set once preparation completes, because the MediaPlayer is only available in
        // onPrepared.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp)
            {
                mp.setLooping(true);
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        resumeVideo();
    }

    private void resumeVideo()
    {
        // When the video is not playing, it is loaded again from its URI and started from the
        // beginning.
        if (!mVideoView.isPlaying())
        {
            mVideoView.clearAnimation();
            loadVideo();
        }
    }

    private void loadLottieAnimation()
    {
        LottieComposition.Factory.fromAssetFileName(getActivity(), animationName, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(@Nullable LottieComposition composition)
            {
                // The composition loads asynchronously and unbind nulls mLottieView, so both are
                // checked before playing.
                if (composition != null && mLottieView != null)
                {
                    mLottieView.setComposition(composition);
                    mLottieView.playAnimation();
                }
            }
        });
    }
}
