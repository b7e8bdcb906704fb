/*
 * Shows one feed story with its comments in pages and lets the user post, retry, delete, copy and
 * report comments, react to the story, and delete or report the story itself. The start helpers
 * put either a whole Score or only its id into the intent. onCreate then fetches the item through
 * loadFeedItem, which falls back to loadOldFeedItem when the new-style response carries no data;
 * each successful load sets the score on the adapter and requests a page of comments. The score,
 * scoreId, commentOffset and deletedCount fields are shared by the paging code, the post and
 * delete callbacks, and the result sent back on back press or after the post is deleted. Mention
 * suggestions come from the friends list, searched after a typing delay, and from the authors of
 * each loaded comment page.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.CommentsAdapter;
import com.galvibex.android.app.adapter.CommentsMentionsAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.GetCommentsRequest;
import com.galvibex.android.app.client.request.GetFeedItemRequest;
import com.galvibex.android.app.client.request.GetFriendsRequest;
import com.galvibex.android.app.client.request.GetGameRequest;
import com.galvibex.android.app.client.request.GetOldFeedItemRequest;
import com.galvibex.android.app.client.request.SendCommentRequest;
import com.galvibex.android.app.client.request.SetFeedEmotionRequest;
import com.galvibex.android.app.client.response.GetCommentsResponse;
import com.galvibex.android.app.client.response.GetFeedItemResponse;
import com.galvibex.android.app.client.response.GetFriendsResponse;
import com.galvibex.android.app.client.response.GetGameResponse;
import com.galvibex.android.app.client.response.GetOldFeedItemResponse;
import com.galvibex.android.app.client.response.SendCommentResponse;
import com.galvibex.android.app.client.response.SetFeedEmotionResponse;
import com.galvibex.android.app.client.rpc.request.DeleteCommentRequest;
import com.galvibex.android.app.client.rpc.request.DeletePostRequest;
import com.galvibex.android.app.client.rpc.request.ReportCommentRequest;
import com.galvibex.android.app.client.rpc.request.ReportFeedItemRequest;
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse;
import com.galvibex.android.app.client.rpc.response.DeletePostResponse;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.helper.ReportHelper;
import com.galvibex.android.app.helper.ReportHelper.ReportCallbacks;
import com.galvibex.android.app.helper.listener.SimpleTextWatcher;
import com.galvibex.android.app.model.Comment;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.activity.base.RecyclerActivity;
import com.galvibex.android.app.ui.fragment.dialog.DeleteCommentDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.DeletePostDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.UnsupportedBattleDialogFragment;
import com.galvibex.android.app.ui.fragment.sheet.DefeatedPlayersBottomSheet;
import com.galvibex.android.app.ui.fragment.sheet.ReactionsBottomSheet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Implements the report action and report listener callbacks and both delete-dialog listeners, so
 * the dialogs it opens call straight back into this activity.
 */
