package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see BackendStandIn): the avatar cards album (avatar.openPack,
 * avatar.inventory.getAll, avatar.inventory.getAllForActivation, avatar.inventory.getInformation,
 * avatar.activate, avatar.inventory.burn, avatar.inventory.burnAll). The album has a catalogue of
 * eight parts over five rarities. Opening a pack takes one card pack from the user's balance and
 * deals the next three parts of the catalogue into the inventory; a part held twice can be burned
 * for tickets; an owned part can be activated for a week.
 */
final class CardsMethods implements FeatureMethods {

    private static final String[] NAMES = {"Cap", "Shades", "Scarf", "Jacket", "Boots", "Gloves", "Crown", "Cape"};
    private static final int[] RARITY = {1, 1, 2, 2, 3, 3, 4, 5};
    private static final String[] RARITY_NAMES = {"", "Common", "Rare", "Epic", "Legendary", "Mythical"};
    private static final int PACK_SIZE = 3;
    private static final long BURN_VALUE = 2 * ProgressWallet.MICRO;

    /** Each user's inventory: inventory item ids in order, each the catalogue index of a part. */
    private final Map<Integer, Map<Integer, Integer>> inventories = new HashMap<>();
    private final Map<Integer, Set<Integer>> activated = new HashMap<>();
    private final Map<Integer, Integer> dealt = new HashMap<>();
    private int nextItemId = 1;

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        if (!method.startsWith("avatar.") || method.equals("avatar.get")) {
            return null;
        }
        Map<Integer, Integer> inventory = inventories.computeIfAbsent(userId, id -> new java.util.LinkedHashMap<>());
        Set<Integer> active = activated.computeIfAbsent(userId, id -> new HashSet<>());
        JsonObject result = new JsonObject();
        switch (method) {
            case "avatar.openPack": {
                if (ProgressWallet.intParam(params, "currencyId") != ProgressWallet.CARD_PACK_ID) {
                    throw new RpcError(1110, "Not a card pack");
                }
                ProgressWallet.pay(backend.user(userId), "PACK", ProgressWallet.MICRO);
                JsonArray parts = new JsonArray();
                int next = dealt.getOrDefault(userId, 0);
                for (int i = 0; i < PACK_SIZE; i++) {
                    int item = nextItemId++;
                    inventory.put(item, (next + i) % NAMES.length);
                    parts.add(part(item, inventory.get(item), active));
                }
                dealt.put(userId, next + PACK_SIZE);
                result.add("avatarParts", parts);
                return result;
            }
            case "avatar.inventory.getAll":
            case "avatar.inventory.getAllForActivation": {
                Integer rarity = params.has("avatarPartRarity") && !params.get("avatarPartRarity").isJsonNull()
                        ? params.get("avatarPartRarity").getAsInt() : null;
                boolean forActivation = method.endsWith("ForActivation");
                JsonArray parts = new JsonArray();
                List<Integer> burnable = duplicates(inventory, active);
                for (Map.Entry<Integer, Integer> item : inventory.entrySet()) {
                    boolean matches = rarity == null || RARITY[item.getValue()] == rarity;
                    if (matches && (!forActivation || !active.contains(item.getKey()))) {
                        JsonObject part = part(item.getKey(), item.getValue(), active);
                        if (burnable.contains(item.getKey())) {
                            // A duplicate can be burned for its burn value (avatar.inventory.burn).
                            JsonObject burn = new JsonObject();
                            burn.addProperty("available", true);
                            burn.add("virtualToken", ProgressWallet.token(ProgressWallet.TICKET, BURN_VALUE));
                            part.add("burn", burn);
                        }
                        parts.add(part);
                    }
                }
                result.add("avatarParts", ProgressWallet.slice(parts, params));
                return result;
            }
            case "avatar.inventory.getInformation": {
                Set<Integer> owned = new HashSet<>(inventory.values());
                result.addProperty("burnPartsCount", inventory.size() - owned.size());
                result.add("burnValue", ProgressWallet.token(ProgressWallet.TICKET, (inventory.size() - owned.size()) * BURN_VALUE));
                result.addProperty("ownedUniqueParts", owned.size());
                result.addProperty("uniqueParts", NAMES.length);
                return result;
            }
            case "avatar.activate": {
                int item = ownedItem(params, inventory);
                active.add(item);
                result.add("avatarPart", part(item, inventory.get(item), active));
                return result;
            }
            case "avatar.inventory.burn": {
                int item = ownedItem(params, inventory);
                if (!duplicates(inventory, active).contains(item)) {
                    throw new RpcError(1111, "Only a duplicate part can be burned");
                }
                inventory.remove(item);
                ProgressWallet.credit(backend.user(userId), ProgressWallet.TICKET, BURN_VALUE);
                JsonArray tokens = new JsonArray();
                tokens.add(ProgressWallet.token(ProgressWallet.TICKET, BURN_VALUE));
                result.add("virtualTokens", tokens);
                return result;
            }
            case "avatar.inventory.burnAll": {
                List<Integer> burned = duplicates(inventory, active);
                burned.forEach(inventory::remove);
                ProgressWallet.credit(backend.user(userId), ProgressWallet.TICKET, burned.size() * BURN_VALUE);
                JsonArray tokens = new JsonArray();
                tokens.add(ProgressWallet.token(ProgressWallet.TICKET, burned.size() * BURN_VALUE));
                result.add("virtualTokens", tokens);
                return result;
            }
            default:
                return null;
        }
    }

    private static int ownedItem(JsonObject params, Map<Integer, Integer> inventory) {
        int item = ProgressWallet.intParam(params, "avatarPartId");
        if (!inventory.containsKey(item)) {
            throw new RpcError(1112, "Not in your inventory");
        }
        return item;
    }

    /** Items whose part is held more than once, less one kept of each (an active one is kept). */
    private static List<Integer> duplicates(Map<Integer, Integer> inventory, Set<Integer> active) {
        Map<Integer, Integer> kept = new HashMap<>();
        for (Map.Entry<Integer, Integer> item : inventory.entrySet()) {
            if (active.contains(item.getKey())) {
                kept.put(item.getValue(), item.getKey());
            }
        }
        List<Integer> duplicates = new ArrayList<>();
        for (Map.Entry<Integer, Integer> item : inventory.entrySet()) {
            Integer keep = kept.putIfAbsent(item.getValue(), item.getKey());
            if (keep != null && !keep.equals(item.getKey())) {
                duplicates.add(item.getKey());
            }
        }
        return duplicates;
    }

    private static JsonObject part(int item, int index, Set<Integer> active) {
        JsonObject part = new JsonObject();
        part.addProperty("id", item);
        part.addProperty("avatarId", 1);
        part.addProperty("partId", index + 1);
        JsonObject trait = new JsonObject();
        trait.addProperty("id", index + 1);
        trait.addProperty("name", NAMES[index]);
        trait.addProperty("slug", NAMES[index].toLowerCase());
        trait.addProperty("image", "");
        part.add("avatarTraitType", trait);
        JsonObject rarity = new JsonObject();
        rarity.addProperty("id", RARITY[index]);
        rarity.addProperty("name", RARITY_NAMES[RARITY[index]]);
        part.add("rarity", rarity);
        part.addProperty("name", NAMES[index]);
        part.addProperty("description", RARITY_NAMES[RARITY[index]] + " " + NAMES[index].toLowerCase());
        part.addProperty("image", "");
        part.addProperty("score", 10 * RARITY[index]);
        if (active.contains(item)) {
            JsonObject activation = new JsonObject();
            activation.addProperty("available", true);
            activation.addProperty("activatedUntil", ProgressWallet.timestamp(ProgressWallet.now().plus(Duration.ofDays(7))));
            part.add("activation", activation);
        }
        return part;
    }
}
