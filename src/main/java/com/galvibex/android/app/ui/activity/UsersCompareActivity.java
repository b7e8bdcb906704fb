/*
 * Compares the logged-in user with another user, showing header stats for both and a list of the
 * games they share, plus a share button that renders both sides into an image. onCreate takes the
 * other user's id, name, avatar, experience and master flag from the Intent, and the viewer's own
 * values from the logged-in profile. It builds the list header, then fetches the comparison when
 * online. The response fills the header and the games list and only then wires the share button.
 * Sharing needs WRITE_EXTERNAL_STORAGE; without it the avatar bitmaps are kept in fields and the
 * image is made in onRequestPermissionsResult once request code 1 is granted.
 */
package com.galvibex.android.app.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.CompareGamesAdapter;
import com.galvibex.android.app.task.CompareImageTask;
import com.galvibex.android.app.client.request.GetUsersCompareRequest;
import com.galvibex.android.app.client.response.GetUsersCompareResponse;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.ShareLinks;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.helper.listener.ApiCallback;
import com.galvibex.android.app.model.CommonGames;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.BaseToolbarActivity;
import com.galvibex.android.app.view.BezelImageView;

public class UsersCompareActivity extends BaseToolbarActivity {
    // --------------------
    // Constants

    private static final String TAG = AppUtils.createTag(UsersCompareActivity.class);

    // --------------------
    // Fields

    private int userId;
    /**
     * The other user's values are read once from the Intent in onCreate; userId defaults to 0 when
     * its extra is absent.
     */
    private String userName;
    private String userAvatarUrl;
    /**
     * The viewer's values fall back to 0, false or null when no user is logged in.
     */
    private int myExperience;
    private int userExperience;
    private boolean isMyGameeMaster;
    private boolean isUserGameeMaster;
    private String myAvatarUrl;
    /**
     * Set from the comparison response in bindCompareData, so both stay 0 until it arrives; the
     * share button that reads them is wired only at that point.
     */
    private int myScore;
    private int userScore;
    /**
     * Avatar bitmaps kept while the storage permission request is pending, then used by
     * onRequestPermissionsResult.
     */
    private Bitmap pendingMyBitmap;
    private Bitmap pendingUserAvatar;

    /**
     * Holds the shared games list shown below the header.
     */
    private CompareGamesAdapter gamesAdapter;

    // --------------------
    // Views

    private View headerView;

    /**
     * These views are found inside headerView by bindHeaderViews, not in the activity layout.
     */
    private BezelImageView myAvatarView;
    private BezelImageView userAvatarView;
    private View shareButton;
    private ImageView myMasterBadge;
    private ImageView userMasterBadge;
    private TextView userNicknameView;
    private TextView myScoreView;
    private TextView userScoreView;
    private TextView myExperienceView;
    private TextView userExperienceView;

    // --------------------
    // Activity LifeCycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = getIntent().getIntExtra("extra_user_id", 0);
        userName = getIntent().getStringExtra("extra_user_name");
        userAvatarUrl = getIntent().getStringExtra("extra_user_avatar");
        // Read under the key extra-user_experience, with a hyphen, so the sender must use exactly
        // that key; 0 when absent.
        userExperience = getIntent().getIntExtra("extra-user_experience", 0);
        isUserGameeMaster = getIntent().getBooleanExtra("extra_is_gamee_master", false);

        // Each of the viewer's values is null, 0 or false when nobody is logged in.
        myAvatarUrl = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getPhoto() : null;
        myExperience = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getExperience() : 0;
        isMyGameeMaster = Profile.getLoggedInUser() != null && Profile.getLoggedInUser().isGameeMaster();

        setToolbarTitle(AppUtils.getString(R.string.label_users_compare, userName));
        // Must run before setupAdapter, which adds headerView to the list.
        bindHeaderViews();

        setupAdapter();