public class CommentsActivity extends RecyclerActivity implements ReportCallbacks.ReportActionListener,
        ReportCallbacks.ReportListener, DeleteCommentDialogFragment.DeleteListener,
        DeletePostDialogFragment.OnDeleteListener{

    /**
     * Key for the Score passed in, and also for the Score sent back in the result intents of
     * finishWithResult and finishAfterDelete.
     */
    private static final String EXTRA_SCORE = "extra_score";
    /**
     * Read only when no Score was passed; if it is missing too, the id falls back to -1.
     */
    private static final String EXTRA_SCORE_ID = "extra_score_id";
    /**
     * Result-only key, true when the server confirmed a reaction during this visit.
     */
    private static final String EXTRA_IS_REACTED = "extra_is_reacted";
    /**
     * Result-only key, set by finishAfterDelete once the story itself was deleted.
     */
    private static final String EXTRA_IS_DELETED = "extra_is_deleted";
    /**
     * When true, setupViews shows the soft keyboard for the input; only createReplyIntent sets it.
     */
    private static final String EXTRA_KEYBOARD = "extra_keyboard";

    private static final String SCREEN_STORY_DETAIL = "story detail";
    /**
     * The only status filter sent with every friends request.
     */
    private static final String STATUS_REGISTERED = "registered";

    /**
     * Story type value for a text post; it decides whether the delete menu item can appear and
     * which screen name onBattleClick reports.
     */
    private static final String TEXT_POST_TYPE = "text_post";
    private static final String STORY_SCREEN_TEXT_POST = "highscore story";
    private static final String STORY_SCREEN_GAME = "game story";
    private static final String STORY_SCREEN_BATTLE = "battle story";

    @BindView(R.id.input) AutoCompleteTextView mInput;
    @BindView(R.id.image_profile) ImageView mProfileImage;
    @BindView(R.id.btn_send) ImageButton mSendComment;
    @BindView(R.id.btn_error_reload) View mButtonErrorReload;

    private CommentsAdapter commentsAdapter;
    /**
     * Latest text of the input, written on each edit; the delayed mention search compares against
     * it to drop stale queries.
     */
    private String inputText;
    /**
     * Runs the delayed mention searches; each edit clears all of its pending callbacks.
     */
    private Handler handler = new Handler();
    private CommentsMentionsAdapter mentionsAdapter;
    /**
     * Null at first when only an id was passed; replaced by the server copy after each successful
     * feed item load.
     */
    private Score score;
    /**
     * Id used for every request about the story; -1 if the intent carried neither a Score nor an
     * id.
     */
    private int scoreId;
    /**
     * Becomes true only after the server confirms an emotion, and is returned to the caller.
     */
    private boolean reacted = false;
    /**
     * Server offset of the next comment page; onPreviousClick raises it by pageSize minus
     * deletedCount.
     */
    private int commentOffset = 0;
    /**
     * Comments deleted since the last page arrived; reset to 0 at the end of each successful
     * loadComments.
     */
    private int deletedCount = 0;
    /**
     * Comment chosen by long click, read later by the copy action and the comment report listener.
     */
    private Comment selectedComment;
    /**
     * Adapter position the delete dialog acts on, set by onDeleteClick or onCommentLongClick
     * before the dialog opens.
     */
    private int commentPosition;
    private boolean openKeyboard = false;
    /**
     * Assigned only in onBattleClick, after setupViews has already built the adapter's ScreenName
     * with the value null.
     */
    private String storyScreenName;
    /**
     * Comments per page; a page shorter than this means no older comments remain.
     */
    private final int pageSize = 3;
    /**
     * Kept so loadFeedItem can reveal it once the story turns out to be the user's own text post;
     * null until the menu is created.
     */
    private MenuItem deleteMenuItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comments;
    }

    /**
     * Sets the type on the given score before launching, so the caller's Score object is changed
     * as well.
     */
    public static void start(Context context, Score score, String type) {
        score.setType(type);
        start(context, score);
    }

    /**
     * REORDER_TO_FRONT brings an instance already in the task forward, and that instance receives
     * the intent in onNewIntent.
     */
    public static void start(Context context, Score score) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra(EXTRA_SCORE, (Parcelable) score);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Passes only the id, so the screen starts with a null score until loadFeedItem returns.
     */
    public static void start(Context context, int scoreId) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra(EXTRA_SCORE_ID, scoreId);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context, Score score) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra(EXTRA_SCORE, (Parcelable) score);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    /**
     * Same as createIntent, plus the keyboard flag so the input gets focus with the keyboard
     * shown.
     */
    public static Intent createReplyIntent(Context context, Score score) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra(EXTRA_SCORE, (Parcelable) score);
        intent.putExtra(EXTRA_KEYBOARD, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeIcon(R.drawable.ic_ab_back);
        score = getIntent().getParcelableExtra(EXTRA_SCORE);
        openKeyboard = getIntent().getBooleanExtra(EXTRA_KEYBOARD, false);
        // setupViews runs before scoreId is set and may give the adapter a null score;
        // loadFeedItem supplies one later through setScore.
        setupViews();

        if (score != null) {
            scoreId = score.getId();
        } else {
            scoreId = getIntent().getIntExtra(EXTRA_SCORE_ID, -1);
        }

        // Fetches the item even when a Score was passed, so the type and counts come from the
        // server.
        loadFeedItem(scoreId);

        // An empty query fetches the unfiltered friends list to seed the mention suggestions.
        loadFriends("");
    }

    /**
     * Index 0 is both the menu position of the tinted item and the copy entry in the comment
     * long-click list; 1 is the report entry there.
     */
    private static final int DELETE_ID = 0;
    private static final int REPORT_ID = 1;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comments, menu);
        // The delete item is tinted grey_dark and hidden here; it is shown only after loadFeedItem
        // confirms the user's own text post.
        deleteMenuItem = menu.findItem(R.id.action_delete);
        if (deleteMenuItem != null) {
            // The title is set on the item at menu position 0, which holds the delete title only
            // if delete is the first entry of menu_comments.
            MenuItem item = menu.getItem(DELETE_ID);
            SpannableString s = new SpannableString(deleteMenuItem.getTitle().toString());
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_dark)), 0, s.length(), 0);
            item.setTitle(s);
            deleteMenuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                showDeletePostDialog();
                break;
            case R.id.action_report:
                ReportHelper.ReportDialog.show(this, this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Passes the new intent to startActivity and finishes this instance instead of applying
        // the new extras to the current state.
        super.onNewIntent(intent);
        Timber.i("onNewIntent");
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IS_REACTED, reacted);
        intent.putExtra(EXTRA_SCORE, (Parcelable) score);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setupViews() {
        // 0 is used as the user id when nobody is logged in.
        int userId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
        commentsAdapter = new CommentsAdapter(this, score, adapterListener, userId,
                new ScreenName(SCREEN_STORY_DETAIL, this.storyScreenName, null, -1));
        setAdapter(commentsAdapter);

        mSendComment.setOnClickListener(view -> sendComment(view));

        mInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The send button looks active whenever the raw text is non-empty; sendComment
                // still trims the text and rejects whitespace.
                mSendComment.setActivated(text.length() > 0);
                inputText = text;
                // Each edit cancels the pending search first, so only an edit followed by 500 ms
                // without typing can start a friends request.
                cancelPendingSearch();
                // A search is scheduled only when the text contains an @ and
                // AppUtils.hasMentionQuery finds a query in it.
                if (text.contains("@") && AppUtils.hasMentionQuery(text)) {
                    scheduleMentionSearch(text);
                }
            }
        });
        mInput.setOnEditorActionListener((view, actionId, event) ->
                CommentsActivity.this.onEditorAction(view, actionId, event));
        mentionsAdapter = new CommentsMentionsAdapter(this);
        mInput.setAdapter(mentionsAdapter);

        mButtonErrorReload.setOnClickListener(view -> onReloadClicked(view));

        Profile currentUser = Profile.getLoggedInUser();
        if (currentUser != null) {
            ImageLoader.load(this, mProfileImage, currentUser.getPhoto(), R.drawable.ic_avatar_placeholder);
        }

        if(openKeyboard){
            // Reply intents open straight into typing.
            AppUtils.showKeyboard(this, mInput);
        }
    }

    private void sendComment(View view) {
        String text = mInput.getText().toString().trim();
        // Text that is empty after trimming shows a toast and sends nothing.
        if (TextUtils.isEmpty(text)) {
            Toaster.show(AppUtils.getString(R.string.msg_comment_empty));
            return;
        }

        // Adds an optimistic local comment first; postComment later confirms it or marks it failed
        // through the adapter's last comment, which is this one.
        Comment myComment = Comment.createMyComment(Profile.getLoggedInUser(), text, DateFormatter.now());
        commentsAdapter.addComment(myComment);

        postComment(scoreId, text);
        // Clearing the text fires afterTextChanged, which deactivates the button and cancels any
        // pending mention search.
        mInput.setText("");

        // Hides the keyboard and scrolls so the new pending comment is visible at the bottom.
        AppUtils.hideKeyboard(this, getCurrentFocus());
        scrollToBottom();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The Done key on the keyboard acts like tapping send and goes through the same click
        // listener.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mSendComment.performClick();
            return true;
        }
        return false;
    }

    private void onReloadClicked(View view) {
        // Retries whichever step failed: a known score reloads the comment page at the current
        // offset, otherwise the feed item is fetched again using the intent's id.
        showLoading();

        if (score != null) {
            scoreId = score.getId();
            loadComments(scoreId, pageSize, commentOffset);
        } else {
            scoreId = getIntent().getIntExtra(EXTRA_SCORE_ID, -1);
            loadFeedItem(scoreId);
        }
    }

    private void scheduleMentionSearch(final String text) {
        if (handler != null) {
            // Waits 500 ms, then searches only if the text has not changed in between.
            handler.postDelayed(() -> CommentsActivity.this.searchFriendsIfUnchanged(text), 500);
        }
    }

    private void searchFriendsIfUnchanged(String text) {
        // The query sent is the part AppUtils.extractMentionQuery takes from the full input text.
        if (inputText.equals(text)) {
            loadFriends(AppUtils.extractMentionQuery(text));
        }
    }

    private void cancelPendingSearch() {
        // A null token removes every pending callback and message on this handler.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    private void loadFriends(String query) {
        ApiClient.execute(developerApi.getFriends(new GetFriendsRequest(Collections.singletonList(STATUS_REGISTERED), query)),
                new ApiClient.ResponseCallback<GetFriendsResponse>() {
                    @Override
                    public void onNext(GetFriendsResponse response) {
                        Timber.i("My friends obtained successfully");
                        List<Profile> friends = response.getFriends();
                        // An empty result leaves both adapters unchanged; otherwise the mention
                        // list gets the friends and the comments adapter gets the friends plus the
                        // logged-in user.
                        if (friends.size() > 0) {
                            mentionsAdapter.setItems(friends);
                            List<Profile> profiles = new ArrayList<>(friends);
                            profiles.add(Profile.getLoggedInUser());
                            commentsAdapter.addProfiles(profiles);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Unable to get my friends");
                    }
                });
    }

    private void updateMentionUsers(List<Comment> comments) {
        // Collects the story author followed by each comment author on the page, without removing
        // duplicates, and hands the list to both adapters.
        List<Profile> profiles = new ArrayList<>();

        // New-style items carry the author on the score and old-style ones on its nested data;
        // loadFeedItem and onCommentLongClick use the same fallback.
        Profile user = score.getUser() != null ? score.getUser() : score.getData().getUser();
        profiles.add(user);

        for (Comment item : comments) {
            profiles.add(item.getUser());
        }
        mentionsAdapter.setItems(profiles);
        commentsAdapter.addProfiles(profiles);
    }

    //region Pagination
    private void enablePaging() {
        // Shows the control for older comments and hides the details row; disablePaging does the
        // reverse while a page is loading.
        commentsAdapter.setShowPrevious(true);
        commentsAdapter.setShowDetails(false);
    }

    private void disablePaging() {
        commentsAdapter.setShowPrevious(false);
        commentsAdapter.setShowDetails(true);
    }
    //endregion

    //region Feed
    private void setFeedEmotion(final int scoreId, final int emotion, final String title) {
        ApiClient.execute(developerApi.setFeedEmotion(new SetFeedEmotionRequest(scoreId, emotion)),
                new ApiClient.ResponseCallback<SetFeedEmotionResponse>() {
                    @Override
                    public void onNext(SetFeedEmotionResponse response) {
                        // A response that was not sent is only logged, with no toast and without
                        // setting reacted.
                        if (!response.isSent()) {
                            Timber.e("Unable to set emotion for user story");
                            return;
                        }
                        Timber.i("Emotion set for user story successfully");
                        Analytics.logEmotion(emotion, title, SCREEN_STORY_DETAIL);
                        // Sent back to the caller by finishWithResult.
                        reacted = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Unable to set emotion for user story");
                        Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    }
                });
    }
    //endregion

    //region Feed item
    private void loadFeedItem(int scoreId) {
        ApiClient.execute(developerApi.getFeedItem(new GetFeedItemRequest(scoreId)),
                new ApiClient.ResponseCallback<GetFeedItemResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class through addDisposable; every
                        // request below that overrides onSubscribe does the same.
                        CommentsActivity.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(GetFeedItemResponse response) {
                        // Both the wrapper and its nested data must be present; otherwise the same
                        // id is tried again as an old-style item.
                        if (response.getData() != null && response.getData().getData() != null) {
                            score = response.getData().getData();
                            // The type is stored on the wrapper, not on the score, so it is copied
                            // over before the score is used.
                            score.setType(response.getData().getType());
                            commentsAdapter.setScore(score);
                            // Uses the scoreId field and the current commentOffset, which is 0 on
                            // the first load.
                            loadComments(CommentsActivity.this.scoreId, pageSize, commentOffset);

                            // Delete is offered only for text posts written by the logged-in user;
                            // if the menu does not exist yet, deleteMenuItem is null and the item
                            // stays hidden.
                            if (TextUtils.equals(response.getData().getType(), TEXT_POST_TYPE) && Profile.getLoggedInUser() != null
                                    && (score.getUser() != null ? score.getUser() : score.getData().getUser()).getId() == Profile.getLoggedInUser().getId()) {
                                if (deleteMenuItem != null) {
                                    deleteMenuItem.setVisible(true);
                                }
                            }
                        } else {
                            // It means that feed item is most likely old-style one
                            Timber.e("Unable to load feed item. Its most likely old-style feed item");
                            loadOldFeedItem(scoreId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Unable to load feed item");
                        showError();
                    }
                });
    }

    private void loadOldFeedItem(int scoreId) {
        ApiClient.execute(developerApi.getOldFeedItem(new GetOldFeedItemRequest(scoreId)),
                new ApiClient.ResponseCallback<GetOldFeedItemResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        CommentsActivity.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(GetOldFeedItemResponse response) {
                        // The old-style response holds the score directly, with no wrapper and no
                        // type.
                        score = response.getData();
                        if (score == null) {
                            Timber.e("Unable to load feed item.");
                            showError();
                            return;
                        }
                        commentsAdapter.setScore(score);
                        // The game request and the first comment page are started together;
                        // neither waits for the other.
                        loadGame(score.getGameId());
                        loadComments(CommentsActivity.this.scoreId, pageSize, commentOffset);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Unable to load feed item");
                        showError();
                    }
                });
    }

    private void loadGame(int gameId) {
        ApiClient.execute(developerApi.getGame(new GetGameRequest(gameId)),
                new ApiClient.ResponseCallback<GetGameResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        CommentsActivity.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(GetGameResponse response) {
                        Timber.i("Game data loaded successfully");
                        // Stores the game on the score, where onBattleClick and onScoreVote read
                        // it.
                        score.setGame(response.getGame());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Unable to load game data");
                        showError();
                    }
                });
    }
    //endregion

    //region Comments
    private void loadComments(int scoreId, final int pageSize, final int commentOffset) {
        // The pageSize and commentOffset parameters go into the request, while the callback reads
        // the fields of the same names.
        ApiClient.execute(developerApi.getComments(new GetCommentsRequest(scoreId, pageSize, commentOffset)),
                new ApiClient.ResponseCallback<GetCommentsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        CommentsActivity.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(GetCommentsResponse response) {
                        Timber.i("Comments obtained successfully");
                        List<Comment> comments = response.getComments();
                        // The first page replaces the list in reverse order, and later pages are
                        // prepended at index 0 one by one; both put the server's last item on top.
                        // With pageSize 3, a first page [c, b, a] shows as a, b, c, and a later
                        // page [f, e, d] puts d, e, f above them. At offset 0 with exactly
                        // pageSize deletions, the prepend path is used instead.
                        if (CommentsActivity.this.commentOffset == 0 && CommentsActivity.this.deletedCount != pageSize) {
                            Collections.reverse(comments);
                            commentsAdapter.setComments(comments);
                        } else {
                            for (Comment comment : comments) {
                                commentsAdapter.insertComment(comment, 0);
                            }
                        }

                        hideLoading();

                        updateMentionUsers(comments);


                        // A short page means no older comments remain, so details are hidden; on
                        // the very first page the previous control is hidden too, while a full
                        // page turns paging on.
                        if (comments.size() < pageSize) {
                            commentsAdapter.setShowDetails(false);
                        } else {
                            enablePaging();
                        }

                        if (comments.size() < pageSize && CommentsActivity.this.commentOffset == 0) {
                            commentsAdapter.setShowPrevious(false);
                            commentsAdapter.setShowDetails(false);
                        }

                        // Deletions only matter for the offset of the next page request, so the
                        // count starts again once a page has arrived.
                        deletedCount = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Unable to obtain comments from Server");
                        CommentsActivity.this.showError();
                        // Paging is turned back on so the user can request the page again.
                        CommentsActivity.this.enablePaging();
                    }
                });
    }

    private void postComment(int scoreId, String text) {
        ApiClient.execute(developerApi.sendComment(new SendCommentRequest(scoreId, text)), new ApiClient.ResponseCallback<SendCommentResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                CommentsActivity.this.addDisposable(d);
            }

            @Override
            public void onNext(SendCommentResponse response) {
                // An id of 0 or less counts as a failed send, the same as a network error.
                int commentId = response.getId();
                if (commentId <= 0) {
                    Timber.e("Unable to send comment");
                    commentsAdapter.markLastCommentFailed();
                    return;
                }

                Timber.i("Comment sent successfully");
                AppUtils.playSound(R.raw.sound_new_send_comment);

                // Confirms the adapter's last comment, which is the pending one added by
                // sendComment or onTryAgainClick.
                commentsAdapter.confirmLastComment(commentId);
                // Without a score, the sound plays and the last comment is confirmed, but the
                // counters are not updated.
                if (score == null) {
                    return;
                }
                Analytics.logComment(scoreId, score.getType(), score.getGameName());
                // Keeps the local score in step, so the caller gets the updated count and last
                // comment in the result.
                score.setComments(score.getComments() + 1);
                score.setLastComment(commentsAdapter.getLastComment());
                score.setHaveCommented(true);
                score.setCommented(true);
                AppUtils.hideKeyboard(CommentsActivity.this, getCurrentFocus());
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to send comment");
                commentsAdapter.markLastCommentFailed();
            }
        });
    }

    private void deleteComment(int commentPosition){
        // Rejects negative positions and a position equal to the item count; a null comment at the
        // position also ends the call.
        if (commentPosition < 0 || commentPosition == commentsAdapter.getItemCount()) {
            return;
        }

        final int position = commentPosition;
        Comment comment = commentsAdapter.getComment(position);
        if (comment == null) {
            return;
        }

        // Deletion goes through userApi, while loading and posting use developerApi.
        ApiClient.execute(userApi.deleteComment(new DeleteCommentRequest(comment.getId())), new ApiClient.ResponseCallback<BaseRpcResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                CommentsActivity.this.addDisposable(d);
            }

            @Override
            public void onNext(BaseRpcResponse response) {
                Timber.i("Comment deleted successfully");
                // Each deletion lowers the next page offset in onPreviousClick, because the server
                // list has shifted down by one.
                deletedCount++;
                // The position is checked again because the list may have shrunk between the
                // request and its response.
                if (position < commentsAdapter.getItemCount()) {
                    commentsAdapter.removeComment(position);
                }
                score.setComments(score.getComments() - 1);
                score.setLastComment(commentsAdapter.getLastComment());
                // Both flags become false once the count reaches 0. Example: deleting the only
                // comment gives 0 comments and both flags false.
                score.setHaveCommented(score.getComments() > 0);
                score.setCommented(score.getComments() > 0);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to delete comment");
                Toaster.show(AppUtils.getString(R.string.msg_unable_delete_comment));
            }
        });
    }

    @Override
    public void onDeleteConfirmed() {
        // commentPosition comes from whichever of onDeleteClick or onCommentLongClick opened the
        // dialog.
        deleteComment(commentPosition);
    }
    //endregion

    //region Delete Feed Item
    private void deletePost(){
        // Deletes the whole story by scoreId; on success the caller receives RESULT_OK with the
        // deleted flag.
        ApiClient.execute(userApi.deletePost(new DeletePostRequest(scoreId)), new ApiClient.ResponseCallback<DeletePostResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                CommentsActivity.this.addDisposable(d);
            }

            @Override
            public void onNext(DeletePostResponse response) {
                Timber.i("Text post deleted successfully");
                finishAfterDelete();
                finish();
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to delete comment");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });
    }

    private void finishAfterDelete(){
        // Unlike finishWithResult, this result carries the deleted flag and no reaction flag.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IS_DELETED, true);
        intent.putExtra(EXTRA_SCORE, (Parcelable) score);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showDeletePostDialog() {
        DeletePostDialogFragment.newInstance().show(getSupportFragmentManager(), DeletePostDialogFragment.TAG);
    }

    @Override
    public void onDeletePostConfirmed() {
        deletePost();
    }
    //endregion
    //region Adapter listeners

    private final CommentsAdapter.CommentsListener adapterListener = new CommentsAdapter.CommentsListener() {

        @Override
        public void onProfileClick(Comment comment) {
            // Clicks on comments without an author are ignored.
            if (comment == null || comment.getUser() == null) {
                return;
            }

            int userId = Profile.getLoggedInUser() != null
                    ? Profile.getLoggedInUser().getId() : 0;
            // userId falls back to 0 when nobody is logged in; myProfile is true only when the
            // author's id equals it.
            boolean myProfile = comment.getUser().getId() == userId;
            AppUtils.openProfile(CommentsActivity.this, myProfile, comment.getUser().getId());
        }

        @Override
        public void onReplyClick(Comment comment) {
            String nickname = "";
            if (comment.getUser() != null) {
                nickname = comment.getUser().getNickName();
            }
            // Appends "@nickname " with a trailing space after any existing text; when there is no
            // author, the nickname stays empty and only "@ " is appended.
            mInput.append(String.format("@%s ", nickname));
            mInput.requestFocus();
            AppUtils.showKeyboard(CommentsActivity.this, mInput);
        }

        @Override
        public void onDeleteClick(Comment comment, int position) {
            // The position is stored even when no dialog opens; the dialog appears only for the
            // comment's author while the activity is not finishing.
            commentPosition = position;
            if (Profile.getLoggedInUser() != null
                    && comment.getUser().getId() == Profile.getLoggedInUser().getId()
                    && !isFinishing()) {

                DeleteCommentDialogFragment.newInstance().show(getSupportFragmentManager(), DeleteCommentDialogFragment.TAG);
            }
        }

        @Override
        public void onTryAgainClick(Comment comment, int position) {
            // Replaces the failed entry with a fresh pending one at the end, so postComment's
            // result is applied to the adapter's last comment again.
            commentsAdapter.removeFailedComment(position);

            Comment myComment = Comment.createMyComment(Profile.getLoggedInUser(), comment.getText(), DateFormatter.now());
            commentsAdapter.addComment(myComment);

            postComment(scoreId, comment.getText());
        }

        @Override
        public void onBattleClick() {
            // Without a battle, a sound plays and the game opens, replaying the story when it has
            // a replay and starting from its init data otherwise. With a battle, enabled types
            // open by battle id and all others show the unsupported-battle dialog.
            if (score.getBattle() == null) {
                AppUtils.playSound(R.raw.sound_open_close_game);

                // Text posts report the text-post story screen, and every other type reports the
                // game one.
                storyScreenName = TextUtils.equals(score.getType(), TEXT_POST_TYPE) ? STORY_SCREEN_TEXT_POST : STORY_SCREEN_GAME;
                if (score.hasReplay()) {
                    GameActivity.startWithStoryAndGame(CommentsActivity.this,
                            score.getId(),
                            score.getUser().getPhoto(),
                            score.getUser().getFirstNameWithLastNameOneChar(),
                            score.getScore(),
                            score.getInitData(),
                            score.getGame(),
                            new ScreenName(SCREEN_STORY_DETAIL, storyScreenName, null, -1));
                } else {
                    GameActivity.startWithInitDataAndGame(CommentsActivity.this,
                            score.getInitData(),
                            score.getGame(),
                            new ScreenName(SCREEN_STORY_DETAIL, storyScreenName, null, -1));
                }
            } else {
                if (score.getBattle().isEnableType()) {
                    GameActivity.startWithGameId(CommentsActivity.this,
                            score.getBattle().getId(),
                            new ScreenName(SCREEN_STORY_DETAIL, STORY_SCREEN_BATTLE, null, -1));
                } else {
                    UnsupportedBattleDialogFragment.newInstance(false)
                            .show(getSupportFragmentManager(), UnsupportedBattleDialogFragment.TAG);
                }

            }
        }

        @Override
        public void onBeatenPlayersClick(int feedId, int userScore, int playerCount) {
            DefeatedPlayersBottomSheet
                    .newInstance(feedId, userScore, playerCount)
                    .show(getSupportFragmentManager(), DefeatedPlayersBottomSheet.TAG);
        }

        @Override
        public void onScoreVote(Score score, boolean liked) {
            // Redraws the list before the request; the emotion sent is score.getLastEmotion().
            commentsAdapter.notifyDataSetChanged();

            // The analytics title is the game name when a game is attached, otherwise the battle
            // name.
            String name = score.getGame() != null ? score.getGame().getName() : score.getBattleName();
            setFeedEmotion(score.getId(), score.getLastEmotion(), name);
        }

        @Override
        public void onScoreLongClick(Score score) {
            ReactionsBottomSheet
                    .newInstance(score.getId(), score.getLikes(), score.getDislikes())
                    .show(getSupportFragmentManager(), ReactionsBottomSheet.TAG);
        }

        @Override
        public void onPreviousClick() {
            // Skips the comments already shown, minus those deleted since the last page. Example:
            // pageSize 3, offset 0 and one deletion give offset 2, since the comment that was at
            // index 3 is now at index 2.
            commentOffset = commentOffset + (pageSize - deletedCount);
            // Hides the previous control while the request runs; loadComments turns it back on for
            // a full page.
            disablePaging();
            loadComments(scoreId, pageSize, commentOffset);
        }

        @Override
        public void onCommentLongClick(final Comment comment, final int position) {
            // Delete is offered to the author of the story, whoever wrote the comment.
            boolean canDeleteComment = Profile.getLoggedInUser() != null
                    && (score.getUser() != null ? score.getUser() : score.getData().getUser()).getId() == Profile.getLoggedInUser().getId();
            selectedComment = comment;
            commentPosition = position;
            // The options are copy at 0, report at 1 and, for the story author, delete at 2; the
            // colour array matches them index by index, and onActionSelected receives the chosen
            // index.
            String[] items = new String[canDeleteComment ? 3 : 2];
            items[DELETE_ID] = getString(R.string.text_copy);
            items[REPORT_ID] = getString(R.string.text_report);

            if (canDeleteComment) {
                items[2] = getString(R.string.text_delete);
            }

            Integer[] itemsColors = new Integer[canDeleteComment ? 3 : 2];
            itemsColors[DELETE_ID] = R.color.primary;
            itemsColors[REPORT_ID] = R.color.red;
            if (canDeleteComment) {
                itemsColors[2] = R.color.red;
            }
            ReportHelper.ReportDialog.show(CommentsActivity.this, items, itemsColors, CommentsActivity.this);
        }
    };

    @Override
    public void onActionSelected(int index) {
        switch (index) {
            case DELETE_ID:
                // Index 0, the copy entry, passes the selected comment's text to
                // AppUtils.shareText.
                AppUtils.shareText(this, "Arcadia", selectedComment.getText());
                break;
            case REPORT_ID :
                // Report opens the reason dialog with reportListener, which reports the selected
                // comment rather than the story.
                ReportHelper.ReportDialog.show(this, reportListener);
                break;
            case 2:
                // The confirmation acts on the commentPosition stored by the long click.
                DeleteCommentDialogFragment.newInstance().show(getSupportFragmentManager(), DeleteCommentDialogFragment.TAG);
                break;
        }
    }

    /**
     * Reports the selected comment; success and failure show the same acknowledgement toast.
     */
    private ReportCallbacks.ReportListener reportListener = new ReportCallbacks.ReportListener() {
        @Override
        public void reportFeedItem(String reason, String details) {
            ApiClient.execute(userApi.report(new ReportCommentRequest(selectedComment.getId(), reason, details)), new ApiClient.ResponseCallback<BaseRpcResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    CommentsActivity.this.addDisposable(d);
                }

                @Override
                public void onNext(BaseRpcResponse response) {
                    Toaster.show(getString(R.string.text_messages_report_response));
                }

                @Override
                public void onError(Throwable e) {
                    Toaster.show(getString(R.string.text_messages_report_response));
                }
            });
        }
    };

    @Override
    public void reportFeedItem(String reason, String details) {
        ApiClient.execute(userApi.report(new ReportFeedItemRequest(scoreId, reason, details)), new ApiClient.ResponseCallback<BaseRpcResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                CommentsActivity.this.addDisposable(d);
            }

            @Override
            public void onNext(BaseRpcResponse response) {
                Toaster.show(getString(R.string.text_messages_report_response));
            }

            @Override
            public void onError(Throwable e) {
                Toaster.show(getString(R.string.text_messages_report_response));
            }
        });
    }
    //endregion
}
