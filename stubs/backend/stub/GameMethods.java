package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the backend stand-in (see BackendStandIn): playing a game.
 * game.get answers a game with its release, whose package is a zip of the stand-in page
 * stubs/backend/stub/game/ (a plain page that speaks the app's JS bridge, not a real game), served
 * by a small package host on localhost, as the game CDN would. game.getCurrentLevelMissions answers
 * the user's level missions, level reward and lives; game.saveGameplay records a gameplay: a life
 * used (lives are the user's LIFE asset, MAX_LIVES at most, one back every LIFE_REFILL), the best
 * score, the level mission it completed (score at least its target) and the mission's reward;
 * a save state only stores the page's state (game.getSaveState). Once every mission of the level is
 * done, game.claimLevel credits the level's reward and opens the next level. game.buyUsingGems
 * pays gems for an in-game item (an extra life). logGameEvent records the page's events.
 * app.getLevelsAndTiers lists the player levels (experience, ticket multiplier) and the levels
 * events and tournaments open at.
 * The older game screen's buy sheets: game.unlock pays a premium or early-access
 * game's price_to_open in gems (the older screens' coins) once (-32025 when the user has it
 * already, 1040 when short); game.buyItem pays the page's item (its coins in gems) and answers the
 * gems left as user.wallet.coins.
 */
public class GameMethods implements FeatureMethods {

    static final int MAX_LIVES = 5;
    static final Duration LIFE_REFILL = Duration.ofMinutes(30);
    static final int MISSIONS_IN_LEVEL = 3;
    static final long TOKEN = 1_000_000L;
    static final int LEVELS = 20;
    static final int EVENTS_LEVEL = 3;
    static final int TOURNAMENTS_LEVEL = 5;

    /** One user's game progress. */
    private static final class Progress {
        int level = 1;
        /** Missions of the current level done, in order. */
        int missionsDone = 0;
        Instant lifeUsedAt;
        final Map<Integer, Integer> bestScores = new HashMap<>();
        final Map<Integer, Integer> gameplays = new HashMap<>();
        final Map<Integer, String> saveStates = new HashMap<>();
        final java.util.List<String> events = new java.util.ArrayList<>();
        final java.util.Set<Integer> unlockedGames = new java.util.HashSet<>();
        final java.util.List<String> boughtItems = new java.util.ArrayList<>();
    }

    private final Map<Integer, Progress> progress = new HashMap<>();

    private Progress progress(int userId) {
        return progress.computeIfAbsent(userId, id -> new Progress());
    }

    @Override
    public synchronized JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        JsonObject user = backend.user(userId);
        Progress state = progress(userId);
        switch (method) {
            case "game.get": {
                JsonObject game = gameOf(backend, RewardWallet.intParam(params, "gameId"));
                JsonObject result = new JsonObject();
                result.add("game", game);
                return result;
            }
            case "game.getCurrentLevelMissions": {
                JsonObject result = new JsonObject();
                JsonArray missions = new JsonArray();
                for (int order = 1; order <= MISSIONS_IN_LEVEL; order++) {
                    missions.add(mission(state, order));
                }
                result.add("levelMissions", missions);
                result.addProperty("levelClaimAvailable", state.missionsDone >= MISSIONS_IN_LEVEL);
                result.add("levelReward", levelReward(state.level));
                result.add("dailyMissionReward", JsonNull.INSTANCE);
                // The level's game: the stored games in turn, one a level.
                result.add("game", gameOf(backend, backend.game(state.level) != null ? state.level : 1));
                result.add("lives", lives(user, state));
                result.add("streak", JsonNull.INSTANCE);
                return result;
            }
            case "game.getActiveMissions": {
                // For the QA missions tester: each stored game's next mission of the
                // user's level; value is the score it asks for.
                int order = Math.min(state.missionsDone + 1, MISSIONS_IN_LEVEL);
                JsonArray missions = new JsonArray();
                for (JsonObject game : backend.games()) {
                    JsonObject mission = new JsonObject();
                    int target = target(state.level, order);
                    mission.addProperty("name", "Score " + target + " in " + string(game, "name"));
                    mission.addProperty("missionId", String.valueOf(missionId(state.level, order)));
                    mission.addProperty("value", String.valueOf(target));
                    mission.add("game", game.deepCopy());
                    missions.add(mission);
                }
                JsonObject result = new JsonObject();
                result.add("missions", missions);
                return result;
            }
            case "game.saveGameplay": {
                JsonObject gameplay = params.getAsJsonObject("gameplayData");
                int gameId = gameplay.get("gameId").getAsInt();
                JsonObject result = new JsonObject();
                if (gameplay.has("isSaveState") && gameplay.get("isSaveState").getAsBoolean()) {
                    state.saveStates.put(gameId, string(gameplay, "gameStateData"));
                    return result;
                }
                useLife(user, state);
                int score = gameplay.get("score").getAsInt();
                state.bestScores.merge(gameId, score, Math::max);
                state.gameplays.merge(gameId, 1, Integer::sum);
                if (gameplay.has("gameStateData") && !string(gameplay, "gameStateData").isEmpty()) {
                    state.saveStates.put(gameId, string(gameplay, "gameStateData"));
                }
                result.addProperty("rewardUuid", UUID.randomUUID().toString());
                result.add("inGameRewards", new JsonArray());
                result.add("dailyRewardVirtualTokens", new JsonArray());
                result.add("questResult", JsonNull.INSTANCE);
                int missionId = gameplay.has("completedGameLevelMissionId") && !gameplay.get("completedGameLevelMissionId").isJsonNull()
                        ? gameplay.get("completedGameLevelMissionId").getAsInt() : 0;
                int order = state.missionsDone + 1;
                if (order <= MISSIONS_IN_LEVEL && missionId == missionId(state.level, order) && score >= target(state.level, order)) {
                    state.missionsDone = order;
                    JsonObject reward = missionReward(state.level, order);
                    UserAssets.add(user, reward);
                    result.add("gameLevelMissionRewardVirtualToken", reward);
                } else {
                    result.add("gameLevelMissionRewardVirtualToken", JsonNull.INSTANCE);
                }
                return result;
            }
            case "game.getSaveState": {
                JsonObject result = new JsonObject();
                result.addProperty("saveState", state.saveStates.getOrDefault(RewardWallet.intParam(params, "gameId"), ""));
                return result;
            }
            case "game.claimLevel": {
                if (state.missionsDone < MISSIONS_IN_LEVEL) {
                    throw new RpcError(1090, "Level not finished");
                }
                JsonArray tokens = levelReward(state.level).getAsJsonArray("virtualtokens");
                for (int i = 0; i < tokens.size(); i++) {
                    UserAssets.add(user, tokens.get(i).getAsJsonObject());
                }
                state.level++;
                state.missionsDone = 0;
                if (user.has("gamee")) {
                    user.getAsJsonObject("gamee").addProperty("level", state.level);
                }
                JsonObject reward = new JsonObject();
                reward.add("rewardVirtualTokens", tokens);
                JsonObject result = new JsonObject();
                result.add("reward", reward);
                return result;
            }
            case "game.buyUsingGems": {
                long gems = RewardWallet.intParam(params, "gemsCount") * TOKEN;
                if (UserAssets.balance(user, UserAssets.GEM) < gems) {
                    throw new RpcError(1040, "Not enough gems");
                }
                UserAssets.add(user, UserAssets.GEM, -gems);
                return new JsonObject();
            }
            case "game.unlock": {
                int gameId = RewardWallet.intParam(params, "gameId");
                JsonObject game = backend.game(gameId);
                if (game == null) {
                    throw new RpcError(-32602, "No such game");
                }
                if (state.unlockedGames.contains(gameId)) {
                    throw new RpcError(-32025, "Game already unlocked");
                }
                long price = (game.has("price_to_open") ? game.get("price_to_open").getAsLong() : 0) * TOKEN;
                if (UserAssets.balance(user, UserAssets.GEM) < price) {
                    throw new RpcError(1040, "Not enough gems");
                }
                UserAssets.add(user, UserAssets.GEM, -price);
                state.unlockedGames.add(gameId);
                JsonObject result = new JsonObject();
                result.addProperty("gameId", gameId);
                return result;
            }
            case "game.buyItem": {
                long coins = RewardWallet.intParam(params, "coins") * TOKEN;
                if (coins < 0 || UserAssets.balance(user, UserAssets.GEM) < coins) {
                    throw new RpcError(1040, "Not enough gems");
                }
                UserAssets.add(user, UserAssets.GEM, -coins);
                state.boughtItems.add(string(params, "itemName"));
                JsonObject wallet = new JsonObject();
                wallet.addProperty("coins", UserAssets.balance(user, UserAssets.GEM) / TOKEN);
                JsonObject owner = new JsonObject();
                owner.add("wallet", wallet);
                JsonObject result = new JsonObject();
                result.add("user", owner);
                return result;
            }
            case "app.getLevelsAndTiers": {
                // The player levels: experience each starts at, ticket multiplier (half a point
                // more each level), and the levels events and tournaments open at.
                JsonArray levels = new JsonArray();
                for (int level = 1; level <= LEVELS; level++) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("level", level);
                    entry.addProperty("minExperience", (level - 1) * 100);
                    entry.addProperty("title", "Level " + level);
                    entry.addProperty("multiplier", 1 + 0.5 * (level - 1));
                    entry.add("games", new JsonArray());
                    levels.add(entry);
                }
                JsonObject unlock = new JsonObject();
                unlock.addProperty("events", EVENTS_LEVEL);
                unlock.addProperty("tournaments", TOURNAMENTS_LEVEL);
                JsonObject result = new JsonObject();
                result.add("levels", levels);
                result.add("tiers", new JsonArray());
                result.add("unlockLevel", unlock);
                return result;
            }
            case "logGameEvent": {
                state.events.add(string(params, "eventName"));
                return new JsonObject();
            }
            default:
                return null;
        }
    }

    /** A user's best score of each game played (game id to score). */
    synchronized Map<Integer, Integer> bestScores(int userId) {
        return new HashMap<>(progress(userId).bestScores);
    }

    /** How many gameplays a user saved of each game played (game id to count). */
    synchronized Map<Integer, Integer> gameplays(int userId) {
        return new HashMap<>(progress(userId).gameplays);
    }

    /** The game as game.getAll lists it, with its release and where its package is. */
    private static JsonObject gameOf(BackendStandIn backend, int gameId) {
        JsonObject listed = backend.game(gameId);
        if (listed == null) {
            throw new RpcError(-32602, "No such game");
        }
        JsonObject game = listed.deepCopy();
        JsonObject release = new JsonObject();
        release.addProperty("number", 1);
        release.addProperty("size", PackageHost.zip().length);
        release.addProperty("package", PackageHost.url(gameId));
        game.add("release", release);
        return game;
    }

    /** Level missions ids: level 2's second mission is 202. */
    static int missionId(int level, int order) {
        return level * 100 + order;
    }

    /** The score a mission asks for: 5 points more each mission, e.g. level 1: 5, 10, 15. */
    static int target(int level, int order) {
        return 5 * ((level - 1) * MISSIONS_IN_LEVEL + order);
    }

    private static JsonObject mission(Progress state, int order) {
        JsonObject mission = new JsonObject();
        mission.addProperty("id", missionId(state.level, order));
        mission.addProperty("level", state.level);
        mission.addProperty("missionOrder", order);
        mission.addProperty("overallMissionOrder", (state.level - 1) * MISSIONS_IN_LEVEL + order);
        mission.addProperty("difficulty", order == 1 ? "easy" : order == 2 ? "medium" : "hard");
        mission.addProperty("finished", order <= state.missionsDone);
        JsonObject reward = new JsonObject();
        reward.addProperty("type", "virtualToken");
        reward.add("virtualToken", missionReward(state.level, order));
        mission.add("reward", reward);
        JsonObject config = new JsonObject();
        config.addProperty("score", target(state.level, order));
        mission.addProperty("config", config.toString());
        mission.addProperty("levelMissionConfig", config.toString());
        mission.addProperty("missionsInLevelCount", MISSIONS_IN_LEVEL);
        mission.addProperty("isLastMission", order == MISSIONS_IN_LEVEL);
        return mission;
    }

    private static JsonObject missionReward(int level, int order) {
        return UserAssets.token(UserAssets.TICKET, (10 * level + order) * TOKEN);
    }

    /** A level's reward: tickets and gems, more each level. */
    static JsonObject levelReward(int level) {
        JsonArray tokens = new JsonArray();
        tokens.add(UserAssets.token(UserAssets.TICKET, 100L * level * TOKEN));
        tokens.add(UserAssets.token(UserAssets.GEM, 5L * level * TOKEN));
        JsonObject reward = new JsonObject();
        reward.add("virtualtokens", tokens);
        reward.add("assetPack", JsonNull.INSTANCE);
        return reward;
    }

    /** Lives back since the last one used, one each LIFE_REFILL; a new user starts full. */
    private static void refill(JsonObject user, Progress state) {
        if (state.lifeUsedAt == null) {
            long missing = MAX_LIVES * TOKEN - UserAssets.balance(user, UserAssets.LIFE);
            if (missing > 0) {
                UserAssets.add(user, UserAssets.LIFE, missing);
            }
            return;
        }
        long lives = UserAssets.balance(user, UserAssets.LIFE) / TOKEN;
        long back = Duration.between(state.lifeUsedAt, Instant.now()).toMillis() / LIFE_REFILL.toMillis();
        if (back > 0 && lives < MAX_LIVES) {
            long added = Math.min(back, MAX_LIVES - lives);
            UserAssets.add(user, UserAssets.LIFE, added * TOKEN);
            state.lifeUsedAt = state.lifeUsedAt.plus(LIFE_REFILL.multipliedBy(added));
        }
    }

    private static void useLife(JsonObject user, Progress state) {
        refill(user, state);
        if (UserAssets.balance(user, UserAssets.LIFE) >= TOKEN) {
            if (UserAssets.balance(user, UserAssets.LIFE) / TOKEN >= MAX_LIVES) {
                state.lifeUsedAt = Instant.now();
            }
            UserAssets.add(user, UserAssets.LIFE, -TOKEN);
        }
    }

    private static JsonObject lives(JsonObject user, Progress state) {
        refill(user, state);
        long count = UserAssets.balance(user, UserAssets.LIFE) / TOKEN;
        JsonObject lives = new JsonObject();
        lives.addProperty("androidEnabled", true);
        lives.addProperty("numberOfLives", count);
        lives.addProperty("maxNumberOfLives", MAX_LIVES);
        lives.addProperty("dailyAdsLimit", 3);
        lives.addProperty("dailyAdsWatched", 0);
        lives.add("dailyAdsResetTimestamp", JsonNull.INSTANCE);
        if (count < MAX_LIVES && state.lifeUsedAt != null) {
            lives.addProperty("nextLiveAddedTimestamp", RewardWallet.timestamp(state.lifeUsedAt.plus(LIFE_REFILL)));
        } else {
            lives.add("nextLiveAddedTimestamp", JsonNull.INSTANCE);
        }
        lives.addProperty("unlimitedLivesActive", false);
        lives.add("unlimitedLivesUntilTimestamp", JsonNull.INSTANCE);
        return lives;
    }

    private static String string(JsonObject params, String key) {
        return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsString() : "";
    }

    /**
     * Stand-in for the game CDN: serves GET /games/<id>/package.zip, the zipped stand-in page
     * (stubs/backend/stub/game/), on localhost. One host for the process, started on first use.
     */
    static final class PackageHost {
        private static HttpServer server;
        private static byte[] zip;

        static synchronized String url(int gameId) {
            if (server == null) {
                try {
                    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                server.createContext("/games/", PackageHost::serve);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread thread = new Thread(r, "game-package-host");
                    thread.setDaemon(true);
                    return thread;
                }));
                server.start();
            }
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/games/" + gameId + "/package.zip";
        }

        private static void serve(HttpExchange exchange) throws IOException {
            byte[] body = zip();
            exchange.getResponseHeaders().add("Content-Type", "application/zip");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }

        /** The page's folder zipped, every file at the package's root. */
        static synchronized byte[] zip() {
            if (zip == null) {
                File folder = pageFolder();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream out = new ZipOutputStream(bytes)) {
                    File[] files = folder.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            out.putNextEntry(new ZipEntry(file.getName()));
                            out.write(Files.readAllBytes(file.toPath()));
                            out.closeEntry();
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                zip = bytes.toByteArray();
            }
            return zip;
        }

        /** stubs/backend/stub/game under the project folder (the working folder or one above it). */
        private static File pageFolder() {
            File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
            while (dir != null) {
                File folder = new File(dir, "stubs/backend/stub/game");
                if (new File(folder, "index.html").exists()) {
                    return folder;
                }
                dir = dir.getParentFile();
            }
            throw new IllegalStateException("stubs/backend/stub/game not found");
        }
    }
}
