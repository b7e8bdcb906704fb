/*
 * Requests one page of the feed from a given offset and turns the raw reply into a list of typed
 * items. send posts through ApiService.getFeedV3, reads the reply body as text and hands it to
 * List.read. read walks the rows, looks up each row's type string in the shared STRATEGIES table,
 * and lets the matching strategy build the item with the app's Gson. The table is static and
 * filled once when the class loads, so every request shares the same strategy instances.
 */
package com.galvibex.android.app.client.request;

import android.util.LruCache;

import com.galvibex.android.app.client.strategy.AdvertisementStrategy;
import com.galvibex.android.app.client.strategy.Battle2CreatedStrategy;
import com.galvibex.android.app.client.strategy.Battle2ResultStrategy;
import com.galvibex.android.app.client.strategy.BattlesAvailableStrategy;
import com.galvibex.android.app.client.strategy.BeatYourScoreStrategy;
import com.galvibex.android.app.client.strategy.EasyToBeatStrategy;
import com.galvibex.android.app.client.strategy.FeaturedGamesStrategy;
import com.galvibex.android.app.client.strategy.FollowSuggestionsStrategy;
import com.galvibex.android.app.client.strategy.FriendsGameStrategy;
import com.galvibex.android.app.client.strategy.GameCategoryStrategy;
import com.galvibex.android.app.client.strategy.GameStoryStrategy;
import com.galvibex.android.app.client.strategy.InviteBoxStrategy;
import com.galvibex.android.app.client.strategy.LastPlayedGameStrategy;
import com.galvibex.android.app.client.strategy.LastPlayedGamesStrategy;
import com.galvibex.android.app.client.strategy.UserProgressStrategy;
import com.galvibex.android.app.client.strategy.NewGameStrategy;
import com.galvibex.android.app.client.strategy.NewGamesStrategy;
import com.galvibex.android.app.client.strategy.TextPostBoxStrategy;
import com.galvibex.android.app.client.strategy.PromoGameStrategy;
import com.galvibex.android.app.client.strategy.QuestSlotStrategy;
import com.galvibex.android.app.client.strategy.FeedStrategy;
import com.galvibex.android.app.client.strategy.TrendingGameStrategy;
import com.galvibex.android.app.client.strategy.TrendingGamesStrategy;
import com.galvibex.android.app.client.strategy.TextPostStrategy;
import com.galvibex.android.app.client.strategy.UserStoryStrategy;
import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.LegacyRequest;
import com.galvibex.android.app.service.RetrofitService;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Request to get feed.
 */
public class GetFeedV3Request implements LegacyRequest<GetFeedV3Request.List> {

    /**
     * Each of these names is also a key registered in STRATEGIES below, so they match the type
     * strings the table dispatches on.
     */
    public static final String TYPE_BATTLE_CREATE = "battle2_created";
    public static final String TYPE_BATTLE_RESULT = "battle2_result";
    public static final String TYPE_BATTLES_AVAILABLE = "battles_available";
    public static final String TYPE_USER_POST = "text_post";
    public static final String TYPE_GAME_STORY = "game_story";
    public static final String TYPE_POST_BOX = "text_post_box";

    /**
     * TYPE is the per-row key that picks a strategy, and RESULT is the top-level key holding the
     * rows.
     */
    public static final String TYPE = "type";
    public static final String CODE = "code";
    public static final String RESULT = "result";
    public static final String ERROR = "error";

    /**
     * LruCache counts each entry as 1 by default, so the 24 strategies below fit under the limit
     * of 25; registering two more would evict the least recently used one, and rows of that type
     * would then be dropped without notice.
     */
    public static final LruCache<String, FeedStrategy> STRATEGIES = new LruCache<>(25);
    static {
        STRATEGIES.put("new_game", new NewGameStrategy());
        STRATEGIES.put("trending_game", new TrendingGameStrategy());
        STRATEGIES.put("friends_game", new FriendsGameStrategy());
        STRATEGIES.put("last_played_game", new LastPlayedGameStrategy());
        STRATEGIES.put("promo_game", new PromoGameStrategy());
        STRATEGIES.put("easy_to_beat", new EasyToBeatStrategy());
        STRATEGIES.put("beat_your_score", new BeatYourScoreStrategy());
        STRATEGIES.put("follow_suggestions", new FollowSuggestionsStrategy());
        STRATEGIES.put("invite_box", new InviteBoxStrategy());
        STRATEGIES.put("advertisement", new AdvertisementStrategy());
        STRATEGIES.put("user_story", new UserStoryStrategy());
        STRATEGIES.put("featured_games", new FeaturedGamesStrategy());
        STRATEGIES.put("trending_games", new TrendingGamesStrategy());
        STRATEGIES.put("new_games", new NewGamesStrategy());
        STRATEGIES.put("game_category", new GameCategoryStrategy());
        STRATEGIES.put("last_played_games", new LastPlayedGamesStrategy());
        STRATEGIES.put("user_progress", new UserProgressStrategy());
        STRATEGIES.put("quest_slot", new QuestSlotStrategy());
        STRATEGIES.put("text_post_box", new TextPostBoxStrategy());
        STRATEGIES.put("battle2_created", new Battle2CreatedStrategy());
        STRATEGIES.put("battle2_result", new Battle2ResultStrategy());
        STRATEGIES.put("text_post", new TextPostStrategy());
        STRATEGIES.put("battles_available", new BattlesAvailableStrategy());
        STRATEGIES.put("game_story", new GameStoryStrategy());
    }

    /**
     * A primitive, so offset is always present in the body, 0 included.
     */
    @SerializedName("offset")
    private int mOffset;

    public GetFeedV3Request(int offset) {
        mOffset = offset;
    }

    /** Posts the request to get-feed-v3; the reply's rows are read by their types' strategies. */
    @Override
    public Observable<List> send(ApiService api) {
        // The body is read whole as a string; a malformed reply makes the parser throw inside map,
        // which the Observable delivers as an error.
        return api.getFeedV3(this).map(body -> List.read(body.string()));
    }

    /** The feed's items, in the reply's order; rows of a type with no strategy are left out. */
    public static class List extends ArrayList<Serializable> {

        /**
         * Accepts either an object whose result field holds the rows or a bare array. For
         * {"result":[{"type":"new_game"},{"type":"x"}]}, only the new_game row has a strategy, so
         * one item comes back; a missing or non-array result gives an empty list.
         */
        static List read(String json) {
            List items = new List();
            JsonElement root = JsonParser.parseString(json);
            JsonElement rows = root.isJsonObject() ? root.getAsJsonObject().get(RESULT) : root;
            if (rows == null || !rows.isJsonArray()) {
                return items;
            }
            // The Gson comes from RetrofitService so strategies parse rows with the same settings
            // as the rest of the client.
            Gson gson = RetrofitService.createGson();
            for (JsonElement row : rows.getAsJsonArray()) {
                // A row that is not an object, or has no type or a null type, gets no strategy and
                // is skipped.
                JsonElement type = row.isJsonObject() ? row.getAsJsonObject().get(TYPE) : null;
                FeedStrategy strategy = type == null || type.isJsonNull() ? null : STRATEGIES.get(type.getAsString());
                if (strategy != null) {
                    // Whatever the strategy returns is added as is, keeping the reply's order
                    // among the rows that were kept.
                    items.add(strategy.process(row.getAsJsonObject(), gson));
                }
            }
            return items;
        }
    }
}
