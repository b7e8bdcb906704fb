/*
 * Shows a draggable hint that the user has unlocked a new cover image. Its title is a string
 * resource followed by an emoticon. A tap on the root layout only dismisses the dialog. The
 * facelift button posts a CoverFaceliftEvent on the default EventBus and then dismisses. Both
 * click methods are called through the view binding, which attaches them to the root layout and
 * the facelift button.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.common.Emoticons;
import com.galvibex.android.app.persistence.event.CoverFaceliftEvent;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.github.clans.fab.FloatingActionButton;

import org.greenrobot.eventbus.EventBus;

/**
 * A dialog that shows a hint to the user that he has unlocked a new cover image.
 */
public class UnlockedCoverHintDialogFragment extends BaseDragDialogFragment {


    public static final String TAG = AppUtils.getTag(UnlockedCoverHintDialogFragment.class);

    @BindView(R.id.layout_root)
    LinearLayout mLayoutRoot;

    @BindView(R.id.btn_facelift)
    FloatingActionButton mButtonFacelift;

    @BindView(R.id.text_title)
    TextView mTextTitle;

    public static UnlockedCoverHintDialogFragment newInstance() {
        UnlockedCoverHintDialogFragment frag = new UnlockedCoverHintDialogFragment();

        Bundle args = new Bundle();
        // Nothing is put in the bundle, and no argument is read back.
        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // The title is set after the superclass call, once mTextTitle has been bound.
        setupTitle();

        return root;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_hint_unlocked_cover;
    }

    @Override
    protected void onContentReady() {
        // Do nothing
    }

    @OnClick
    void onRootClick() {
        dismiss();
    }

    @OnClick
    void onFaceliftClick() {
        EventBus.getDefault().post(new CoverFaceliftEvent());
        dismiss();
    }

    private void setupTitle() {
        mTextTitle.setText(getString(R.string.text_you_unlocked_new_cover_image));
        // The emoticon is appended after setText, so the resource text always comes first.
        AppUtils.appendEmoticon(mTextTitle, Emoticons.HINT_UNLOCKED_COVER.getCode());
    }
}
