/*
 * Holds the envelope fields shared by every reply type in this package, which Gson fills from the
 * JSON keys named in each @SerializedName. Each subclass adds its own field bound to the "result"
 * key. This class carries the service metadata, an optional error object and player state (battle
 * energy, coins, progress) that a reply may send alongside that result. Callers check getErrorCode
 * before reading a subclass result. setError is the only mutator, and ErrorResponse uses it to
 * build a failure locally.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.client.rpc.response.BaseRpcResponse;
import com.galvibex.android.app.model.Achievements;
import com.galvibex.android.app.model.ServerError;
import com.google.gson.annotations.SerializedName;

public abstract class BaseResponse {

    @SerializedName("service")
    private String service;
    @SerializedName("status")
    private String status;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("version")
    private String version;
    @SerializedName("checksum")
    private String checksum;
    /**
     * Null when the server reported no error, which getErrorCode treats as code 0.
     */
    @SerializedName("error")
    private ServerError error;
    @SerializedName("achievements")
    private Achievements achievements;
    @SerializedName("user_ban_status")
    private String userBanStatus;
    @SerializedName("battle_energy")
    private BattleEnergyData battleEnergy;
    @SerializedName("coins")
    private CoinsData coins;
    @SerializedName("user_progress")
    private UserProgressData userProgress;

    /**
     * Turns a missing error object into 0, so a reply with no "error" key reads the same as one
     * whose error code is 0. A reply carrying {"error":{"code":7}} gives 7.
     */
    public final int getErrorCode() {
        return error != null ? error.getCode() : 0;
    }

    public String getService() {
        return service;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public String getChecksum() {
        return checksum;
    }

    public ServerError getError() {
        return error;
    }

    public void setError(ServerError error) {
        this.error = error;
    }

    public Achievements getAchievements() {
        return achievements;
    }

    public String getUserBanStatus() {
        return userBanStatus;
    }

    public BattleEnergyData getBattleEnergy() {
        return battleEnergy;
    }

    public CoinsData getCoins() {
        return coins;
    }

    public UserProgressData getUserProgress() {
        return userProgress;
    }

    /**
     * Gson fills each nested object from the matching sub-object of the reply; int fields read 0
     * when their key is absent.
     */
    public static class BattleEnergyData {

        @SerializedName("battle_energy")
        private int battleEnergy;
        @SerializedName("max_battle_energy")
        private int maxBattleEnergy;
        @SerializedName("recovery_time")
        private String recoveryTime;

        public String getRecoveryTime() {
            return recoveryTime;
        }

        public int getBattleEnergy() {
            return battleEnergy;
        }

        public int getMaxBattleEnergy() {
            return maxBattleEnergy;
        }
    }

    public static class CoinsData {
        @SerializedName("count")
        private int count;

        public int getCount() {
            return count;
        }
    }

    public static class UserProgressData {
        @SerializedName("level")
        private int level;
        @SerializedName("level_title")
        private String levelTitle;
        @SerializedName("exp")
        private int exp;

        /**
         * Copies level, title and experience from the RPC-side progress object, so progress must
         * not be null.
         */
        public UserProgressData(BaseRpcResponse.UserProgress progress){
            this.level = progress.getLevel();
            this.levelTitle = progress.getLevelTitle();
            this.exp = progress.getExp();
        }

        public int getLevel() {
            return level;
        }

        public String getLevelTitle() {
            return levelTitle;
        }

        public int getExp() {
            return exp;
        }
    }
}
