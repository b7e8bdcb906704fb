package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendStandIn): the mining events (miningEvent.*). One open
 * event mines tickets: a session mines at the user's speed (micro tokens an hour) until the storage
 * is full; a claim moves what was mined into the user's tickets and ends the session; upgrades of
 * speed and storage are paid in tickets, each one dearer than the last, up to a cap; a boost
 * multiplies the speed for a while; custom upgrades (getUpgrades/upgradeCustom) raise a level.
 */
final class MiningMethods implements FeatureMethods {

    static final int EVENT_ID = 1;
    private static final long SPEED = 10 * ProgressWallet.MICRO;
    private static final long STORAGE = 30 * ProgressWallet.MICRO;
    private static final long STEP_SPEED = 5 * ProgressWallet.MICRO;
    private static final long STEP_STORAGE = 15 * ProgressWallet.MICRO;
    private static final long COST = 5 * ProgressWallet.MICRO;
    private static final long COST_STEP = 5 * ProgressWallet.MICRO;
    private static final int CAP = 5;
    private static final String[] CUSTOM = {"Drill", "Cart"};

    /** One user's state in the event. */
    private static final class Miner {
        int speedUpgrades;
        int storageUpgrades;
        Instant sessionStart;
        boolean sessionEnded = true;
        long minedAtBoost;
        Instant boostEnd;
        long cumulative;
        Instant claimed;
        final int[] customLevels = new int[CUSTOM.length];
    }

    private final Map<Integer, Miner> miners = new HashMap<>();

    /**
     * The event's times carry a numeric offset (+0000): the app reads them with the pattern
     * ssZZZZZ, which the JVM's SimpleDateFormat (the one the tests run on) parses only in that form.
     */
    private static final DateTimeFormatter TIMESTAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx").withZone(ZoneOffset.UTC);

