/*
 * Shows the signed-in user's profile as a list of row holders inside a ProfileRecyclerAdapter
 * whose header sits at position 0. A cached profile is requested through CacheLoaderIntentService
 * and a fresh one from the server, and each result replaces the shared profile field and rebuilds
 * every row. Further stories are paged in through the endless-scroll callback. Profile photos go
 * from the image picker to an upload request, then to a profile update, then to the cache. Cover
 * changes arrive as EventBus events from the cover services, and only reach the @Subscribe
 * handlers between onStart and onStop.
 */
package com.galvibex.android.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.ProfileRecyclerAdapter;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.UserStoryViewHolder;
import com.galvibex.android.app.adapter.viewholder.profile.EmptyActivityViewHolder;
import com.galvibex.android.app.adapter.viewholder.profile.FavouriteGamesViewHolder;
import com.galvibex.android.app.adapter.viewholder.profile.RecentlyPlayedGamesViewHolder;
import com.galvibex.android.app.adapter.viewholder.profile.StoriesHeaderViewHolder;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.BattleImageHelper;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.PreferenceHelper;
import com.galvibex.android.app.util.PushPreferences;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.client.request.GetStoriesRequest;
import com.galvibex.android.app.client.request.ProfileRequest;
import com.galvibex.android.app.client.request.SetFeedEmotionRequest;
import com.galvibex.android.app.client.request.UpdateProfileRequest;
import com.galvibex.android.app.client.request.UploadFileRequest;
import com.galvibex.android.app.client.response.GetStoriesResponse;
import com.galvibex.android.app.client.response.ProfileResponse;
import com.galvibex.android.app.client.response.SetFeedEmotionResponse;
import com.galvibex.android.app.client.response.UpdateProfileResponse;
import com.galvibex.android.app.client.response.UploadFileResponse;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.helper.listener.BattleStoryListener;
import com.galvibex.android.app.helper.listener.DefaultItemListener;
import com.galvibex.android.app.helper.listener.ScoreListener;
import com.galvibex.android.app.helper.listener.GameActionListener;
import com.galvibex.android.app.helper.listener.Refreshable;
import com.galvibex.android.app.model.Cover;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.GamePad;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.model.LevelProgress;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.Story;
import com.galvibex.android.app.persistence.event.AddFriendsEvent;
import com.galvibex.android.app.persistence.event.BaseCacheEvent;
import com.galvibex.android.app.persistence.event.ProfileCacheLoadedEvent;
import com.galvibex.android.app.persistence.event.CoverFaceliftEvent;
import com.galvibex.android.app.persistence.event.CoverLoadedEvent;
import com.galvibex.android.app.persistence.event.CoverSelectedEvent;
import com.galvibex.android.app.persistence.event.CoversAvailableEvent;
import com.galvibex.android.app.persistence.event.NewCoverEvent;
import com.galvibex.android.app.service.CacheLoaderIntentService;
import com.galvibex.android.app.service.CacheWriterIntentService;
import com.galvibex.android.app.service.DownloadCoverJsonIntentService;
import com.galvibex.android.app.service.LoadProfileCoversIntentService;
import com.galvibex.android.app.ui.activity.CommentsActivity;
import com.galvibex.android.app.ui.activity.FriendsActivity;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.ui.activity.SettingsActivity;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment;
import com.galvibex.android.app.ui.fragment.dialog.ExperienceHintDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.HamstersHintDialogFragment;
import com.galvibex.android.app.ui.fragment.dialog.UnlockedCoverHintDialogFragment;
import com.galvibex.android.app.ui.fragment.sheet.ShowProfileCoverBottomSheet;
import com.galvibex.android.app.ui.fragment.sheet.DefeatedPlayersBottomSheet;
import com.galvibex.android.app.ui.fragment.sheet.GamesCategoryBottomSheet;
import com.galvibex.android.app.ui.fragment.sheet.LevelProgressBottomSheet;
import com.galvibex.android.app.ui.fragment.sheet.LoginNeededBottomSheet;
import com.galvibex.android.app.ui.fragment.sheet.ReactionsBottomSheet;
import com.galvibex.android.app.view.EndlessRecyclerView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * A simple {@link EndlessRecyclerFragment} subclass.
 */
public class ProfileFragment extends EndlessRecyclerFragment implements Refreshable {

    /**
     * Shown only in anonymous mode. onCreateView sets its visibility and, when shown, adds a
     * bottom margin to the list.
     */
    @BindView(R.id.layout_sign_up)
    LinearLayout signUpLayout;

    @BindView(R.id.text_sign_up)
    TextView textSignUp;

    /**
     * Disabled together with settingsMenuItem while a photo upload runs, and re-enabled by each
     * failure or success callback of that chain.
     */
    private MenuItem friendsMenuItem;

    private MenuItem settingsMenuItem;

    /**
     * Created in setupRecyclerView before any cache or network result can bind into it. Row 0 is
     * the profile header, which several callbacks redraw with notifyItemChanged(0).
     */
    private ProfileRecyclerAdapter adapter;

