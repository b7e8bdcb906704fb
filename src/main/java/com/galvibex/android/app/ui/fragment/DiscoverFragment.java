/*
 * Shows the games discovery screen as a recycler list built from one GamesSerializableWrapper that
 * holds featured games, latest games, genres and nearby battles. On creation it asks
 * CacheLoaderIntentService for the cached wrapper under "key_games". When the network is up it
 * also starts a chain of three requests, run strictly one after another: featured and latest
 * games, then genres, then battles. Each step fills its part of the shared gamesWrapper field
 * before starting the next, and only the last step builds the list and writes the wrapper back to
 * the cache. The cached copy arrives as a CacheLoadedEvent3 on the EventBus, which the fragment
 * receives only between onStart and onStop.
 */
package com.galvibex.android.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.GamesAdapter;
import com.galvibex.android.app.adapter.viewholder.ActivityViewHolder;
import com.galvibex.android.app.adapter.viewholder.discover.BattlesDiscoverViewHolder;
import com.galvibex.android.app.adapter.viewholder.discover.FeaturedGamesDiscoverViewHolder;
import com.galvibex.android.app.adapter.viewholder.discover.GameGenreDiscoverViewHolder;
import com.galvibex.android.app.adapter.viewholder.discover.GamesHeaderPickerHolder;
import com.galvibex.android.app.adapter.viewholder.discover.LatestGamesDiscoverViewHolder;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.util.PreferenceHelper;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.client.request.GenresRequest;
import com.galvibex.android.app.client.request.BattlesAroundRequest;
import com.galvibex.android.app.client.request.FindGamesSpecialRequest;
import com.galvibex.android.app.client.response.FindGamesSpecialResponse;
import com.galvibex.android.app.client.response.GetBattlesResponse;
import com.galvibex.android.app.client.response.GetGenresResponse;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.helper.listener.BattleClickListener;
import com.galvibex.android.app.helper.listener.BattleListener;
import com.galvibex.android.app.helper.listener.GameActionListener2;
import com.galvibex.android.app.helper.listener.GameClickAdapter;
import com.galvibex.android.app.helper.listener.GenreClickListener;
import com.galvibex.android.app.helper.listener.Refreshable;
import com.galvibex.android.app.model.Battle;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.GamePad;
import com.galvibex.android.app.model.GamesSerializableWrapper;
import com.galvibex.android.app.model.Genre;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.persistence.event.BaseCacheEvent;
import com.galvibex.android.app.persistence.event.CacheLoadedEvent3;
import com.galvibex.android.app.service.CacheLoaderIntentService;
import com.galvibex.android.app.service.CacheWriterIntentService;
import com.galvibex.android.app.ui.activity.BattleCreateActivity;
import com.galvibex.android.app.ui.activity.BattleDetailsActivity;
import com.galvibex.android.app.ui.activity.CentralSearchActivity;
import com.galvibex.android.app.ui.activity.FriendsActivity;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.ui.activity.OfflineGamesActivity;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment;
import com.galvibex.android.app.ui.fragment.dialog.ChallengeFriendsDialogFragment;
import com.galvibex.android.app.ui.fragment.sheet.GamesCategoryBottomSheet;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DiscoverFragment extends EndlessRecyclerFragment implements Refreshable
{

	private static final String TAG = AppUtils.getTag(DiscoverFragment.class);

	/**
	 * Created in initViews. The cache path and the network path each replace its whole item list.
	 */
	private GamesAdapter adapter;

	/**
	 * Tapping this view opens CentralSearchActivity.
	 */
	@BindView(R.id.search_view)
	View mSearchLayout;

	/**
	 * Shared accumulator for the request chain: each step overwrites only its own part. The object
	 * lives across refreshes, so a refresh replaces parts in place rather than starting from an
	 * empty wrapper.
	 */
	private GamesSerializableWrapper gamesWrapper = GamesSerializableWrapper.newInstance();

	public static DiscoverFragment newInstance()
	{
		return new DiscoverFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// initViews touches the bound mSearchLayout, so it has to run after the base onCreateView.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		hideErrorLayout();
		showLoading();
		initViews();

		// The cache lookup runs asynchronously, so stored content can be shown before the network
		// chain ends. Its answer comes back through onCacheLoaded.
		CacheLoaderIntentService.startLoad(getActivity(), "key_games", BaseCacheEvent.Type.DISCOVER);

		// With no network only the cache is used. If the cache is also empty, onCacheLoaded shows
		// the no-connection state.
		if (AppUtils.isNetworkAvailable())
		{
			loadFeaturedAndLatestGames();
		}
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// The flag is read again on every resume, so item 0 of the toolbar menu switches between
		// the notification icon and the plain icon without recreating the view.
		if (PreferenceHelper.getBoolean("pref_show_friends_notification", false))
		{
			getToolbar().getMenu().getItem(0).setIcon(R.drawable.ic_add_friends_notification);
		}
		else
		{
            getToolbar().getMenu().getItem(0).setIcon(R.drawable.ic_ab_add_friends);
		}
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_discover_games;
	}

	@Override
	public String getScreenTitle()
	{
		return "Games";
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// onCacheLoaded receives events only while the fragment is registered, that is, between
		// this call and onStop.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	private void initViews()
	{
		setupToolbar();

		adapter = new GamesAdapter(getActivity());
		setAdapter(adapter);

		// A swipe reruns the whole three-step chain. The spinner stops on any step's failure or
		// when the battles step succeeds.
		setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{

			@Override
			public void onRefresh()
			{
				Timber.d("onRefresh");
				loadFeaturedAndLatestGames();
			}
		});

		// Retry shows the loading state again and restarts the chain from the first request.
		setOnRetryClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showLoading();
				loadFeaturedAndLatestGames();
			}
		});

		mSearchLayout.setVisibility(View.VISIBLE);
		mSearchLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CentralSearchActivity.start(getActivity());
			}
		});

	}

	private void setupToolbar()
	{
		inflateMenu(R.menu.menu_search_friends);

		// Returns false for any id other than action_friends, so the click is not consumed.
		setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
		{
			@Override
			public boolean onMenuItemClick(MenuItem menuItem)
			{

				switch (menuItem.getItemId())
				{
					case R.id.action_friends:
						startActivity(new Intent(getActivity(), FriendsActivity.class));
						return true;
					default:
						return false;
				}
			}
		});
	}

	/**
	 * Row order is the genre picker header, featured games, latest games, battles only when that
	 * list is non-empty, then one row per genre. For example, 4 genres and no battles give 3 + 4 =
	 * 7 rows; with battles the count is 8.
	 */
	private List<ActivityViewHolder> buildItems(GamesSerializableWrapper gamesWrapper)
	{
		List<ActivityViewHolder> items = new ArrayList<>();
		items.add(buildGenresHeaderItem(gamesWrapper.getGameGenres()));

		FeaturedGamesDiscoverViewHolder fgHolder = new FeaturedGamesDiscoverViewHolder();
		fgHolder.setDataWithGenreListener(gamesWrapper.getFeaturedGames(), featuredGamesListener, genreListener);
		items.add(fgHolder);

		LatestGamesDiscoverViewHolder lgHolder = new LatestGamesDiscoverViewHolder();
		lgHolder.setData(gamesWrapper.getLatestGames(), latestGamesListener, genreListener);
		items.add(lgHolder);

		if (gamesWrapper.getBattles().size() > 0)
		{
			BattlesDiscoverViewHolder battlesHolder = new BattlesDiscoverViewHolder();
			battlesHolder.setData(gamesWrapper.getBattles(), battlesListener);
			items.add(battlesHolder);
		}

		items.addAll(buildGenreItems(gamesWrapper.getGameGenres()));
		return items;
	}

	/**
	 * Adds one row per genre, in list order, so an empty genre list adds no rows. Taps on games
	 * inside a row go to categoryGamesListener, and genre actions go to genreListener.
	 */
	private List<ActivityViewHolder> buildGenreItems(List<Genre> gameGenres)
	{
		List<ActivityViewHolder> items = new ArrayList<>();

		GameGenreDiscoverViewHolder gameGenreDiscoverViewHolder;
		for (Genre genre : gameGenres)
		{
			gameGenreDiscoverViewHolder = new GameGenreDiscoverViewHolder();
			gameGenreDiscoverViewHolder.setGenre(genre, categoryGamesListener, genreListener);
			items.add(gameGenreDiscoverViewHolder);

		}

		return items;
	}

	private ActivityViewHolder buildGenresHeaderItem(List<Genre> genres)
	{
		GamesHeaderPickerHolder gamesHeaderPickerHolder = new GamesHeaderPickerHolder();
		gamesHeaderPickerHolder.setData(genres, genreListener);
		return gamesHeaderPickerHolder;
	}

	/**
	 * When a logged-in user is anonymous, creating a battle opens the anonymous-user dialog
	 * instead. When no user is logged in, the create screen opens directly.
	 */
	private final BattleClickListener<Battle> battlesListener = new BattleListener<Battle>()
	{
		@Override
		public void onBattleClick(Battle battle)
		{
			BattleDetailsActivity.openBattle(getActivity(), battle);
		}

		@Override
		public void onCreateBattleClick()
		{
			if (Profile.getLoggedInUser() != null && Profile.getLoggedInUser().isAnonymous())
			{
				AppUtils.showAnonymousUserDialog(getActivity());
			}
			else
			{
                BattleCreateActivity.start(getActivity());
			}
		}
	};

	/**
	 * The three game listeners differ only in the source label passed to GameActivity.start:
	 * "discover featured", "discover latest" or "discover categories". All three open challenges
	 * with the "games_list" screen name.
	 */
	private final GameActionListener2<Game> featuredGamesListener = new GameClickAdapter()
	{
		@Override
		public void onGameClick(Object object, int position)
		{
			openGame((Game) object, position);
		}

		@Override
		public void onChallengeClick(Object object, int position)
		{
			challengeGame((Game) object, position);
		}

		// The checks run in order: an unsupported gamepad shows one toast, then an empty package
		// string shows another. Only a game that passes both plays the opening sound and starts
		// GameActivity with its list position.
		public void openGame(Game game, int position)
		{
			if (!GamePad.isGamePadSupported(game.getGamePadId()))
			{
				Toaster.showToast(AppUtils.getString(R.string.msg_game_has_unsupported_gamepad));
			}
			else if (TextUtils.isEmpty(game.getPackageString()))
			{
				Toaster.showToast(AppUtils.getString(R.string.msg_cannot_play_game));
			}
			else
			{
				AppUtils.playSound(R.raw.sound_new_game_opening);

				GameActivity.start(getActivity(), game, "discover featured", position);
			}
		}

		public void challengeGame(Game game, int position)
		{
			showChallengeDialog(game, "games_list");
		}
	};

	/**
	 * Does nothing while the activity is finishing. The dialog receives the logged-in user's
	 * nickname, so Profile.getLoggedInUser() must not be null here.
	 */
	protected void showChallengeDialog(Game game, String screen)
	{
		if (!getActivity().isFinishing())
		{
			ChallengeFriendsDialogFragment.newInstance(game.getId(), game.getName(), game.getImage(), game.getMyScore(), Profile.getLoggedInUser().getNickName(), screen)
					.show(getFragmentManager(), ChallengeFriendsDialogFragment.TAG);
		}
	}

	/**
	 * Same flow as featuredGamesListener, labelled "discover latest".
	 */
	private final GameActionListener2<Game> latestGamesListener = new GameClickAdapter()
	{
		@Override
		public void onGameClick(Object object, int position)
		{
			openGame((Game) object, position);
		}

		@Override
		public void onChallengeClick(Object object, int position)
		{
			challengeGame((Game) object, position);
		}

		public void openGame(Game game, int position)
		{
			if (!GamePad.isGamePadSupported(game.getGamePadId()))
			{
				Toaster.showToast(AppUtils.getString(R.string.msg_game_has_unsupported_gamepad));
			}
			else if (TextUtils.isEmpty(game.getPackageString()))
			{
				Toaster.showToast(AppUtils.getString(R.string.msg_cannot_play_game));
			}
			else
			{
				AppUtils.playSound(R.raw.sound_new_game_opening);

				GameActivity.start(getActivity(), game, "discover latest", position);
			}
		}

		public void challengeGame(Game game, int position)
		{
			showChallengeDialog(game, "games_list");
		}

	};

	/**
	 * Used by every genre row; same flow as the other game listeners, labelled "discover
	 * categories".
	 */
	private final GameActionListener2<Game> categoryGamesListener = new GameClickAdapter()
	{
		@Override
		public void onGameClick(Object object, int position)
		{
			openGame((Game) object, position);
		}

		@Override
		public void onChallengeClick(Object object, int position)
		{
			challengeGame((Game) object, position);
		}

		public void openGame(Game game, int position)
		{
			if (!GamePad.isGamePadSupported(game.getGamePadId()))
			{
				Toaster.showToast(AppUtils.getString(R.string.msg_game_has_unsupported_gamepad));
			}
			else if (TextUtils.isEmpty(game.getPackageString()))
			{
				Toaster.showToast(AppUtils.getString(R.string.msg_cannot_play_game));
			}
			else
			{
				AppUtils.playSound(R.raw.sound_new_game_opening);

				GameActivity.start(getActivity(), game, "discover categories", position);
			}
		}

		public void challengeGame(Game game, int position)
		{
			showChallengeDialog(game, "games_list");
		}

	};


	/**
	 * A genre tap opens the category sheet with an empty game list and the "discover" screen name.
	 * The two see-all actions open the same sheet with the games they are given, typed as
	 * FEATURE_GAMES or LATEST_GAMES.
	 */
	private final GenreClickListener<Genre> genreListener = new GenreClickListener<Genre>()
	{
		@Override
		public void onGenreClick(Genre object, int position)
		{
			GamesCategoryBottomSheet.newGenreInstance(object, new ArrayList<>(), new ScreenName("discover", null, null)).show(getFragmentManager(), GamesCategoryBottomSheet.TAG);
		}

		@Override
		public void onOfflineGamesClick()
		{
            OfflineGamesActivity.start(getActivity());
		}

		@Override
		public void onFeaturedSeeAllClick(ArrayList<Game> games)
		{
			GamesCategoryBottomSheet.newInstanceForGames(GamesCategoryBottomSheet.GameListType.FEATURE_GAMES, games).show(getFragmentManager(), GamesCategoryBottomSheet.TAG);
		}

		@Override
		public void onLatestSeeAllClick(ArrayList<Game> games)
		{
			GamesCategoryBottomSheet.newInstanceForGames(GamesCategoryBottomSheet.GameListType.LATEST_GAMES, games).show(getFragmentManager(), GamesCategoryBottomSheet.TAG);
		}

	};

	/**
	 * First step of the chain. On success it stores featured and latest games and moves on to
	 * genres; nothing is shown yet.
	 */
	private void loadFeaturedAndLatestGames()
	{

		FindGamesSpecialRequest specialGamesRequest = new FindGamesSpecialRequest(false, false, true);

		getSpiceManager().execute(specialGamesRequest, new ActivityRequestListener<FindGamesSpecialResponse>(getActivity())
		{
			@Override
			public void onFailure(SpiceException spiceException)
			{
				Timber.e("Unable to obtain featured and latest games");
				// A failure ends the chain here: genres and battles are not requested, and the
				// list keeps whatever it showed before.
				showLoadError();
				stopRefreshing();
			}

			@Override
			public void onSuccess(FindGamesSpecialResponse response)
			{
				super.onSuccess(response);
				Timber.d("Featured and latest games obtained successfully");
				gamesWrapper.setFeaturedGames(response.getFeaturedGames());
				gamesWrapper.setLatestGames(response.getLatestGames());
				loadGameGenres();
			}
		});
	}

	/**
	 * Second step: it stores the genres and then requests battles.
	 */
	private void loadGameGenres()
	{
		getSpiceManager().execute(new GenresRequest(), new ActivityRequestListener<GetGenresResponse>(getActivity())
		{
			@Override
			public void onFailure(SpiceException spiceException)
			{
				Timber.e("Unable to load game genres");
				showLoadError();
				stopRefreshing();
			}

			@Override
			public void onSuccess(GetGenresResponse response)
			{
				super.onSuccess(response);
				Timber.d("Game genres loaded successfully");
				// The genres feed both the header picker and the per-genre rows built in
				// buildItems.
				gamesWrapper.setGameGenres(response.getGenres());

				loadBattles();
			}
		});
	}

	private void loadBattles()
	{
		// Coordinates stay at 0, 0 when fine-location permission is not held, and the request is
		// sent anyway.
		double latitude = 0;
		double longitude = 0;

		if (AppController.hasPermission("android.permission.ACCESS_FINE_LOCATION"))
		{
			latitude = AppUtils.getLatitude();
			longitude = AppUtils.getLongitude();
		}

		getSpiceManager().execute(new BattlesAroundRequest("invited_around", latitude, longitude), new ActivityRequestListener<GetBattlesResponse>(getActivity())
		{
			@Override
			public void onFailure(SpiceException spiceException)
			{
				Timber.e("Unable to obtain battles");
				showLoadError();
				stopRefreshing();

			}

			@Override
			public void onSuccess(GetBattlesResponse response)
			{
				super.onSuccess(response);
				// On success the spinner is stopped only here, at the end of the chain.
				stopRefreshing();
				Timber.d("Battles obtained successfully");

				gamesWrapper.setBattles(response.getBattles());

				// Built from all four parts gathered by the three steps.
				List<ActivityViewHolder> items = buildItems(gamesWrapper);
				if (items.size() == 0)
				{
					showEmptyView();
				}
				else
				{
					adapter.setItems(items);
					showContent();
				}

				// Written under the same "key_games" key that onCreateView reads, so the next
				// creation can show this data before the network answers.
				CacheWriterIntentService.start(getActivity(), "key_games", gamesWrapper);
			}
		});
	}

	/**
	 * Delivered on the main thread. Only the first item of the event is used, cast to
	 * GamesSerializableWrapper. This local wrapper builds the rows but is not stored in the
	 * gamesWrapper field, so the field holds only data from the network chain.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCacheLoaded(CacheLoadedEvent3 event)
	{
		if (event.getItems().size() > 0)
		{
			GamesSerializableWrapper gamesWrapper = (GamesSerializableWrapper) event.getItems().get(0);

			List<ActivityViewHolder> items = buildItems(gamesWrapper);

			if (items.size() == 0)
			{
				showEmptyView();
			}
			else
			{
				adapter.setItems(items);
				showContent();
			}

			hideErrorLayout();
		}
		else
		{
			// With an empty cache, the no-connection state appears only when nothing is displayed
			// yet and there is no network. Otherwise the error layout is hidden and the network
			// chain is left to fill the list.
			if (adapter.getItemCount() == 0 && !AppUtils.isNetworkAvailable())
			{
				hideLoading();
				showNoConnection();
			}
			else
			{
				hideErrorLayout();
			}
		}
	}

	@Override
	public void refresh()
	{
		// Refreshing from outside only scrolls the list to the top. It does not reload data; only
		// a swipe or retry does that.
		scrollToTop();
	}

	/**
	 * Carries whether the list should be moved to the top.
	 */
	public static class MoveToState
	{
		private boolean moveTo;

		public MoveToState(boolean moveTo)
		{
			this.moveTo = moveTo;
		}

		public boolean getMoveTo()
		{
			return moveTo;
		}
	}

}