    private static String timestamp(Instant instant) {
        return TIMESTAMP.format(instant);
    }

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        if (!method.startsWith("miningEvent.")) {
            return null;
        }
        Miner miner = miners.computeIfAbsent(userId, id -> new Miner());
        JsonObject result = new JsonObject();
        switch (method) {
            case "miningEvent.getAll": {
                JsonArray events = new JsonArray();
                events.add(event(miner));
                result.add("miningEvents", ProgressWallet.slice(events, params));
                return result;
            }
            case "miningEvent.get":
                checkEvent(params);
                result.add("miningEvent", event(miner));
                return result;
            case "miningEvent.startSession":
                checkEvent(params);
                if (!miner.sessionEnded) {
                    throw new RpcError(1091, "A mining session is running");
                }
                miner.sessionStart = ProgressWallet.now();
                miner.sessionEnded = false;
                result.add("miningEvent", event(miner));
                return result;
            case "miningEvent.claim": {
                checkEvent(params);
                long mined = mined(miner);
                if (miner.sessionStart == null || mined <= 0) {
                    throw new RpcError(1090, "Nothing mined to claim");
                }
                ProgressWallet.credit(backend.user(userId), ProgressWallet.TICKET, mined);
                miner.cumulative += mined;
                miner.sessionStart = null;
                miner.sessionEnded = true;
                miner.claimed = ProgressWallet.now();
                result.add("claimedVirtualToken", ProgressWallet.token(ProgressWallet.TICKET, mined));
                return result;
            }
            case "miningEvent.upgrade": {
                checkEvent(params);
                String upgrade = params.has("upgrade") ? params.get("upgrade").getAsString() : "";
                boolean speed = "speed".equals(upgrade);
                if (!speed && !"storage".equals(upgrade)) {
                    throw new RpcError(-32602, "Invalid params: upgrade");
                }
                int count = speed ? miner.speedUpgrades : miner.storageUpgrades;
                if (count >= CAP) {
                    throw new RpcError(1092, "Upgrade limit reached");
                }
                ProgressWallet.pay(backend.user(userId), ProgressWallet.TICKET, COST + count * COST_STEP);
                if (speed) {
                    miner.speedUpgrades++;
                } else {
                    miner.storageUpgrades++;
                }
                result.add("miningEvent", event(miner));
                return result;
            }
            case "miningEvent.purchaseBoost": {
                checkEvent(params);
                if (miner.boostEnd != null && miner.boostEnd.isAfter(ProgressWallet.now())) {
                    throw new RpcError(1093, "A boost is running");
                }
                miner.minedAtBoost = mined(miner);
                miner.boostEnd = ProgressWallet.now().plus(Duration.ofMinutes(10));
                result.add("miningEvent", event(miner));
                return result;
            }
            case "miningEvent.getUpgrades": {
                checkEvent(params);
                JsonArray upgrades = new JsonArray();
                for (int i = 0; i < CUSTOM.length; i++) {
                    upgrades.add(custom(miner, i));
                }
                result.add("miningEventUpgrades", upgrades);
                return result;
            }
            case "miningEvent.upgradeCustom": {
                int id = ProgressWallet.intParam(params, "miningEventUpgradeId");
                if (id < 1 || id > CUSTOM.length) {
                    throw new RpcError(1094, "No such upgrade");
                }
                if (miner.customLevels[id - 1] >= CAP) {
                    throw new RpcError(1092, "Upgrade limit reached");
                }
                ProgressWallet.pay(backend.user(userId), ProgressWallet.TICKET, COST + miner.customLevels[id - 1] * COST_STEP);
                miner.customLevels[id - 1]++;
                result.add("miningEventUpgrade", custom(miner, id - 1));
                result.add("miningEvent", event(miner));
                return result;
            }
            case "miningEvent.getFriends":
                checkEvent(params);
                result.add("friends", new JsonArray());
                return result;
            default:
                return null;
        }
    }

    private static void checkEvent(JsonObject params) {
        if (ProgressWallet.intParam(params, "miningEventId") != EVENT_ID) {
            throw new RpcError(1089, "No such mining event");
        }
    }

    private static long speed(Miner miner) {
        return SPEED + miner.speedUpgrades * STEP_SPEED;
    }

    private static long storage(Miner miner) {
        return STORAGE + miner.storageUpgrades * STEP_STORAGE;
    }

    /** What the running session has mined so far, at most the storage. */
    private static long mined(Miner miner) {
        if (miner.sessionStart == null) {
            return 0;
        }
        Instant now = ProgressWallet.now();
        long millis = Duration.between(miner.sessionStart, now).toMillis();
        long mined = speed(miner) * millis / 3_600_000L;
        if (miner.boostEnd != null) {
            Instant boostStart = miner.boostEnd.minus(Duration.ofMinutes(10));
            Instant until = now.isBefore(miner.boostEnd) ? now : miner.boostEnd;
            long boosted = Math.max(0, Duration.between(boostStart, until).toMillis());
            mined += 4 * speed(miner) * boosted / 3_600_000L;
        }
        return Math.min(mined, storage(miner));
    }

    private static JsonObject event(Miner miner) {
        JsonObject event = new JsonObject();
        event.addProperty("id", EVENT_ID);
        event.addProperty("main", true);
        event.addProperty("upgradeType", "custom");
        event.addProperty("name", "Ticket mine");
        event.addProperty("description", "Mine tickets while you are away");
        event.addProperty("entryType", "open");
        event.addProperty("claimType", "automatic_after_session_end");
        event.addProperty("imageUrl", "");
        Instant now = ProgressWallet.now();
        event.addProperty("startTimestamp", timestamp(now.minus(Duration.ofDays(1))));
        event.addProperty("endTimestamp", timestamp(now.plus(Duration.ofDays(30))));
        event.add("currency", ProgressWallet.currency(ProgressWallet.TICKET));
        JsonObject pool = new JsonObject();
        pool.addProperty("totalMicroToken", 1_000_000 * ProgressWallet.MICRO);
        pool.addProperty("remainingMicroToken", 1_000_000 * ProgressWallet.MICRO - miner.cumulative);
        pool.addProperty("minToClaimMicroToken", 0);
        pool.addProperty("maxToClaimMicroToken", storage(miner));
        event.add("pool", pool);
        JsonObject booster = new JsonObject();
        booster.addProperty("durationMinutes", 10);
        booster.addProperty("multiplier", 5.0);
        booster.addProperty("type", "ads");
        booster.addProperty("enabled", true);
        event.add("booster", booster);
        event.add("storage", upgradeLine("basicCapacityMicroToken", STORAGE, STEP_STORAGE, null));
        event.add("speed", upgradeLine("basicSpeedMicroToken", SPEED, STEP_SPEED, "currency"));
        JsonObject user = new JsonObject();
        user.addProperty("countOfStorageImprovements", miner.storageUpgrades);
        user.addProperty("countOfSpeedImprovements", miner.speedUpgrades);
        user.addProperty("currentSessionMicroToken", storage(miner));
        user.addProperty("currentSessionMicroTokenMined", mined(miner));
        user.addProperty("currentSpeedMicroToken", speed(miner));
        user.addProperty("cumulativeMicroTokenMined", miner.cumulative);
        JsonArray boosters = new JsonArray();
        if (miner.boostEnd != null && miner.boostEnd.isAfter(now)) {
            JsonObject active = new JsonObject();
            active.addProperty("startTimestamp", timestamp(miner.boostEnd.minus(Duration.ofMinutes(10))));
            active.addProperty("endTimestamp", timestamp(miner.boostEnd));
            active.addProperty("multiplier", 5.0);
            boosters.add(active);
        }
        user.add("boosters", boosters);
        user.addProperty("friendsCount", 0);
        user.addProperty("activeMinersCount", 1);
        user.addProperty("miningSessionEnded", miner.sessionEnded || mined(miner) >= storage(miner));
        user.addProperty("checkTimestamp", timestamp(miner.sessionStart != null ? miner.sessionStart : now));
        if (miner.claimed != null) {
            user.addProperty("claimedTimestamp", timestamp(miner.claimed));
        }
        event.add("miningUser", user);
        return event;
    }

    private static JsonObject upgradeLine(String basicKey, long basic, long step, String costType) {
        JsonObject line = new JsonObject();
        line.addProperty(basicKey, basic);
        line.addProperty("upgradeIncreaseMicroToken", step);
        line.addProperty("capCount", CAP);
        line.addProperty("costDefaultMicroToken", COST);
        line.addProperty("costIncreaseMicroToken", COST_STEP);
        if (costType != null) {
            line.addProperty("costType", costType);
        }
        line.add("costCurrency", ProgressWallet.currency(ProgressWallet.TICKET));
        return line;
    }

    private static JsonObject custom(Miner miner, int index) {
        JsonObject upgrade = new JsonObject();
        upgrade.addProperty("id", index + 1);
        upgrade.addProperty("name", CUSTOM[index]);
        upgrade.addProperty("description", CUSTOM[index] + " mines faster");
        upgrade.addProperty("image", "");
        upgrade.addProperty("visualId", index + 1);
        upgrade.addProperty("upgradeLevelCap", CAP);
        upgrade.addProperty("currentUpgradeLevel", miner.customLevels[index]);
        // The price is the token itself, as the app's MiningUpgrade reads it; each level adds speed.
        upgrade.add("price", ProgressWallet.token(ProgressWallet.TICKET, COST + miner.customLevels[index] * COST_STEP));
        JsonObject speed = new JsonObject();
        speed.addProperty("speedUpgradeMicroToken", STEP_SPEED);
        speed.addProperty("currentSpeedMicroToken", miner.customLevels[index] * STEP_SPEED);
        speed.addProperty("nextSpeedMicroToken", (miner.customLevels[index] + 1) * STEP_SPEED);
        upgrade.add("speed", speed);
        return upgrade;
    }
}