    /**
     * Null until the first ProfileCacheLoadedEvent or ProfileResponse supplies it. Each later
     * result replaces it whole rather than merging.
     */
    private Profile profile;

    /**
     * One shared reference for every bottom sheet this screen opens. Callers check isAdded so that
     * a second sheet is not stacked over one that is still showing.
     */
    private BaseBottomDialogFragment bottomSheet;

    /**
     * Holds the task that decodes a picked image when no file path could be resolved for it.
     */
    private com.galvibex.android.app.task.ImageLoadTask coverLoadTask;

    /**
     * Path of the picked image, set in onActivityResult either from the picker's Uri or from the
     * temp image file.
     */
    private String imagePath;
    /**
     * True while a ProfileRequest is in flight. Both callbacks of loadProfile clear it, and
     * onResume skips a new request while it is set.
     */
    private boolean profileLoading = false;

    /**
     * Posts the loading-item insertion and the delayed reset of canShowSheet.
     */
    private final Handler handler = new Handler();
    private androidx.fragment.app.DialogFragment hintDialog;
    private BaseDragDialogFragment coverHintDialog;

    /**
     * Last state reported by the scroll callback. Its initial 0 equals
     * RecyclerView.SCROLL_STATE_IDLE, so the cover hint can show before the user scrolls at all.
     */
    private int scrollState;
    /**
     * First completely visible row when scrolling last stopped. It can be RecyclerView.NO_POSITION
     * (-1) when no row is fully visible, and showCoverHintIfNeeded refuses that value as well as
     * anything above 0.
     */
    private int firstVisiblePosition;
    /**
     * Makes the header redraw happen once per arrival at the top, not on every idle event while
     * the list stays there.
     */
    private boolean headerRefreshed = false;
    /**
     * Cleared for 500 ms by debounceSheet, so a quick second request cannot open the cover sheet
     * twice.
     */
    private boolean canShowSheet = true;
    /**
     * Offset of the next stories page. It starts at 5, returns to 5 on pull-to-refresh, and grows
     * by the page size of 20 after each non-empty page: 5, 25, 45.
     */
    private int storiesOffset = 5;
    /**
     * Set on every rebuild in buildProfileItems. onLoadMore requests more stories only while it is
     * true.
     */
    private boolean hasStories = false;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The base class inflates the layout from getLayoutId, so the bound views and
        // mRecyclerView exist from here on.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setupRecyclerView();
        // Asynchronous: the cached profile comes back as a ProfileCacheLoadedEvent handled by
        // onCacheLoaded.
        CacheLoaderIntentService.startLoad(getActivity(), "key_profile", BaseCacheEvent.Type.PROFILE);
        // The network load runs alongside the cache load. Whichever finishes later decides the
        // rows shown, because each one rebinds everything.
        if(AppUtils.isOnline()){
            loadProfile();
        }
        // In anonymous mode the list gets a 78 dp bottom margin while the sign-up bar is visible.
        // The cast means the list's parent must be a RelativeLayout.
        if (Profile.isAnonymousMode()){
            signUpLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            params.setMargins(0,0,0, AppUtils.dpToPx(78));
            mRecyclerView.setLayoutParams(params);
        } else {
            signUpLayout.setVisibility(View.GONE);
        }

        return rootView;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public String getScreenTitle() {
        return "My Profile";
    }

