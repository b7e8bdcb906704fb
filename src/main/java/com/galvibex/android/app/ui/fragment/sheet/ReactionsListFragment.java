/*
 * Shows the people who reacted to one feed item in a RecyclerView built in code, loaded once the
 * view exists from the feed id and the optional filter stored in the arguments. The fragment is
 * also the adapter's ProfileActionListener: a tap opens a profile, and the follow button sends a
 * follow or unfollow call. All calls put their Disposable into one CompositeDisposable, which
 * onDestroyView clears. Create it through newInstance, because onViewCreated calls
 * requireArguments and fails when no arguments were set.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.ReactionsAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.request.FollowUserRequest;
import com.galvibex.android.app.client.request.GetFeedEmotionsRequest;
import com.galvibex.android.app.client.request.UnfollowUserRequest;
import com.galvibex.android.app.client.response.GetFeedEmotionsResponse;
import com.galvibex.android.app.helper.listener.ProfileActionListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Toaster;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * One page of the reactions sheet: the people who reacted to a feed item (all of them, or only
 * the likes or the dislikes), from the old backend's get-feed-emotions. A row's button follows or
 * unfollows the person; a tap opens the profile.
 */
@SuppressWarnings("unchecked")
public class ReactionsListFragment extends Fragment implements ProfileActionListener<Profile> {

    private static final String KEY_FEED_ID = "key_feed_id";
    /**
     * Its value may be null, which means no filter.
     */
    private static final String KEY_FILTER = "key_filter";

    /**
     * Holds the load call and every follow call. It is cleared rather than disposed, so it can
     * still take new calls if the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays null until onViewCreated, so follow clicks only work once the view exists.
     */
    private ApiService api;
    private ReactionsAdapter adapter;

    public static ReactionsListFragment newInstance(int feedId, @Nullable String filter) {
        Bundle args = new Bundle();
        args.putInt(KEY_FEED_ID, feedId);
        args.putString(KEY_FILTER, filter);
        ReactionsListFragment fragment = new ReactionsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setId(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // With nobody logged in, 0 is handed to the adapter as the current user's id.
        int me = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;
        adapter = new ReactionsAdapter(getActivity(), this, me);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before create on each view creation, because create depends on the client
        // being set up.
        ApiClient.init(requireContext().getApplicationContext());
        api = ApiClient.create(ApiService.class);
        int feedId = requireArguments().getInt(KEY_FEED_ID);
        String filter = requireArguments().getString(KEY_FILTER);
        // A null filter takes the one-argument request; any other value is passed on as it is.
        GetFeedEmotionsRequest request = filter == null ? new GetFeedEmotionsRequest(feedId) : new GetFeedEmotionsRequest(feedId, filter);
        ApiClient.execute(api.getFeedEmotions(request), new ApiClient.ResponseCallback<GetFeedEmotionsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(GetFeedEmotionsResponse response) {
                // The result goes to the adapter made in onCreateView, which this callback reaches
                // only while the view is alive.
                adapter.setItems(response.getResult());
            }

            @Override
            public void onError(Throwable e) {
                // A failed load only shows a toast and leaves the adapter's items as they were.
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposing the pending calls here stops their callbacks from touching the adapter of a
        // view that is gone.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onProfileClicked(Profile profile, int position) {
        AppUtils.openProfile(getActivity(), false, profile.getId());
    }

    /** Called with the row's state before the tap: a followed person is unfollowed, and the other way round. */
    @Override
    public void onFollowClicked(final Profile profile, final int position) {
        // For example, isFollowing() true gives follow false, so unfollowUser is called, and a
        // failure restores the row with updateFollowing(true, position).
        final boolean follow = !profile.isFollowing();
        io.reactivex.Observable<?> call = follow ? api.followUser(new FollowUserRequest(profile.getId()))
                : api.unfollowUser(new UnfollowUserRequest(profile.getId()));
        // The conditional expression has the type Observable<?>, so it is cast to fit the
        // callback. This unchecked cast is why the class suppresses unchecked warnings.
        ApiClient.execute((io.reactivex.Observable<Object>) call,
                new ApiClient.ResponseCallback<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object response) {
                    }

                    // A stale position is skipped and only the toast shows. For example, position
                    // 5 while the adapter holds 3 rows leaves all rows unchanged.
                    @Override
                    public void onError(Throwable e) {
                        // The row flipped at once; a refused call sets it back.
                        if (position >= 0 && position < adapter.getItemCount()) {
                            adapter.updateFollowing(!follow, position);
                        }
                        Toaster.show(AppUtils.getString(R.string.msg_network_error));
                    }
                });
    }
}
