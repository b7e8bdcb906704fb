package com.galvibex.android.app.client;

import android.content.Context;

import com.galvibex.android.app.R;
import com.galvibex.android.app.exception.ApiException;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The old client: builds the Retrofit services (ApiService for the REST endpoints, ApiClient2 for
 * the older RPC calls) and runs their Observables, off the main thread, into a callback on the main
 * thread. A reply that carries an error object, or a non-2xx reply, reaches the callback's onError
 * as an ApiException with the server's code and message.
 */
public final class ApiClient {

    private static Retrofit retrofit;

    private ApiClient() {
    }

    /**
     * Reads the base URL from the legacy_api_base_url setting. Call once, before create.
     */
    public static synchronized void init(Context context) {
        retrofit = new Retrofit.Builder()
                // The system property legacy.api.url, when set, points the old client at
                // another address (tests run the old REST stand-in on a free port)
                .baseUrl(System.getProperty("legacy.api.url", context.getString(R.string.legacy_api_base_url)))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new ErrorCheckingConverterFactory(createGson()))
                .build();
    }

    public static synchronized <S> S create(Class<S> serviceClass) {
        if (retrofit == null) {
            throw new IllegalStateException("ApiClient.init was not called");
        }
        return retrofit.create(serviceClass);
    }

    static Gson createGson() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

    public static <T> void execute(Observable<T> observable, Observer<? super T> callback) {
        observable
                .onErrorResumeNext((Throwable e) -> Observable.error(toApiError(e)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    // The app's RPC service (ApiNewService) reads a reply holding an RPC error as a reply; subscribe hands
    // it to onError as an ApiException with the error's code, as ApiClient's own services do (the chat screens
    // act on the code: -32001, no conversation with a user yet).
    public static <T> void subscribe(Observable<T> observable, Observer<? super T> callback) {
        execute(observable.flatMap(reply -> {
            com.galvibex.android.app.model.ServerError error = reply instanceof com.galvibex.android.app.client.rpc.response.BaseRpcResponse
                    ? ((com.galvibex.android.app.client.rpc.response.BaseRpcResponse) reply).getError() : null;
            return error != null && error.getCode() != 0
                    ? Observable.<T>error(new ApiException(error.getCode(), error.getMessage())) : Observable.just(reply);
        }), callback);
    }

    public static <T> void send(Observable<T> observable, Observer<? super T> callback) {
        execute(observable, callback);
    }

    public static <T> void call(Observable<T> observable, Observer<? super T> callback) {
        execute(observable, callback);
    }

    public static <T> void request(Observable<T> observable, Observer<? super T> callback) {
        execute(observable, callback);
    }

    /**
     * A non-2xx reply becomes an ApiException: the code and message of its error object when the
     * body has one, else the HTTP status. Any other failure (no connection, unreadable reply) is
     * passed on as it is.
     */
    private static Throwable toApiError(Throwable e) {
        if (!(e instanceof HttpException)) {
            return e;
        }
        HttpException http = (HttpException) e;
        try {
            ResponseBody errorBody = http.response() != null ? http.response().errorBody() : null;
            if (errorBody != null) {
                ApiException fromBody = errorOf(errorBody.string());
                if (fromBody != null) {
                    return fromBody;
                }
            }
        } catch (IOException | RuntimeException ignored) {
            // Unreadable error body: the HTTP status stands for it.
        }
        return new ApiException(http.code(), http.message());
    }

    /**
     * The error object of a reply ({"error": {"code": .., "message": ..}}), or null when the reply
     * has none. A code of 0 means no error, as in BaseResponse.getErrorCode.
     */
    static ApiException errorOf(String json) {
        JsonElement root;
        try {
            root = JsonParser.parseString(json);
        } catch (RuntimeException notJson) {
            return null;
        }
        if (!root.isJsonObject()) {
            return null;
        }
        JsonElement error = root.getAsJsonObject().get("error");
        if (error == null || !error.isJsonObject()) {
            return null;
        }
        JsonObject object = error.getAsJsonObject();
        int code = object.has("code") && !object.get("code").isJsonNull() ? object.get("code").getAsInt() : 0;
        if (code == 0) {
            return null;
        }
        String message = object.has("message") && !object.get("message").isJsonNull()
                ? object.get("message").getAsString() : null;
        return new ApiException(code, message);
    }

    /**
     * Gson conversion, except that a reply holding an error object is thrown as an ApiException
     * instead of being parsed into the reply type.
     */
    private static final class ErrorCheckingConverterFactory extends Converter.Factory {

        private final Gson gson;
        private final GsonConverterFactory gsonFactory;

        ErrorCheckingConverterFactory(Gson gson) {
            this.gson = gson;
            this.gsonFactory = GsonConverterFactory.create(gson);
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == ResponseBody.class) {
                return null;
            }
            return (Converter<ResponseBody, Object>) body -> {
                String json = body.string();
                ApiException error = errorOf(json);
                if (error != null) {
                    throw error;
                }
                return gson.fromJson(json, type);
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }

    /**
     * The callback the screens pass to execute/subscribe.
     */
    public interface RpcCallback<T> extends Observer<T> {
    }

    /**
     * An RpcCallback that needs only onNext and onError; onSubscribe and onComplete do nothing
     * unless overridden.
     */
    public abstract static class ResponseCallback<T> implements RpcCallback<T> {

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onComplete() {
        }

        // loadFeed reads the reply itself and posts its events, so its callers override
        // only onSubscribe (to keep the disposable)
        @Override
        public void onNext(T t) {
            onResponse(t);
        }

        // The share screens' callbacks take the reply as onResponse
        protected void onResponse(T response) {
        }

        @Override
        public void onError(Throwable e) {
        }
    }

    // The older feed's pages (old REST get-feed-v3)
    /** Rows per feed page. */
    public static final int FEED_PAGE_SIZE = 20;

    private static final java.util.Map<String, Class<? extends com.galvibex.android.app.model.feed.IFeed>> FEED_TYPES = new java.util.HashMap<>();

    static {
        FEED_TYPES.put("user_story", com.galvibex.android.app.model.feed.FeedUserStory.class);
        FEED_TYPES.put("battle_story", com.galvibex.android.app.model.feed.FeedBattleStory.class);
        FEED_TYPES.put("user_post", com.galvibex.android.app.model.feed.FeedUserPost.class);
        FEED_TYPES.put("game_story", com.galvibex.android.app.model.feed.FeedGameStory.class);
        FEED_TYPES.put("battle2_create", com.galvibex.android.app.model.feed.FeedBattle2Create.class);
        FEED_TYPES.put("battle2_result", com.galvibex.android.app.model.feed.FeedBattle2Result.class);
        FEED_TYPES.put("new_games", com.galvibex.android.app.model.feed.FeedNewGames.class);
        FEED_TYPES.put("trending_games", com.galvibex.android.app.model.feed.FeedTrendingGames.class);
        FEED_TYPES.put("featured_games", com.galvibex.android.app.model.feed.FeedFeaturedGames.class);
        FEED_TYPES.put("last_played_games", com.galvibex.android.app.model.feed.FeedLastPlayedGames.class);
        FEED_TYPES.put("easy_to_beat", com.galvibex.android.app.model.feed.FeedEasyToBeat.class);
        FEED_TYPES.put("game_category", com.galvibex.android.app.model.feed.FeedGameCategory.class);
        FEED_TYPES.put("battles_available", com.galvibex.android.app.model.feed.FeedBattlesAvailable.class);
        FEED_TYPES.put("level_progress", com.galvibex.android.app.model.feed.FeedLevelProgress.class);
        FEED_TYPES.put("post_slot", com.galvibex.android.app.model.feed.FeedPostSlot.class);
        FEED_TYPES.put("quest_slot", com.galvibex.android.app.model.feed.FeedQuestSlot.class);
        FEED_TYPES.put("invite_box", com.galvibex.android.app.model.feed.FeedInviteBox.class);
        FEED_TYPES.put("advertisement", com.galvibex.android.app.model.feed.FeedAdvertisement.class);
    }

    /**
     * Loads one page of the feed from offset and posts it typed as a FeedProcessedEvent (rows of an
     * unknown type are left out), or a FeedProcessErrorEvent when it can't be had or read. The
     * callback gets the reply as well.
     */
    public static void loadFeed(Context context, ApiService service, boolean refresh, int offset,
                                ResponseCallback<retrofit2.Response<ResponseBody>> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("offset", offset);
        body.addProperty("limit", FEED_PAGE_SIZE);
        body.addProperty("refresh", refresh);
        execute(service.getFeedV3(body).map(retrofit2.Response::success), new ResponseCallback<retrofit2.Response<ResponseBody>>() {
            private boolean failed;

            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);
            }

            @Override
            public void onNext(retrofit2.Response<ResponseBody> response) {
                java.util.ArrayList<com.galvibex.android.app.model.feed.IFeed> feed;
                try {
                    feed = readFeed(response.body().string());
                } catch (IOException | RuntimeException e) {
                    failed = true;
                    onError(e);
                    return;
                }
                int questSlot = -1;
                for (int i = 0; i < feed.size() && questSlot == -1; i++) {
                    if (feed.get(i).getType() == com.galvibex.android.app.model.feed.IFeed.Type.QUEST_SLOT) questSlot = i;
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new com.galvibex.android.app.core.event.FeedProcessedEvent(feed, false, offset, questSlot));
                callback.onNext(response);
            }

            @Override
            public void onError(Throwable e) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new com.galvibex.android.app.core.event.FeedProcessErrorEvent(e));
                callback.onError(e);
            }

            @Override
            public void onComplete() {
                if (!failed) callback.onComplete();
            }
        });
    }

    /** The rows of a get-feed reply ({"result": [{"type": .., "data": ..}, ..]}), typed by their "type". */
    static java.util.ArrayList<com.galvibex.android.app.model.feed.IFeed> readFeed(String json) {
        ApiException error = errorOf(json);
        if (error != null) throw error;
        JsonElement root = JsonParser.parseString(json);
        JsonElement rows = root.isJsonObject() ? root.getAsJsonObject().get("result") : root;
        java.util.ArrayList<com.galvibex.android.app.model.feed.IFeed> feed = new java.util.ArrayList<>();
        if (rows == null || !rows.isJsonArray()) return feed;
        Gson gson = createGson();
        for (JsonElement row : rows.getAsJsonArray()) {
            JsonElement type = row.isJsonObject() ? row.getAsJsonObject().get("type") : null;
            Class<? extends com.galvibex.android.app.model.feed.IFeed> c = type == null || type.isJsonNull() ? null : FEED_TYPES.get(type.getAsString());
            if (c != null) feed.add(gson.fromJson(row, c));
        }
        return feed;
    }
}
