package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in (part bar-f): the player levels (app.getLevelsAndTiers), the table
 * the multiplier sheet and the how-to-win-tickets sheet read. Each level starts 100 experience
 * after the one before and raises the ticket multiplier by 0.1 (level 1: x1.0).
 */
public class LevelMethods implements FeatureMethods {

    static final int LEVELS = 20;

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        if (!"app.getLevelsAndTiers".equals(method)) {
            return null;
        }
        JsonArray levels = new JsonArray();
        for (int level = 1; level <= LEVELS; level++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("level", level);
            entry.addProperty("minExperience", (level - 1) * 100);
            entry.addProperty("title", "Level " + level);
            entry.addProperty("multiplier", 1.0 + (level - 1) / 10.0);
            levels.add(entry);
        }
        JsonObject result = new JsonObject();
        result.add("levels", levels);
        result.add("tiers", new JsonArray());
        return result;
    }
}