    /**
     * Handles the picker started by onAvatarClick with request code 24024. Without result data the
     * temp image file's path is used. A Uri is turned into a file path, and if that path comes out
     * empty the Uri itself is decoded by loadImageFromUri and uploaded from there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult");
        if (requestCode == 24024 && resultCode == Activity.RESULT_OK) {
            Uri imageUri = null;
            if (data == null) {
                imagePath = AppUtils.getTempImageFile().getPath();
            } else {
                imageUri = data.getData();
                if (imageUri != null) {
                    imagePath = ImageLoader.getPathFromUri(imageUri);
                } else {
                    imagePath = AppUtils.getTempImageFile().getPath();
                }
            }
            // Menu items and the progress dialog are locked before either upload branch. The
            // callbacks of uploadPhoto, loadImageFromUri and updateProfilePhoto undo this.
            AppUtils.setMenuItemsEnabled(false, friendsMenuItem, settingsMenuItem);
            showProgressDialog();
            if (!TextUtils.isEmpty(imagePath)) {
                Toaster.show(getString(R.string.msg_please_wait));
                UploadFileRequest request = new UploadFileRequest(imagePath, "user_profile");
                uploadPhoto(request);
            } else {
                if (imageUri != null) {
                    loadImageFromUri(imageUri);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume. The first resume usually finds the request started in
        // onCreateView still running and skips it.
        if(AppUtils.isOnline() && !profileLoading){
            loadProfile();
        }

        // The toolbar menu item at index 0 shows the notification icon while the friends
        // notification preference is true, and the plain add-friends icon otherwise.
        if (PreferenceHelper.getBoolean("pref_show_friends_notification",false)) {
            getToolbar().getMenu().getItem(0).setIcon(R.drawable.ic_add_friends_notification);
        } else {
            getToolbar().getMenu().getItem(0).setIcon(R.drawable.ic_ab_add_friends);
        }
    }

    /**
     * EventBus only delivers events posted to this fragment while it is registered, that is,
     * between these two calls.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Register, so that we can receive events
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregister, because Fragment has been gone
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the toolbar, the adapter with its header actions, and the refresh, scroll and paging
     * callbacks. It must run before anything binds a profile into the adapter.
     */
    private void setupRecyclerView() {
        setupToolbar();

        adapter = new ProfileRecyclerAdapter(getActivity(), true, new ProfileRecyclerAdapter.EmptyProfileActionListener() {
            @Override
            public void onFaceliftClick() {
                // A logged-in user flagged as anonymous is sent to sign-up instead of the cover
                // sheet.
                if (Profile.getLoggedInUser() != null && Profile.getLoggedInUser().isAnonymous()){

                    AppUtils.openSignUp(ProfileFragment.this);

                }else {
                    showCoverDialog();
                }
            }

            // Keeps the dialog in hintDialog. Each click creates a new instance.
            public void onHamstersClicked() {
                hintDialog = HamstersHintDialogFragment.newInstance();
                hintDialog.show(getFragmentManager(), HamstersHintDialogFragment.TAG);
            }

            @Override
            public void onStarsClick() {
                hintDialog = ExperienceHintDialogFragment.newInstance();
                hintDialog.show(getFragmentManager(), ExperienceHintDialogFragment.TAG);
            }

            @Override
            public void onProgressClick() {
                // Opens the sheet only when no other sheet held in bottomSheet is showing, and
                // reads profile, which is set once a cache or server result has bound.
                if (bottomSheet == null || !bottomSheet.isAdded()) {
                    // Progress is measured against the minimum experience of the next level, e.g.
                    // for level 7 the target is Level.Companion.getMinExpForLevel(8).
                    int nextLevelExp = Level.Companion.getMinExpForLevel(profile.getLevel() + 1);
                    // LevelProgress.parse combines the profile with the next level's minimum
                    // experience computed above.
                    bottomSheet = LevelProgressBottomSheet.newInstance(profile, LevelProgress.parse(profile, nextLevelExp));
                    bottomSheet.show(getFragmentManager(), LevelProgressBottomSheet.TAG);
                    Analytics.logLevelProgressShown("profile");
                }
            }

            @Override
            public void onAvatarClick() {
                // Anonymous users get the login sheet. Everyone else gets the image picker, whose
                // result comes back to onActivityResult under 24024.
                if (Profile.isAnonymousMode()){
                    LoginNeededBottomSheet.newInstance().show(getFragmentManager(), LoginNeededBottomSheet.TAG);
                } else {
                    startActivityForResult(AppUtils.getImagePickerIntent(), 24024);
                }
            }

        });
        setAdapter(adapter);

        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The offset and the endless-scroll state are reset before reloading, so paging
                // restarts from offset 5 once the rebuilt list reaches its end. Offline, only the
                // spinner is stopped.
                if(AppUtils.isOnline()) {
                    storiesOffset = 5;
                    resetLoadMore();
                    loadProfile();
                } else {
                    stopRefreshing();
                }
            }
        });

        setOnScrollCallback(new EndlessRecyclerView.OnScrollCallback() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, boolean isScrolling, int newState) {
                scrollState = newState;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION when
                    // no row is fully on screen, and that value is stored as-is.
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    firstVisiblePosition = position;
                    // The cover hint is checked each time scrolling stops, since it needs an idle
                    // list showing row 0.
                    showCoverHintIfNeeded();
                    // Example: after stopping at row 3 the flag is false. Stopping at row 0 then
                    // redraws the header and sets the flag, and a further idle stop at row 0 does
                    // nothing until the list leaves the top again.
                    if (position == 0 && !headerRefreshed) {
                        Timber.d("Header should be refreshed explicitly (%s)", position);
                        adapter.notifyItemChanged(0);
                        headerRefreshed = true;
                    } else {
                        Timber.d("Position (%s)", position);
                        headerRefreshed = false;
                    }
                }
            }

            @Override
            public void onScrollChanged(boolean isScrollingUp) {
            }
        });

        setEndlessCallback(new EndlessRecyclerView.EndlessCallback() {
            @Override
            public void onLoadMore() {
                Timber.d("onLoadMore");
                // More stories are requested only when the profile reported stories and the device
                // is online. Otherwise the endless callback requests nothing.
                if (hasStories && AppUtils.isOnline()) {
                    // The loading row is added in a later pass of the message loop rather than
                    // inside this callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.showLoadingItem();
                        }
                    });
                    // Asks for 20 stories starting at storiesOffset. loadStories advances the
                    // offset only after a non-empty page arrives.
                    loadStories(storiesOffset, 20);
                }
            }
        });
    }

    /**
     * The toolbar menu is inflated here by hand, and both items are kept so the photo upload flow
     * can enable or disable them.
     */
    private void setupToolbar() {
        inflateMenu(R.menu.menu_my_profile);
        friendsMenuItem = getToolbar().getMenu().findItem(R.id.action_friends);
        settingsMenuItem = getToolbar().getMenu().findItem(R.id.action_settings);

        settingsMenuItem.setIcon(R.drawable.ic_ab_settings_dark);

        setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_friends:
                        FriendsActivity.start(getActivity());
                        return true;
                    case R.id.action_settings:
                        SettingsActivity.start(getActivity());
                        return true;
                }
                // Returning false leaves any other menu item to default handling.
                return false;
            }
        });
    }

    /**
     * Failures end the upload flow right here by hiding progress, re-enabling the menu and
     * toasting. A successful upload with a non-empty URL hands off to updateProfilePhoto, which
     * ends the flow itself.
     */
    private void uploadPhoto(UploadFileRequest request) {
        getSpiceManager().execute(request,
                new RequestListener<UploadFileResponse>() {

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        Timber.e("Unable to upload photo on Amazon");
                        ProfileFragment.this.hideProgressDialog();
                        AppUtils.setMenuItemsEnabled(true, friendsMenuItem, settingsMenuItem);
                        Toaster.show(ProfileFragment.this.getString(R.string.msg_network_error));
                    }

                    @Override
                    public void onRequestSuccess(UploadFileResponse uploadFileResponse) {
                        String photoUrl = uploadFileResponse.getFileUrl();
                        // A successful response without a file URL counts as a failure.
                        if (TextUtils.isEmpty(photoUrl)) {
                            Timber.e("Unable to upload photo on Amazon");
                            ProfileFragment.this.hideProgressDialog();
                            AppUtils.setMenuItemsEnabled(true, friendsMenuItem, settingsMenuItem);
                            Toaster.show(ProfileFragment.this.getString(R.string.msg_network_error));
                        } else {
                            // The current push preference is sent together with the new photo URL
                            // in the same update request.
                            updateProfilePhoto(PushPreferences.getPushAllowed(), photoUrl);
                            // The flag is set once the upload returns a URL, before the profile
                            // update is confirmed.
                            PreferenceHelper.putBoolean("pref_photo_updated",true);
                        }
                    }

                });
    }

    /**
     * Decodes the picked Uri on a background task. On success it uploads through uploadPhoto using
     * the Uri, and on failure it ends the flow the same way uploadPhoto's failures do.
     */
    private void loadImageFromUri(final Uri uri) {
        coverLoadTask = new com.galvibex.android.app.task.ImageLoadTask(getActivity(), uri, 160);
        coverLoadTask.setListener(new com.galvibex.android.app.task.ImageLoadTask.ImageLoadListener() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                Timber.d("Image retrieved successfully");
                // getString requires an attached fragment, and this callback may run after the
                // fragment is detached.
                if (isAdded()) {
                    Toaster.show(getString(R.string.msg_please_wait));
                }
                UploadFileRequest request = new UploadFileRequest(uri, "user_profile");
                uploadPhoto(request);
            }

            @Override
            public void onImageLoadFailed() {
                Timber.e("Unable to obtain image");
                ProfileFragment.this.hideProgressDialog();
                AppUtils.setMenuItemsEnabled(true, friendsMenuItem, settingsMenuItem);
                if (isAdded()) {
                    Toaster.show(getString(R.string.msg_network_error));
                }
            }
        });
        coverLoadTask.execute();
    }

    /**
     * Both callbacks hide the progress dialog and re-enable the menu. Only a response reporting
     * isUpdated writes the new photo into the logged-in user, redraws the header at row 0 and
     * rewrites the cached profile.
     */
    private void updateProfilePhoto(int pushAllowed, final String photoUrl) {
        getSpiceManager().execute(
                new UpdateProfileRequest(pushAllowed, photoUrl),
                new ActivityRequestListener<UpdateProfileResponse>(getActivity()) {

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        Timber.e("Unable to update profile photo");
                        ProfileFragment.this.hideProgressDialog();
                        AppUtils.setMenuItemsEnabled(true, friendsMenuItem, settingsMenuItem);
                        Toaster.show(ProfileFragment.this.getString(R.string.msg_network_error));
                    }

                    @Override
                    public void onRequestSuccess(UpdateProfileResponse updateProfileResponse) {
                        super.onRequestSuccess(updateProfileResponse);
                        ProfileFragment.this.hideProgressDialog();
                        AppUtils.setMenuItemsEnabled(true, friendsMenuItem, settingsMenuItem);

                        // A response saying nothing was updated is only logged, with no message to
                        // the user.
                        if (!updateProfileResponse.isUpdated()) {
                            Timber.e("Unable to update profile photo");
                        } else {
                            Timber.d("Profile photo updated successfully");
                            Toaster.show(ProfileFragment.this.getString(R.string.msg_photo_updated));
                            Profile profile = Profile.getLoggedInUser();
                            if (profile != null) {
                                profile.setPhoto(photoUrl);
                                Profile.setLoggedInUser(profile);
                                adapter.setProfile(profile);
                                adapter.notifyItemChanged(0);
                                CacheWriterIntentService.start(ProfileFragment.this.getActivity(), "key_profile", profile);
                            }
                        }
                    }

                });
    }

    /**
     * Rebuilds every row from the current profile and then resolves the cover, so profile must be
     * non-null here.
     */
    private void bindProfile() {
        setToolbarTitle(AppUtils.getString(R.string.text_nick, profile.getNickName()));
        adapter.setProfile(profile);
        adapter.setItems(buildProfileItems(profile));
        updateCover();
    }

    /**
     * Updates the cover, taking care that animated could be not ready after download process.
     */
    private void updateCover() {
        // The cover id is kept as a string, and in this branch Integer.parseInt expects it to hold
        // digits.
        String userCover = profile.getCoverId();
        if (userCover != null) {
            Timber.d("User has animated cover assigned");
            // When covers are not cached yet, their download is started. When a
            // CoversAvailableEvent arrives, onCoversAvailable runs this method again.
            if (!Cover.Companion.isCached()) {
                Timber.d("Profile covers are not downloaded yet");
                /*
                 * Situation is possible when User has animated cover, that is not yet downloaded.
                 * Covers are not obtained yet from Server.
                 * Initialize download of covers
                 */
                LoadProfileCoversIntentService.Companion.start(getActivity());
            } else {
                int coverId = Integer.parseInt(userCover);
                Cover cover = Cover.Companion.getCover(coverId);

                // An id that Cover.Companion.getCover cannot resolve leaves the cover state
                // unchanged.
                if (cover != null) {
                    String coverPath = BattleImageHelper.getCoverPath(coverId);
                    if (BattleImageHelper.fileExists(coverPath)) {
                        Timber.d("Animated cover is already cached");
                        // API 22 (LOLLIPOP_MR1) and lower get the static cover image. Newer
                        // versions get the cached animation file path.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            adapter.setCoverImageUrl(cover.getImage(), true);
                        } else {
                            adapter.setCoverAnimationUrl(coverPath, true);
                        }
                        adapter.hideLoadingCover();
                    } else {
                        Timber.d("Animated cover is not cached yet and has to be downloaded");
                        String json = cover.getJsonUrl();
                        // A cover without a JSON URL falls back to its static image at once.
                        // Otherwise DownloadCoverJsonIntentService fetches it, and onCoverLoaded
                        // applies the result.
                        if (TextUtils.isEmpty(json)) {
                            adapter.setCoverImageUrl(cover.getImage(), true);
                            adapter.hideLoadingCover();
                        } else {
                            DownloadCoverJsonIntentService.Companion.startDownload(getActivity(), cover);
                        }
                    }
                }
            }
        } else {
            Timber.d("User don't have animated cover assigned");
            adapter.hideLoadingCover();
        }
    }

    /**
     * Opens only when no tracked sheet is showing and a profile is bound. An empty or non-numeric
     * cover id becomes 0, while "12" becomes 12.
     */
    private void showCoverDialog() {
        if ((bottomSheet == null || !bottomSheet.isAdded()) && profile != null) {
            String coverIdString = profile.getCoverId();
            int coverId = 0;
            if (!TextUtils.isEmpty(coverIdString) && org.apache.commons.lang3.StringUtils.isNumeric(coverIdString)) {
                coverId = Integer.parseInt(coverIdString);
            }
            bottomSheet = ShowProfileCoverBottomSheet.newInstance(coverId, profile.getLevel());


            // The sheet is skipped while the activity is finishing or within 500 ms of the last
            // showing. The steps after this block still run in that case.
            if (!getActivity().isFinishing() && canShowSheet) {
                bottomSheet.show(getChildFragmentManager(), ShowProfileCoverBottomSheet.TAG);
                debounceSheet();
            }
            // Removing the new-cover flag stops showCoverHintIfNeeded from offering the
            // unlocked-cover hint afterwards, and the header is redrawn to match.
            PreferenceHelper.remove("pref_new_cover_received");
            adapter.notifyItemChanged(0);
            EventBus.getDefault().post(new NewCoverEvent(4, false));
        }
    }


    /**
     * Rows appear in a fixed order: header placeholder, recently played, favourite games, stories
     * header with its stories, and, when nothing else was added, an empty-activity row.
     */
    private List<FeedViewHolder> buildProfileItems(Profile source) {

        List<FeedViewHolder> items = new ArrayList<>();

        // The adapter draws its header at position 0 whatever entry stands there.
        items.add(null);

        if (source.hasLastResults()) {
            RecentlyPlayedGamesViewHolder recPlayedVH = new RecentlyPlayedGamesViewHolder();
            recPlayedVH.setData(source.getLastResults(), "profile");
            items.add(recPlayedVH);
        }

        if (source.hasFavouriteGames()) {
            FavouriteGamesViewHolder favGamesVH = new FavouriteGamesViewHolder();
            // The favourites row's show-all action wraps each Game in a NewGame, because that is
            // what GamesCategoryBottomSheet takes.
            favGamesVH.setData(source.getFavouriteGames(), new FavouriteGamesViewHolder.ShowAllListener() {
                @Override
                public void onShowAll(List<Game> games) {
                    Timber.d("oShowAll");
                    ArrayList<NewGame> newGames = new ArrayList<>();
                    for (Game game : games) {
                        newGames.add(new NewGame(game));
                    }
                    GamesCategoryBottomSheet
                            .newInstance(GamesCategoryBottomSheet.GameListType.FAVOURITE_GAMES, newGames, new ScreenName("profile", null, null))
                            .show(getFragmentManager(),
                                    GamesCategoryBottomSheet.TAG);
                }
            }, "profile");
            items.add(favGamesVH);
        }

        // Stored so onLoadMore knows whether further story pages can exist for this profile.
        hasStories = source.hasStories();
        if (hasStories) {

            StoriesHeaderViewHolder storiesHeaderViewHolder = new StoriesHeaderViewHolder();
            items.add(storiesHeaderViewHolder);

            items.addAll(buildStoryItems(source.getStories()));
        }

        // A size of 1 means only the header placeholder is present. Example: no last results, no
        // favourites and no stories give [null, empty-activity row].
        if (items.size() == 1) {
            EmptyActivityViewHolder emptyVH = new EmptyActivityViewHolder();
            items.add(emptyVH);
        }
        return items;
    }

    /**
     * Wraps each story in a UserStoryViewHolder wired to the shared storyActionListener. It serves
     * both the first page inside the profile and each later page from loadStories.
     */
    private List<FeedViewHolder> buildStoryItems(List<Story> stories) {

        List<FeedViewHolder> items = new ArrayList<>();

        // The story row shows its score's own user and starts the game itself.
        for (Story story : stories) {
            UserStoryViewHolder userStoryVH = new UserStoryViewHolder();
            userStoryVH.setData(storyActionListener, story.getData(), false, false,
                    new ScreenName("profile", null, null));
            items.add(userStoryVH);
        }
        return items;
    }


    /**
     * Checks in order that the game's gamepad is supported and that it has a package string. Only
     * then does it play the opening sound, starting a replay with the score's player details when
     * the score has one, or a fresh game otherwise.
     */
    private final GameActionListener<Score> playClickListener = new DefaultItemListener<Score>() {

        @Override
        public void onPlayClicked(Score score, int position) {
            if (!GamePad.isGamePadSupported(score.getGame().getGamePadId())) {
                Toaster.show(AppUtils.getString(R.string.msg_game_has_unsupported_gamepad));
            } else if (TextUtils.isEmpty(score.getGame().getPackageString())) {
                Toaster.show(AppUtils.getString(R.string.msg_cannot_play_game));
            } else {
                AppUtils.playSound(R.raw.sound_new_game_opening);
                if (score.hasReplay()) {
                    GameActivity.startReplay(getActivity(), score.getId(), score.getUser().getPhoto(),
                            score.getUser().getFirstNameWithLastNameOneChar(), score.getScore(),
                            score.getGame(), "profile");
                } else {
                    GameActivity.start(getActivity(), score.getGame(), "profile");
                }
            }
        }
    };


    /**
     * One listener shared by every story row. The like, dislike and comment actions act on the
     * tapped score, and the list position is used only to redraw that row.
     */
    private final ScoreListener<Score> storyActionListener = new ScoreListener<Score>() {

        @Override
        public void onLikeToggled(Score score, int position) {
            // Anonymous users get the login sheet. Otherwise the row is redrawn first, so it shows
            // the score's current state without waiting for the server, and then the score's last
            // emotion is sent.
            if (Profile.isAnonymousMode()){
                LoginNeededBottomSheet.newInstance().show(getFragmentManager(), LoginNeededBottomSheet.TAG);
            }else {
                adapter.notifyItemChanged(position);
                // Battle scores may carry no game, so the battle name takes its place for
                // analytics.
                String gameName = score.getGame() != null ? score.getGame().getName() : score.getBattleName();
                setEmotion(score.getId(), score.getLastEmotion(), gameName);
            }
        }

        @Override
        public void onDislikeToggled(Score score, int position) {
            // Same flow as onLikeToggled. Which reaction is meant comes only from
            // score.getLastEmotion().
            if (Profile.isAnonymousMode()){
                LoginNeededBottomSheet.newInstance().show(getFragmentManager(), LoginNeededBottomSheet.TAG);
            }else{
                adapter.notifyItemChanged(position);
                String gameName = score.getGame() != null ? score.getGame().getName() : score.getBattleName();
                setEmotion(score.getId(), score.getLastEmotion(), gameName);
            }
        }

        @Override
        public void onCommentsSelected(Score score, int position) {
            CommentsActivity.start(getActivity(), score, score.getType());
        }

        public void onAddCommentClicked(Score score, int position) {
            if (getActivity() != null) {
                // Started on the activity with request code 24025, so the result goes to the
                // activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(CommentsActivity.createIntent(getActivity(), score),
                        24025);
            }
        }

        public void onDefeatedPlayersClicked(Score score, int position) {
            // Same single-sheet guard as the other bottom sheets, using the shared bottomSheet
            // field.
            if (bottomSheet == null || !bottomSheet.isAdded()) {
                bottomSheet = DefeatedPlayersBottomSheet.newInstance(score.getId(), score.getScore(), score.getDefeatedPlayersCount());
                bottomSheet.show(getFragmentManager(), DefeatedPlayersBottomSheet.TAG);
            }
        }

        @Override
        public void onEmotionsLongPressed(Score score, int position) {
            if (bottomSheet == null || !bottomSheet.isAdded()) {
                bottomSheet = ReactionsBottomSheet.newInstance(score.getId(), score.getLikes(), score.getDislikes());
                bottomSheet.show(getFragmentManager(), ReactionsBottomSheet.TAG);
            }
        }

    };

    /**
     * Failures toast a network error. Analytics records the emotion only when the server response
     * reports it as sent.
     */
    private void setEmotion(int scoreId, final int emotion, final String gameName) {
        getSpiceManager().execute(new SetFeedEmotionRequest(scoreId, emotion),
                new ActivityRequestListener<SetFeedEmotionResponse>(getActivity()) {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        Timber.e("Unable to set emotion for user story");
                        Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    }

                    @Override
                    public void onRequestSuccess(SetFeedEmotionResponse setFeedEmotionResponse) {
                        super.onRequestSuccess(setFeedEmotionResponse);
                        if (!setFeedEmotionResponse.isSent()) {
                            Timber.e("Unable to set emotion for user story");
                        } else {
                            Timber.d("Emotion set for user story successfully");
                            Analytics.logEmotion(emotion, gameName, "profile");
                        }
                    }
                });
    }

    /**
     * Requests a page of stories for the bound profile. Failure or an empty page turns off
     * load-more until a pull-to-refresh resets it. A non-empty page is appended and the offset
     * moves on by a fixed 20, so 5 becomes 25.
     */
    private void loadStories(int pageOffset, int pageSize) {
        getSpiceManager().execute(new GetStoriesRequest(profile.getId(), false,
                        3, pageSize, pageOffset),
                new ActivityRequestListener<GetStoriesResponse>(getActivity()) {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        Timber.e("Unable to load user stories");
                        // Both outcomes stop the refresh spinner and remove the loading row added
                        // in onLoadMore.
                        stopRefreshing();
                        adapter.hideLoadingItem();
                        disableLoadMore();
                    }

                    @Override
                    public void onRequestSuccess(GetStoriesResponse getStoriesResponse) {
                        super.onRequestSuccess(getStoriesResponse);
                        stopRefreshing();
                        adapter.hideLoadingItem();

                        List<Story> stories = getStoriesResponse.getStories();
                        if ((stories == null) || (stories.size() == 0)) {
                            Timber.d("No more stories");
                            disableLoadMore();
                        } else {
                            // add new items
                            Timber.d("New stories");
                            adapter.addItems(buildStoryItems(stories));
                            // The list asks for the next page only once this one is in.
                            finishLoadMore();
                            storiesOffset = storiesOffset + 20;
                        }
                    }

                });
    }

    /**
     * The flag is set before the request so onResume does not start a duplicate, and both
     * callbacks clear it.
     */
    private void loadProfile() {
        profileLoading = true;
        getSpiceManager().execute(new ProfileRequest(),
                new ActivityRequestListener<ProfileResponse>(getActivity()) {

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        Timber.e("Unable to load profile from Server");
                        Toaster.show(AppUtils.getString(R.string.msg_cannot_load_profile));
                        profileLoading = false;
                        stopRefreshing();
                        hideLoading();
                    }

                    @Override
                    public void onRequestSuccess(ProfileResponse profileResponse) {
                        super.onRequestSuccess(profileResponse);
                        Timber.d("Profile is obtained from Server");
                        profileLoading = false;
                        stopRefreshing();
                        hideLoading();
                        Profile loadedProfile = profileResponse.getProfile();
                        // A success without a profile keeps the rows already shown and only warns
                        // the user.
                        if (loadedProfile == null) {
                            Toaster.show(AppUtils.getString(R.string.msg_cannot_load_profile));
                        } else {
                            profile = loadedProfile;
                            bindProfile();
                            // The loading cover is hidden right after binding, even if updateCover
                            // has just started a cover download.
                            adapter.hideLoadingCover();
                            // call _after_ profile is bound
                            showCoverHintIfNeeded();
                            // The fresh profile is written under key_profile, the key onCreateView
                            // asks the cache loader to read.
                            CacheWriterIntentService.start(ProfileFragment.this.getActivity(), "key_profile", profile);
                        }
                    }

                });

    }

    /**
     * Runs only while the list is idle with row 0 fully visible and a user is logged in. It shows
     * the unlocked-cover hint at most once per user, for example under
     * pref_new_cover_hint_dialog_shown_42 for user 42, and only while the new-cover flag is set.
     */
    private void showCoverHintIfNeeded() {
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE
                || firstVisiblePosition > 0 || firstVisiblePosition == RecyclerView.NO_POSITION
                || Profile.getLoggedInUser() == null) {
            return;
        }

        int id = Profile.getLoggedInUser().getId();
        final String prefKey = "pref_new_cover_hint_dialog_shown_" + id;
        if (PreferenceHelper.getFlag("pref_new_cover_received") && !PreferenceHelper.getFlag(prefKey)) {
            coverHintDialog = UnlockedCoverHintDialogFragment.newInstance();
            coverHintDialog.show(getChildFragmentManager(), UnlockedCoverHintDialogFragment.TAG);
            PreferenceHelper.putBoolean(prefKey, true);
        }
    }

    /**
     * Sends the cover id to the server as a decimal string, with 0 for the default cover. On any
     * successful response, whatever isUpdated reports, the logged-in user gets the same id and the
     * cached profile is rewritten.
     */
    private void updateCoverId(int coverId) {
        Profile.getLoggedInUser();
        getSpiceManager().execute(new UpdateProfileRequest("" + coverId),
                new ActivityRequestListener<UpdateProfileResponse>(getActivity()) {

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        Timber.e("Unable to update profile");
                    }

                    @Override
                    public void onRequestSuccess(UpdateProfileResponse updateProfileResponse) {
                        Timber.d("Profile updated = %s", updateProfileResponse.isUpdated());
                        Profile profile = Profile.getLoggedInUser();
                        if (profile != null) {
                            profile.setCoverId("" + coverId);
                            Profile.setLoggedInUser(profile);
                            CacheWriterIntentService.start(ProfileFragment.this.getActivity(), "key_profile", profile);
                        }
                    }

                });
    }

    /**
     * Closes the window for showing the sheet and reopens it 500 ms later through the handler.
     */
    private void debounceSheet() {
        canShowSheet = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                canShowSheet = true;
            }
        }, 500);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriendsClickEvent(AddFriendsEvent event) {
        FriendsActivity.start(getActivity());
    }

    /**
     * Opens the cover sheet through the same guards as a tap on the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowReceivedCovers(CoverFaceliftEvent event) {
        showCoverDialog();
    }

    /**
     * Catches event, which was sent when cover download has finished and shown as animated
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoverLoaded(CoverLoadedEvent event) {
        // The finished download supplies both the cover and its local path. Old API levels still
        // get the static image, and the chosen id is then saved to the server.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            adapter.setCoverImageUrl(event.getCover().getImage(), true);
        } else {
            adapter.setCoverAnimationUrl(event.getPath(), true);
        }

        updateCoverId(event.getCover().getId());
        adapter.hideLoadingCover();
    }

    /**
     * Catches event, which was sent when cover is selected by user, but not necessary shown and
     * cached (will be displayed as static otherwise). Starts the cover download, if necessary;
     * the downloaded cover is then processed by {@link ProfileFragment#onCoverLoaded(CoverLoadedEvent)}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoverSelected(CoverSelectedEvent event) {
        Cover cover = event.getCover();
        // Choosing the default cover clears the animation and saves id 0.
        if (cover.isDefault()) {
            adapter.setCoverAnimationUrl(null, true);
            updateCoverId(0);
        } else {
            String coverPath = BattleImageHelper.getCoverPath(cover.getId());
            // An animation already on disk, or a cover without a JSON URL, is applied and saved at
            // once. Otherwise a loading cover is shown while the download runs, and the id is
            // saved later by onCoverLoaded.
            if (BattleImageHelper.fileExists(coverPath)) {
                Timber.d("Cover is already cached");
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    adapter.setCoverImageUrl(cover.getImage(), true);
                } else {
                    adapter.setCoverAnimationUrl(coverPath, true);
                }
                updateCoverId(cover.getId());
            } else {
                Timber.d("Cover has to be downloaded");
                String json = cover.getJsonUrl();
                if (TextUtils.isEmpty(json)) {
                    Timber.d("Will be used static cover");
                    adapter.setCoverImageUrl(cover.getImage(), true);
                    updateCoverId(cover.getId());
                } else {
                    adapter.showLoadingCover();
                    DownloadCoverJsonIntentService.Companion.startDownload(getActivity(), cover);
                }
            }
            Analytics.logCoverChanged();
        }
        // Id 0 is stored as null and any other id as its decimal string, so 7 becomes "7". The
        // bound profile then becomes the logged-in user and is cached, so profile must be set
        // before this event arrives.
        profile.setCoverId(cover.getId() != 0 ? ("" + cover.getId()) : null);
        Profile.setLoggedInUser(profile);
        CacheWriterIntentService.start(getActivity(), "key_profile", profile);

    }

    /**
     * Catches event, which is sent when covers are obtained from Server and can be used.
     * Initializes process of download json and animated cover (if any) assigned to User.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoversAvailable(CoversAvailableEvent event) {
        updateCover();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheLoaded(ProfileCacheLoadedEvent event) {
        // The first cached item is taken as the profile and bound.
        if (event.getItems().size() > 0) {
            profile = (Profile) event.getItems().get(0);
            bindProfile();
            showContent();
        } else if ((adapter.getItemCount() == 0) && !AppUtils.isOnline()) {
            showEmptyView();
            showNoConnection();
        } else {
            showContent();
        }
    }

    /**
     * An outside refresh only scrolls back to the top and does not reload the profile.
     */
    @Override
    public void refresh() {
        scrollToTop();
    }

    /**
     * The sign-up bar's button, visible only in anonymous mode, opens the same sign-up flow used
     * by onFaceliftClick.
     */
    @OnClick(R.id.btn_sign_up)
    public void onSignUpClicked() {
        AppUtils.openSignUp(this);
    }


}
