/*
 * Shows how the logged-in user compares with another user: the games they have in common, each
 * side's avatar, level and experience, and whether the other user follows them. start packs the
 * other user's id, name, avatar, level and experience, the caller's level and an origin label into
 * the intent, and onCreate reads them back. onCreate takes the caller's own avatar and experience
 * from the logged-in profile. Each onResume with a network connection reloads the comparison from
 * the API and hands it to the adapter. The adapter calls back through VersusCallback to open the
 * other user's profile or to draw a versus picture that is then shared.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.UserVsUserAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.GetUsersCompareRequest;
import com.galvibex.android.app.client.response.GetUsersCompareResponse;
import com.galvibex.android.app.model.CommonGames;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.task.ImageTask;
import com.galvibex.android.app.task.VersusImageTask;
import com.galvibex.android.app.ui.activity.base.RecyclerActivity;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ShareLinks;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class UserVsUserActivity extends RecyclerActivity {

    /**
     * Log tag for the image-generation messages below.
     */
    private static final String TAG = AppUtils.getTag(UserVsUserActivity.class);

    private UserVsUserAdapter adapter;
    /**
     * Id of the compared user, 0 when the extra is absent; it goes into the compare request and
     * opens that user's profile.
     */
    private int userId;
    private String userName;
    private String userAvatar;
    /**
     * Taken from the logged-in profile rather than the intent: null with no logged-in user, like
     * yourExperience falling back to 0.
     */
    private String yourAvatar;
    private int yourExperience;
    private int userExperience;
    private int yourLevel;
    private int userLevel;
    private String openFrom;

    /**
     * level and experience belong to the compared user, youLevel to the caller; every key here
     * must be spelled exactly as onCreate reads it, including the hyphen in the experience key.
     */
    public static void start(Context context, int userId, String userName, String userAvatar, int level, int experience, int youLevel, String openFrom) {
        Intent intent = new Intent(context, UserVsUserActivity.class);

        intent.putExtra("extra_user_id", userId);
        intent.putExtra("extra_user_name", userName);
        intent.putExtra("extra_user_avatar", userAvatar);
        intent.putExtra("extra_user_level", level);
        intent.putExtra("extra-user_experience", experience);
        intent.putExtra("extra_you_level", youLevel);
        intent.putExtra("open_from", openFrom);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = getIntent().getIntExtra("extra_user_id", 0);
        userName = getIntent().getStringExtra("extra_user_name");
        userAvatar = getIntent().getStringExtra("extra_user_avatar");
        openFrom = getIntent().getStringExtra("open_from");

        userExperience =  getIntent().getIntExtra("extra-user_experience", 0);
        userLevel =  getIntent().getIntExtra("extra_user_level", 0);
        // Both the avatar and the experience guard against no logged-in user by checking for null
        // before reading.
        yourAvatar = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getPhoto() : null;
        yourExperience = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getExperience() : 0;
        yourLevel =  getIntent().getIntExtra("extra_you_level", 0);

        // The title is formatted around userName, which is null if the caller passed none.
        setTitle(AppUtils.getString(R.string.label_users_compare, userName));
        setupAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Offline, nothing is reloaded and the loading state is not shown; online, the data is
        // fetched again on every return to the screen, not only on first create.
        if (AppUtils.isNetworkAvailable()) {
            showLoading();
            loadCompareData();
        }
    }

    private void setupAdapter() {
        // Besides the callback, the activity is passed again along with a fixed label and the
        // origin label read in onCreate.
        adapter = new UserVsUserAdapter(this, new VersusCallback() {
            @Override
            public void onProfileClick() {
                ProfileActivity.start(UserVsUserActivity.this, false, userId);
            }

            @Override
            public void onGenerateImage(Bitmap avatar1, Bitmap avatar2, String username1, String username2, int exp1, int exp2, int lvl1, int lvl2) {
                generateImage(avatar1, avatar2, username1, username2, exp1, exp2, lvl1, lvl2);
            }
        }, this, "versus score", openFrom);
        setRecyclerAdapter(adapter);
    }

    private void generateImage(Bitmap avatar1, Bitmap avatar2, String username1, String username2, int exp1, int exp2, int lvl1, int lvl2) {
        // Both avatar bitmaps must be ready; if either is still null, a toast asks the user to
        // wait instead of drawing.
        if (avatar1 != null && avatar2 != null) {
            VersusImageTask task = new VersusImageTask(this, avatar1, avatar2, username1, username2, exp1, exp2, lvl1, lvl2);
            task.setListener(new ImageTask.ImageGenerationListener() {
                @Override
                public void onStarted() {
                    Logger.log(TAG, "Image generation started");
                }

                @Override
                public void onGenerated(String message) {
                    Logger.log(TAG, "Image is generated: " + message);
                    // Once the picture exists, the share carries the logged-in user's profile
                    // link, not the compared user's.
                    openProfileShare(Profile.getLoggedInUser());
                }
            });
            task.execute();
        } else {
            Toaster.show(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
        }
    }

    private void openProfileShare(Profile profile) {
        // An empty URL is used when no user is logged in.
        String shareUrl = profile != null ? profile.shareUrl : "";
        // The picture just drawn goes with the link, as on the comparison screen
        startActivity(AppUtils.createShareIntent(shareUrl, ShareLinks.getImagePath()));
        Analytics.trackProfileShare("rankings");
    }

    private void loadCompareData() {
        // The request is built from userId alone; the subscription is registered through
        // addDisposable in onSubscribe.
        ApiClient.execute(developerApi.getUsersCompare(new GetUsersCompareRequest(userId)), new ApiClient.ResponseCallback<GetUsersCompareResponse>() {
            @Override
            public void onNext(GetUsersCompareResponse response) {
                Timber.d("Users compare data obtained");
                CommonGames data = response.getData();

                // A response without data shows the error state rather than an empty list.
                if (data == null) {
                    showError();
                    return;
                }

                // The header values go in first: both avatars, levels and experiences, the name,
                // the follow flag from the response and the id. setItems then supplies the shared
                // games before the content is shown.
                adapter.setData(data, yourAvatar, userAvatar, yourLevel, userLevel, userName, yourExperience, userExperience, data.getUser2followsUser1(), userId);
                adapter.setItems(data.getGames());
                showContent();
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e("Unable to obtain users compare data");
                showError();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_vs_user;
    }

    /**
     * The adapter's route back into the activity. The avatar, name, experience and level arguments
     * come in pairs, 1 and 2, one for each side of the picture.
     */
    public interface VersusCallback {

        void onProfileClick();

        void onGenerateImage(Bitmap avatar1, Bitmap avatar2, String username1, String username2, int exp1, int exp2, int lvl1, int lvl2);

    }
}
