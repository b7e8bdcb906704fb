/*
 * Shows one quest in a dialog with its progress image, a countdown to its end, and either a
 * confirm button or a completed marker. newInstance packs the quest into the arguments, and
 * onCreateView reads it back and calls setupViews, which builds the countdown and sets visibility
 * from the quest's state. Confirm launches the quest's action intent, if there is one, and then
 * dismisses; dismissal cancels the countdown. The quest must arrive through newInstance, because
 * onCreateView reads it from the arguments with no fallback.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Quest;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.view.QuestView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class QuestFragmentDialog extends BaseConfirmDialogFragment {

    //===========================================================
    // Constants
    //===========================================================

    public static final String TAG = AppUtils.getTag(QuestFragmentDialog.class);

    //===========================================================
    // Views
    //===========================================================

    @BindView(R.id.quest_image)
    QuestView mQuestProgressImage;

    @BindView(R.id.time)
    TextView mTime;

    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;

    @BindView(R.id.btn_close)
    ImageButton mBtnClose;

    @BindView(R.id.btn_completed)
    TextView mBtnCompleted;

    //===========================================================
    // Members
    //===========================================================

    Quest quest;

    /**
     * Created on every setupViews call whether or not it is started, which lets onDismiss cancel
     * it unconditionally.
     */
    private CountDownTimer timer;

    //===========================================================
    // Constructors
    //===========================================================

    public static QuestFragmentDialog newInstance(Quest quest) {
        QuestFragmentDialog dialog = new QuestFragmentDialog();
        Bundle args = new Bundle();
        // Stored under "key_quest", the same key onCreateView reads, so the two must stay in step.
        args.putParcelable("key_quest", quest);
        dialog.setArguments(args);
        return dialog;
    }

    //===========================================================
    // Overridden methods
    //===========================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Back press and outside taps may also dismiss this dialog, and that cancels the timer
        // too.
        setCancelable(true);
        quest = getArguments().getParcelable("key_quest");

        setupViews();

        return view;
    }

    @Override
    protected void onCloseRequested() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling here stops further ticks and onFinish from touching the dialog after it
        // closes.
        timer.cancel();
        super.onDismiss(dialog);
    }

    //===========================================================
    // Setup
    //===========================================================

    private void setupViews() {
        mBtnConfirm.setOnClickListener(this::onConfirmClicked);
        mBtnClose.setOnClickListener(this::onCloseClicked);

        mQuestProgressImage.init(quest);

        // Counts down from the quest's remaining time and ticks once a second; for example, 61,500
        // ms shows "00:01:01".
        timer = new CountDownTimer(quest.getTimeToEndInMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Hours run on past 24, so no whole day is dropped: 90,061,000 ms (25 h 1 min 1 s)
                // shows "25:01:01".
                String hms = String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                // The timer can outlive the views, and unbind nulls mTime, so each tick checks it
                // before writing.
                if (mTime != null) {
                    mTime.setText(hms);
                }
            }

            @Override
            public void onFinish() {
                if (mTime != null) {
                    mTime.setText("Quest Expired");
                }
                // On expiry the confirm button is disabled, greyed and made unclickable, so the
                // quest can no longer be started from here.
                if (mBtnConfirm != null) {
                    mBtnConfirm.setEnabled(false);
                    mBtnConfirm.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_btn_gray_bg));
                    mBtnConfirm.setClickable(false);
                }
            }
        };

        // A quest with an empty ending timestamp never counts down: if it is not accomplished, the
        // timer stays idle, the time is hidden, and confirm stays enabled and visible.
        boolean hasEndingTime = !TextUtils.isEmpty(quest.getEndingTimestamp());
        if (hasEndingTime && !quest.isAccomplished()) {
            timer.start();
        }
        mTime.setVisibility(hasEndingTime && !quest.isAccomplished() ? View.VISIBLE : View.GONE);
        // For an accomplished quest, confirm is disabled and hidden and mBtnCompleted is shown
        // instead, whatever the timestamp.
        mBtnConfirm.setEnabled(!quest.isAccomplished());
        mBtnConfirm.setVisibility(quest.isAccomplished() ? View.GONE : View.VISIBLE);
        mBtnCompleted.setVisibility(quest.isAccomplished() ? View.VISIBLE : View.GONE);
    }

    //===========================================================
    // Listeners
    //===========================================================

    private void onConfirmClicked(View v) {
        // The action intent may be null; then nothing is launched and the dialog just closes.
        Intent intent = Quest.getActionIntent(getActivity(), quest);
        if (intent != null) {
            // The ScreenName extra passes "feed" and "quest" to the launched screen and leaves its
            // third field null.
            intent.putExtra("extra_screen", new ScreenName(
                    "feed",
                    "quest",
                    null
            ));
            startActivity(intent);
        }
        dismiss();
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_quest;
    }
}
