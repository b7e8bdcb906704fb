/*
 * Binds the challenge-friends dialog's layout to its fragment. The constructor looks up each
 * required view by id in the inflated source, stores it in the fragment's fields and attaches
 * debounced click listeners that forward to the fragment's handlers; unbind later releases all of
 * it. The parent binding is built first and unbound last, so base-class views exist before this
 * class's views and are released after them. Ten views get click handlers, and each is also kept
 * in a private field so unbind can detach its listener after the fragment's own field has been
 * cleared. onCloseClick is reached from the root, the close button and the cancel button, and
 * onTextEmptyClick from the empty text, the friends layout and the bottom layout.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment_ViewBinding;
import com.galvibex.android.app.view.BezelImageView;
import com.pnikosis.materialishprogress.ProgressWheel;

public class ChallengeFriendsDialogFragment_ViewBinding extends BaseDragDialogFragment_ViewBinding {
    /**
     * Fragment whose fields are filled in; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private ChallengeFriendsDialogFragment target;

    /**
     * Each of these private fields holds a view that has a click listener attached, so unbind can
     * remove the listener even though the fragment's matching field may have a narrower type or,
     * for the bottom layout, not exist at all.
     */
    private View rootView;
    private View clearSearchView;
    private View closeView;
    private View gameImageView;
    private View cancelView;
    private View sendView;
    private View reloadFailedView;
    private View emptyTextView;
    private View friendsLayoutView;
    private View bottomLayoutView;

    @UiThread
    public ChallengeFriendsDialogFragment_ViewBinding(final ChallengeFriendsDialogFragment target, View source) {
        // The parent binds its own views first, so a missing base-class id fails before any field
        // of this target is touched.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, with this description in the message,
        // when the id is absent, so a layout missing any of these ids fails at bind time rather
        // than with a later NullPointerException.
        view = Utils.findRequiredView(source, R.id.root, "field 'mRoot' and method 'onCloseClick'");
        target.mRoot = view;
        rootView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its reset, posted back to
        // the main thread, has run, and that flag is shared by all such listeners, so a fast
        // double tap on the backdrop calls onCloseClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        target.mLayoutTop = Utils.findRequiredView(source, R.id.layout_top, "field 'mLayoutTop'");
        target.mSearchActive = Utils.findRequiredView(source, R.id.layout_search_active, "field 'mSearchActive'");
        target.mSearchPassive = Utils.findRequiredView(source, R.id.layout_search_passive, "field 'mSearchPassive'");
        target.mInputSearch = Utils.findRequiredViewAsType(source, R.id.input_search_phase, "field 'mInputSearch'", EditText.class);
        // The view is found once as a plain View and then type-checked with castView, so a single
        // lookup serves both the typed fragment field and the listener; a view of the wrong class
        // throws IllegalStateException here.
        view = Utils.findRequiredView(source, R.id.btn_clean_search, "field 'mButtonSearchClean' and method 'onCloseSearchClick'");
        target.mButtonSearchClean = Utils.castView(view, R.id.btn_clean_search, "field 'mButtonSearchClean'", ImageButton.class);
        clearSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseSearchClick();
            }
        });
        target.mImageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'mImageBg'", ImageView.class);
        // The close button leads to the same onCloseClick as the root backdrop and the cancel
        // button.
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'mButtonClose' and method 'onCloseClick'");
        target.mButtonClose = Utils.castView(view, R.id.btn_close, "field 'mButtonClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_game, "field 'mImageGame' and method 'onGameClick'");
        target.mImageGame = Utils.castView(view, R.id.image_game, "field 'mImageGame'", BezelImageView.class);
        gameImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGameClick();
            }
        });
        target.mTextGameName = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'mTextGameName'", TextView.class);
        target.mTextScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'mTextScore'", TextView.class);
        target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
        // The search button is stored only as a View, and no click handler is attached to it here.
        target.mButtonSearch = Utils.findRequiredView(source, R.id.btn_search, "field 'mButtonSearch'");
        target.mListFriends = Utils.findRequiredViewAsType(source, R.id.list_friends, "field 'mListFriends'", RecyclerView.class);
        target.mListApplications = Utils.findRequiredViewAsType(source, R.id.list_applications, "field 'mListApplications'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mButtonCancel' and method 'onCloseClick'");
        target.mButtonCancel = Utils.castView(view, R.id.btn_cancel, "field 'mButtonCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mButtonSend' and method 'onSendClick'");
        target.mButtonSend = Utils.castView(view, R.id.btn_send, "field 'mButtonSend'", TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClick();
            }
        });
        target.mInputMessage = Utils.findRequiredViewAsType(source, R.id.input_message, "field 'mInputMessage'", EditText.class);
        target.mTextSelectedUsers = Utils.findRequiredViewAsType(source, R.id.text_selected_users, "field 'mTextSelectedUsers'", TextView.class);
        target.mGradientChallenge = Utils.findRequiredView(source, R.id.gradient_challenge, "field 'mGradientChallenge'");
        target.mLayoutReload = Utils.findRequiredView(source, R.id.layout_reload, "field 'mLayoutReload'");
        target.mProgressReload = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressReload'", ProgressWheel.class);
        // Tapping the failed-reload layout calls reloadUsers; the reload layout and progress wheel
        // just above are bound without listeners.
        view = Utils.findRequiredView(source, R.id.layout_reload_failed, "field 'mLayoutReloadFailed' and method 'reloadUsers'");
        target.mLayoutReloadFailed = view;
        reloadFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadUsers();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_empty, "field 'mTextEmpty' and method 'onTextEmptyClick'");
        target.mTextEmpty = Utils.castView(view, R.id.text_empty, "field 'mTextEmpty'", TextView.class);
        emptyTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextEmptyClick();
            }
        });
        target.mLayoutCancel = Utils.findRequiredViewAsType(source, R.id.layout_cancel, "field 'mLayoutCancel'", LinearLayout.class);
        // The friends layout and, below it, the bottom layout both lead to onTextEmptyClick, the
        // same handler as the empty text.
        view = Utils.findRequiredView(source, R.id.layout_friends, "field 'mLayoutFriends' and method 'onTextEmptyClick'");
        target.mLayoutFriends = Utils.castView(view, R.id.layout_friends, "field 'mLayoutFriends'", FrameLayout.class);
        friendsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextEmptyClick();
            }
        });
        // layout_bottom is bound only for its click handler, since the fragment has no field for
        // it, so bottomLayoutView is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.layout_bottom, "method 'onTextEmptyClick'");
        bottomLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextEmptyClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local and clearing the field before anything else makes a second
        // unbind throw IllegalStateException instead of nulling the fields again.
        ChallengeFriendsDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every fragment view field is nulled so the fragment no longer holds on to the destroyed
        // view hierarchy.
        target.mRoot = null;
        target.mLayoutTop = null;
        target.mSearchActive = null;
        target.mSearchPassive = null;
        target.mInputSearch = null;
        target.mButtonSearchClean = null;
        target.mImageBg = null;
        target.mButtonClose = null;
        target.mImageGame = null;
        target.mTextGameName = null;
        target.mTextScore = null;
        target.mLayoutSearch = null;
        target.mButtonSearch = null;
        target.mListFriends = null;
        target.mListApplications = null;
        target.mButtonCancel = null;
        target.mButtonSend = null;
        target.mInputMessage = null;
        target.mTextSelectedUsers = null;
        target.mGradientChallenge = null;
        target.mLayoutReload = null;
        target.mProgressReload = null;
        target.mLayoutReloadFailed = null;
        target.mTextEmpty = null;
        target.mLayoutCancel = null;
        target.mLayoutFriends = null;

        // Listeners are removed through the private copies because the fragment fields were nulled
        // just above; each anonymous listener captures target, so left attached they would keep
        // the fragment reachable from the views.
        rootView.setOnClickListener(null);
        rootView = null;
        clearSearchView.setOnClickListener(null);
        clearSearchView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        gameImageView.setOnClickListener(null);
        gameImageView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        reloadFailedView.setOnClickListener(null);
        reloadFailedView = null;
        emptyTextView.setOnClickListener(null);
        emptyTextView = null;
        friendsLayoutView.setOnClickListener(null);
        friendsLayoutView = null;
        bottomLayoutView.setOnClickListener(null);
        bottomLayoutView = null;

        // The parent unbinds last, reversing the order of the constructor.
        super.unbind();
    }
}
