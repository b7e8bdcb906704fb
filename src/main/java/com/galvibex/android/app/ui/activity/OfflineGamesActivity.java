/*
 * Shows one list that combines games stored on the device, games whose downloads were left
 * pending, and pages of trending games fetched from the API, and downloads games one at a time.
 * Loading runs as a chain: the stored-games event fills the list and asks for pending downloads,
 * the pending event queues those and requests the first online page, and further pages follow on
 * scroll. Downloads use a first-in-first-out queue whose head is sent to
 * DownloadGameIntentService. Progress, finish and failure events from that service update the
 * head's row and advance the queue. The games list, the two parallel queue lists and the
 * downloading flag are shared by all of these handlers.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.OfflineGamesAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.FindGamesRequest;
import com.galvibex.android.app.client.response.FindGamesResponse;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.CoverAnimations;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.listener.GameActionListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.service.DownloadGameIntentService;
import com.galvibex.android.app.service.DownloadGamesIntentService;
import com.galvibex.android.app.service.OfflineGamePersistIntentService;
import com.galvibex.android.app.service.OfflineGamesLoadIntentService;
import com.galvibex.android.app.service.PendingDownloadGamesIntentService;
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity;
import com.galvibex.android.app.view.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class OfflineGamesActivity extends EndlessRecyclerActivity {

    public static final String TAG = AppUtils.getTag(OfflineGamesActivity.class);

    private OfflineGamesAdapter adapter;
    /**
     * Every game shown so far, in list order. It is used to drop duplicates from later loads and
     * to find row positions for pending downloads, and it is replaced wholesale when stored games
     * arrive.
     */
    private List<Game> games = new ArrayList<>();
    /**
     * Offset of the next API page, advanced by 15 after each successful load.
     */
    private int offset = 0;
    private Handler handler = new Handler();
    /**
     * True while the head of downloadQueue has been started and no finish, failure or cancel has
     * been handled for it yet.
     */
    private boolean downloading = false;
    /**
     * Games waiting to download, in order; element 0 is the one in progress.
     * downloadQueuePositions holds each game's adapter row at the same index, so both lists must
     * always be added to and removed from together.
     */
    private ArrayList<Game> downloadQueue = new ArrayList<>();
    private List<Integer> downloadQueuePositions = new ArrayList<>();
    /**
     * Set when a row is tapped and checked in onResume, so a game that finished downloading while
     * another screen was open shows as downloaded on return.
     */
    private Game lastClickedGame;
    private int selectedPosition;
    /**
     * Cleared once a page returns fewer than 15 games, which blocks further load-more calls until
     * a refresh.
     */
    private boolean hasMore = true;
    /**
     * Time of the last progress update applied to a row, used to throttle repaints.
     */
    private long lastProgressTime = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, OfflineGamesActivity.class);
        context.startActivity(intent);
    }

    public enum GameListType {
        DOWNLOADED_GAME,
        DOWNLOADING_GAME,
        ONLINE_GAMES,
        DOWNLOADING_PENDING_GAME,
        DOWNLOADING_ERROR
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        setupAdapter();
        // the stored, pending and downloading games come as events
        EventBus.getDefault().register(this);
        // stop DownloadServices
        EventBus.getDefault().post(new DownloadGamesIntentService.CallbackEvent(true));
        // Ends the batch service that onPause hands the queue to when this screen closes, so
        // downloads are driven from this activity again.
        stopService(new Intent(this, DownloadGamesIntentService.class));
        loadOfflineGames();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lastClickedGame != null && CoverAnimations.isGameDownloaded(lastClickedGame.getId())) {
            adapter.markDownloaded(selectedPosition);
            lastClickedGame = null;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Acts only when the activity is really going away with a download running; a plain pause
        // leaves the in-app download going. The queue still holds the cancelled head, so that game
        // is persisted and handed to the batch service too.
        if (isFinishing() && downloading) {
            EventBus.getDefault().post(new DownloadGameIntentService.CancelDownloadEvent(true));
            stopService(new Intent(this, DownloadGameIntentService.class));
            Timber.d("downloading is canceled");
            // hand the remaining queue over to the background download service
            for (Game game : downloadQueue) {
                OfflineGamePersistIntentService.start(this, game);
            }
            DownloadGamesIntentService.start(this, downloadQueue);
        }
    }

    private void setupAdapter() {
        adapter = new OfflineGamesAdapter(this, new GameActionListener<Game>() {
            @Override
            public void onGameSelected(Game item, int position) {
                lastClickedGame = item;
                selectedPosition = position;
            }

            @Override
            public void onDownloadRequested(Game game, int position) {
                // The game is queued first, so startNextDownload finds it at index 0 when nothing
                // is running; otherwise it waits behind the current head.
                enqueueDownload(game, position);
                if (!downloading) {
                    startNextDownload();
                }
            }

            @Override
            public void onDownloadCancelled(Game game, int position) {
                // Only cancelling the head stops the service. Example: with queue [A, B, C] and A
                // running, cancelling B removes index 1 and returns false, so A keeps going;
                // cancelling A removes index 0 and B starts. A game not in the queue changes
                // nothing.
                if (removeGameFromQueue(game)) {
                    downloading = false;
                    EventBus.getDefault().post(new DownloadGameIntentService.CancelDownloadEvent(true));
                    stopService(new Intent(OfflineGamesActivity.this, DownloadGameIntentService.class));
                    Timber.d("downloading is canceled");
                    if (!downloadQueue.isEmpty()) {
                        startNextDownload();
                    }
                }
            }
        });
        setAdapter(adapter);
        setupSwipeRefresh();

        setEndlessCallback(new EndlessRecyclerView.EndlessCallback() {
            @Override
            public void onLoadMore() {
                if (!hasMore)
                    return;
                // Shows the loading row before the request is sent.
                notifyAdapter();
                loadGames(15, offset);
            }
        });

        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh drops every queued download, the running one included, because the
                // rows are rebuilt and the old positions no longer apply.
                if (!downloadQueue.isEmpty()) {
                    EventBus.getDefault().post(new DownloadGameIntentService.CancelDownloadEvent(true));
                    stopService(new Intent(OfflineGamesActivity.this, DownloadGameIntentService.class));
                    downloading = false;
                    downloadQueue.clear();
                    downloadQueuePositions.clear();
                }
                offset = 0;
                hasMore = true;
                // Builds a fresh adapter and listeners, which discards the old row positions; the
                // queue was cleared above for that reason.
                setupAdapter();
                // Restarts the whole stored, pending and online load chain from offset 0.
                loadOfflineGames();
                resetLoadMore();
            }
        });
    }

    /**
     * Precondition: downloadQueue is not empty, or get(0) throws. The head's progress is reset so
     * its row starts from zero, and a NewGame built from it goes to the single-game service.
     */
    private void startNextDownload() {
        downloading = true;
        downloadQueue.get(0).setDownloadProgress(0);
        adapter.markDownloading(downloadQueuePositions.get(0));
        Analytics.trackEvent("download");
        DownloadGameIntentService.start(this, new NewGame(downloadQueue.get(0)));
    }

    private void enqueueDownload(Game game, int position) {
        downloadQueue.add(game);
        downloadQueuePositions.add(position);
    }

    private void removeQueueAt(int position) {
        downloadQueue.remove(position);
        downloadQueuePositions.remove(position);
    }

    /**
     * Removes the game from the download queue; returns true if it was the one currently downloading.
     */
    private boolean removeGameFromQueue(Game game) {
        // Games are matched by id, not by object, and the first match wins; the index of that
        // match tells the caller whether the service must be stopped.
        for (int i = 0; i < downloadQueue.size(); i++) {
            if (downloadQueue.get(i).getId() == game.getId()) {
                removeQueueAt(i);
                return i == 0;
            }
        }
        return false;
    }

    private void loadOfflineGames() {
        OfflineGamesLoadIntentService.start(this);
    }

    private void loadPendingDownloads() {
        PendingDownloadGamesIntentService.start(this);
    }

    private void loadGames(int limit, int offset) {
        final FindGamesRequest FindGamesRequest = new FindGamesRequest("trending", limit, offset);
        // Requests the trending list with the given page size and offset; results are appended
        // below the existing rows.
        ApiClient.request(developerApi.findGames(FindGamesRequest), new ApiClient.ResponseCallback() {
            @Override
            public void onError(Throwable e) {
                // On failure the offset stays unchanged, so the next load-more or refresh requests
                // the same page again.
                Timber.d("Unable to load games");
                adapter.hideLoading();
                OfflineGamesActivity.this.hideRefreshing();
                OfflineGamesActivity.this.finishLoadingMore();
            }

            @Override
            public void onNext(Object o) {
                FindGamesResponse response = (FindGamesResponse) o;
                onGamesLoaded(response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registers the request's subscription with the activity alongside its others.
                OfflineGamesActivity.this.addDisposable(d);
            }

            public void onGamesLoaded(FindGamesResponse response) {
                Timber.d("Games loaded success");
                adapter.hideLoading();
                List<Game> Games = response.getGames();
                // A short page means the server has nothing further; a full page of 15 keeps
                // load-more enabled.
                if (Games.size() < 15) {
                    hasMore = false;
                }
                // Games already listed as stored or pending are skipped, so they do not appear
                // twice.
                List<Game> filteredGames = filterNewGames(Games);
                adapter.addOnlineGames(filteredGames);
                games.addAll(filteredGames);
                OfflineGamesActivity.this.hideRefreshing();
                // Advances by the page size, not by the number kept. Example: a page of 15 at
                // offset 0 in which 3 games are already stored adds 12 rows and moves the offset
                // to 15.
                OfflineGamesActivity.this.offset += 15;
                OfflineGamesActivity.this.finishLoadingMore();
                OfflineGamesActivity.this.showContent();
            }
        });
    }

    /**
     * Keeps each fetched game whose id matches none in games, in fetched order. The check runs
     * only against games, not among the fetched games themselves.
     */
    private List<Game> filterNewGames(List<Game> fetchedGames) {
        List<Game> filteredGames = new ArrayList<>();
        for (Game FetchedGame : fetchedGames) {
            boolean isNew = true;
            for (Game game : games) {
                if (FetchedGame.getId() == game.getId()) {
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                filteredGames.add(FetchedGame);
            }
        }
        return filteredGames;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfflineGamesLoadedEventReceived(OfflineGamesLoadIntentService.OfflineGamesLoadedEvent event) {
        Timber.d("onOfflineGamesLoadedEventReceived");
        adapter.addDownloadedGames(event.getGames());
        // The event's list becomes the master list, so pending and online games are later appended
        // to this same list.
        games = event.getGames();
        if (!games.isEmpty())
            showContent();
        // Pending downloads are requested only after stored games are in place, so filtering and
        // the position lookup can see them.
        loadPendingDownloads();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadPendingGamesLoadedEventReceived(PendingDownloadGamesIntentService.PendingGamesEvent event) {
        Timber.d("onOfflineGamesLoadedEventReceived");
        // Drops pending games that are already listed, such as ones whose download was completed
        // and stored.
        List<Game> pendingGames = filterNewGames(event.getGames());
        if (!pendingGames.isEmpty()) {
            adapter.addPendingGames(pendingGames);
            games.addAll(pendingGames);
            downloadQueue.addAll(pendingGames);
            // Must run after games.addAll so that each pending game is found. Example: with 4
            // stored games and 2 pending, their positions become 4 and 5.
            mapQueuePositions(pendingGames);
            if (!downloading) {
                startNextDownload();
            }
            if (!games.isEmpty())
                showContent();
        }
        notifyAdapter();
        // The first online page is requested here whether or not any games were pending, which
        // ends the initial load chain.
        loadGames(15, offset);
    }

    /**
     * For each pending game, appends the index of its first id match in games; a game with no
     * match adds no position.
     */
    private void mapQueuePositions(List<Game> pendingGames) {
        for (Game pendingGame : pendingGames) {
            for (int i = 0; i < games.size(); i++) {
                if (pendingGame.getId() == games.get(i).getId()) {
                    downloadQueuePositions.add(i);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEventReceived(DownloadGameIntentService.DownloadProgressEvent event) {
        Timber.d("onDownloadEventReceived");
        switch (event.getResultCode()) {
            case DownloadGameIntentService.RESULT_FINISHED:
                // Ignored unless a download is running, so a finish arriving after a cancel does
                // not remove a queued game.
                if (downloading) {
                    downloading = false;
                    // The head is persisted before it is removed, because it is read by index 0.
                    OfflineGamePersistIntentService.start(this, downloadQueue.get(0));
                    Timber.d("Game is downloaded");
                    adapter.markDownloaded(downloadQueuePositions.get(0));
                    removeQueueAt(0);
                    if (!downloadQueue.isEmpty()) {
                        startNextDownload();
                    }
                }
                break;
            case DownloadGameIntentService.RESULT_PROGRESS:
                int progress = event.getData().getInt("key_progress");

                // Clamped to 0..100: a reported 130 is shown as 100, and -5 as 0.
                if (progress < 0) {
                    progress = 0;
                } else if (progress > 100) {
                    progress = 100;
                }

                // refresh the progress at most every 500 ms
                if (Calendar.getInstance().getTimeInMillis() - lastProgressTime >= 500) {

                    // Events arriving within 500 ms of the last applied update are dropped. The
                    // time is recorded only when an update is applied, so an empty queue does not
                    // reset the window.
                    if (downloadQueue.size() > 0) {
                        downloadQueue.get(0).setDownloadProgress(progress);
                        adapter.updateDownloadProgress(downloadQueue.get(0), downloadQueuePositions.get(0));
                        lastProgressTime = Calendar.getInstance().getTimeInMillis();
                    }
                }
                break;
            case DownloadGameIntentService.RESULT_FAILED:
                if (downloading && event.getData().getInt("extra_game_id") == downloadQueue.get(0).getId()) {
                    downloading = false;
                    // Only a failure of the running head counts: a late one from a cancelled run is
                    // ignored. The failed head is marked and dropped, and the next game starts.
                    adapter.markError(downloadQueuePositions.get(0));
                    removeQueueAt(0);
                    if (!downloadQueue.isEmpty()) {
                        startNextDownload();
                    }
                }
                break;
        }
    }

    private void notifyAdapter() {
        // Posts showLoading to the handler created with the activity instead of calling it inline,
        // so it runs after the current callback returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.showLoading();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_offline_games;
    }
}