        if (AppUtils.isOnline()) {
            loadCompareData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_users_compare;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so the first result decides. An empty array, as for an
        // interrupted request, or a denial leaves the pending bitmaps unused.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        switch (requestCode) {
            // storage permission requested from the share button
            case 1: {
                Profile loggedInUsed = Profile.getLoggedInUser();
                String myNickname = loggedInUsed != null ? loggedInUsed.getNickName() : "";
                // Uses the bitmaps kept by the share click, and an empty nickname when nobody is
                // logged in.
                generateCompareImage(pendingMyBitmap, pendingUserAvatar, myNickname, userName, myExperience, userExperience, myScore, userScore);
                break;
            }
        }
    }

    // --------------------
    // View Bindings

    private void bindHeaderViews() {
        // Inflated against the list view without attaching, so it gets list layout params and is
        // attached later by addHeaderView.
        headerView = getLayoutInflater().inflate(R.layout.layout_header_users_compare, getListView(), false);

        myAvatarView = (BezelImageView) headerView.findViewById(R.id.image_profile_you);
        userAvatarView = (BezelImageView) headerView.findViewById(R.id.image_profile_user);
        shareButton = headerView.findViewById(R.id.btn_share);
        myMasterBadge = (ImageView) headerView.findViewById(R.id.image_badge_master_you);
        userMasterBadge = (ImageView) headerView.findViewById(R.id.image_badge_master_user);
        userNicknameView = (TextView) headerView.findViewById(R.id.text_nickname_user);
        myScoreView = (TextView) headerView.findViewById(R.id.text_total_score_you);
        userScoreView = (TextView) headerView.findViewById(R.id.text_total_score_user);
        myExperienceView = (TextView) headerView.findViewById(R.id.text_total_experience_you);
        userExperienceView = (TextView) headerView.findViewById(R.id.text_total_experience_user);
    }

    private void setupAdapter() {
        gamesAdapter = new CompareGamesAdapter(this);
        // The header is added before the adapter is set, which older ListView versions require.
        addHeaderView(headerView);
        setListAdapter(gamesAdapter);
    }

    // --------------------
    // Games

    private void generateCompareImage(Bitmap avatarMe, Bitmap avatarUser, String nicknameMe, String nicknameUser, int experienceMe, int experienceUser, int scoreMe, int scoreUser) {
        // Both avatars are needed for the image; otherwise a wait toast is shown and nothing is
        // generated.
        if (avatarMe != null && avatarUser != null) {
            CompareImageTask worker = new CompareImageTask(avatarMe, avatarUser, nicknameMe, nicknameUser, experienceMe, experienceUser, scoreMe, scoreUser);
            worker.setListener(new CompareImageTask.Listener() {
                @Override
                public void onGenerationStarted() {
                    Logger.debug(TAG, "Image generation started");
                }

                @Override
                public void onImageGenerated(String imagePath) {
                    Logger.debug(TAG, "Image is generated: " + imagePath);
                    // The share uses the path from ShareLinks.getImagePath(), not the imagePath
                    // passed here.
                    shareCompareImage(Profile.getLoggedInUser());
                }
            });
            // The share starts only from onImageGenerated, after the task reports the image.
            worker.execute();
        } else {
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
        }
    }

    // --------------------
    // Compare Data

    private void bindCompareData(final CommonGames data) {
        // myScore comes from getUser1IsBetter and userScore from getUser1IsWorse of the comparison
        // data.
        myScore = data.getUser1IsBetter();
        userScore = data.getUser1IsWorse();
        int grayColor = AppUtils.getColor(R.color.cool_grey);
        int primaryColor = AppUtils.getColor(R.color.primary);
        int experienceColor = AppUtils.getColor(R.color.ranking_xp);

        ImageLoader.loadAvatar(myAvatarView, myAvatarUrl, R.drawable.ic_avatar_placeholder);
        ImageLoader.loadAvatar(userAvatarView, userAvatarUrl, R.drawable.ic_avatar_placeholder);
        myMasterBadge.setVisibility(isMyGameeMaster ? View.VISIBLE : View.GONE);
        userMasterBadge.setVisibility(isUserGameeMaster ? View.VISIBLE : View.GONE);
        userNicknameView.setText(userName);
        // Appending an empty string turns the int into its decimal text. setText with a bare int
        // would treat it as a string resource id.
        myScoreView.setText(myScore + "");
        userScoreView.setText(userScore + "");

        myExperienceView.setText(AppUtils.getString(R.string.text_users_compare_xp, myExperience));
        userExperienceView.setText(AppUtils.getString(R.string.text_users_compare_xp, userExperience));

        // The strictly higher side is coloured and the other grey, and a tie greys both. For
        // example, 5 versus 3 colours the viewer's score primary and the other grey, while 4
        // versus 4 leaves both grey. Experience follows the same rule with the ranking colour.
        myScoreView.setTextColor(myScore > userScore ? primaryColor : grayColor);
        userScoreView.setTextColor(userScore > myScore ? primaryColor : grayColor);
        myExperienceView.setTextColor(myExperience > userExperience ? experienceColor : grayColor);
        userExperienceView.setTextColor(userExperience > myExperience ? experienceColor : grayColor);

        userAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the other user's profile by the id from the Intent rather than by a
                // Profile object.
                AppUtils.openProfileById(UsersCompareActivity.this, false, userId);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Profile loggedInUser = Profile.getLoggedInUser();
                String myNickname = loggedInUser != null ? loggedInUser.getNickName() : "";

                // The avatars may still be loading, so sharing waits until both image views report
                // loaded.
                if (!AppUtils.areImagesLoaded(new ImageView[]{myAvatarView, userAvatarView})) {
                    Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
                } else {
                    // Expects the loaded drawables to be BitmapDrawable; any other drawable type
                    // would throw ClassCastException here.
                    Bitmap myBitmap = ((BitmapDrawable) myAvatarView.getDrawable()).getBitmap();
                    Bitmap userBitmap = ((BitmapDrawable) userAvatarView.getDrawable()).getBitmap();

                    // With permission, the image is made at once. Without it, the bitmaps are kept
                    // and request code 1 is sent, matching the case in onRequestPermissionsResult.
                    if (AppController.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        generateCompareImage(myBitmap, userBitmap, myNickname, userName, myExperience, userExperience, myScore, userScore);
                    } else {
                        pendingMyBitmap = myBitmap;
                        pendingUserAvatar = userBitmap;
                        ActivityCompat.requestPermissions(UsersCompareActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                }
            }
        });
    }

    private void shareCompareImage(Profile loggedInUser) {
        // An empty share URL is used when nobody is logged in.
        startActivity(AppUtils.createShareIntent(loggedInUser != null ? loggedInUser.shareUrl : "", ShareLinks.getImagePath()));
        Analytics.trackShare("rankings");
    }


    // --------------------
    // Data

    private void loadCompareData() {
        getApi().execute(new GetUsersCompareRequest(userId), new ApiCallback<GetUsersCompareResponse>(this) {
            @Override
            public void onRequestFailure(SpiceException error) {
                Logger.error(TAG, "Unable to obtain users compare data");
                showError();
            }

            @Override
            public void onRequestSuccess(GetUsersCompareResponse response) {
                super.onRequestSuccess(response);
                Logger.debug(TAG, "Users compare data obtained successfully");

                CommonGames data = response.getData();
                // A response without comparison data is treated as an error rather than an empty
                // result.
                if (data == null) {
                    showError();
                } else {
                    // The header is bound before the games list is filled and the content shown.
                    bindCompareData(data);
                    gamesAdapter.setItems(data.getGames());
                    showContent();
                }
            }
        });
    }
}
