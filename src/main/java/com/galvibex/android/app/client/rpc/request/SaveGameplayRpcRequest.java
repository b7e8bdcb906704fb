/*
 * Builds the JSON-RPC request for game.saveGameplay and picks one of two parameter shapes from the
 * isSaveState flag. The constructor gives the base request either a SaveGameplayParams or a
 * SaveGameplayParamsNoSaveState. Each wraps a single object under the JSON key gameplayData, built
 * by a matching GameplayDataParams factory. That factory copies the scalar values and folds
 * algorithm, gameplayId, groupId and groupMessageId into a metadata object. getData reads the same
 * values back out of whichever shape was built, so both shapes must keep fields with the same
 * names for it to compile.
 */
package com.galvibex.android.app.client.rpc.request;

import androidx.annotation.NonNull;

import com.galvibex.android.app.client.model.SaveGameplayJsonData;
import com.galvibex.android.app.model.MetadataGame;
import com.galvibex.android.app.model.MetadataGameNoSaveState;
import com.google.gson.annotations.SerializedName;

/**
 * Contains save gameplay RPC request.
 */
public class SaveGameplayRpcRequest extends BaseJsonRpcRequest {

    /**
     * gameplayId, groupId and groupMessageId are sent only inside metadata; groupId and
     * groupMessageId are boxed and may be null, while gameplayId is a plain int.
     */
    public SaveGameplayRpcRequest(int gameId, int releaseNumber, int score, int playTime, String gameStateData, String replayVariant,
                                  String replayData, String createdDateTime, String algorithm,
                                  Integer groupId, Long groupMessageId, boolean isSaveState,
                                  int gameplayId, String section, String checksum) {

        // With isSaveState true, the params carry a GameplayDataParams whose isSaveState field is
        // set from the argument, so it serializes as true. With false, they carry a
        // GameplayDataParamsNoSaveState, whose isSaveState keeps its initializer false and whose
        // creation date goes out under createdTime instead of createdDateTime. The choice sits
        // inside the super call because Java requires super to run first.
        super(isSaveState
                ? SaveGameplayParams.create(gameId, releaseNumber, score, playTime, gameStateData, replayVariant, replayData, createdDateTime, algorithm, groupId, groupMessageId, isSaveState, gameplayId, section, checksum)
                : SaveGameplayParamsNoSaveState.create(gameId, releaseNumber, score, playTime, gameStateData, replayVariant, replayData, createdDateTime, algorithm, groupId, groupMessageId, gameplayId, section, checksum));
    }

    /**
     * Rebuilds the plain save data from the params held by the base request. Of the metadata only
     * the algorithm is copied, so groupId, groupMessageId, gameplayId and the isSaveState flag are
     * not in the result.
     */
    public SaveGameplayJsonData getData(){
        // Anything that is not SaveGameplayParams goes to the else branch and is cast to
        // SaveGameplayParamsNoSaveState, so a third params type would throw ClassCastException
        // there.
        if (getParams() instanceof SaveGameplayParams){
            return new SaveGameplayJsonData(
                    ((SaveGameplayParams)getParams()).gameplayData.gameId,
                    ((SaveGameplayParams)getParams()).gameplayData.releaseNumber,
                    ((SaveGameplayParams)getParams()).gameplayData.score,
                    ((SaveGameplayParams)getParams()).gameplayData.playTime,
                    ((SaveGameplayParams)getParams()).gameplayData.gameStateData,
                    ((SaveGameplayParams)getParams()).gameplayData.replayVariant,
                    ((SaveGameplayParams)getParams()).gameplayData.replayData,
                    ((SaveGameplayParams)getParams()).gameplayData.createdDateTime,
                    ((SaveGameplayParams)getParams()).gameplayData.metadata.getAlgorithm(),
                    ((SaveGameplayParams) getParams()).gameplayData.section,
                    ((SaveGameplayParams)getParams()).gameplayData.checksum
            );
        }
        else {
            // Same field order as the branch above. The order must match the SaveGameplayJsonData
            // constructor: gameId, releaseNumber, score and playTime are all int, so swapping two
            // of them would still compile.
            return new SaveGameplayJsonData(
                    ((SaveGameplayParamsNoSaveState)getParams()).gameplayData.gameId,
                    ((SaveGameplayParamsNoSaveState)getParams()).gameplayData.releaseNumber,
                    ((SaveGameplayParamsNoSaveState)getParams()).gameplayData.score,
                    ((SaveGameplayParamsNoSaveState)getParams()).gameplayData.playTime,
                    ((SaveGameplayParamsNoSaveState)getParams()).gameplayData.gameStateData,
                    ((SaveGameplayParamsNoSaveState)getParams()).gameplayData.replayVariant,
                    ((SaveGameplayParamsNoSaveState)getParams()).gameplayData.replayData,
                    ((SaveGameplayParamsNoSaveState)getParams()).gameplayData.createdDateTime,
                    ((SaveGameplayParamsNoSaveState)getParams()).gameplayData.metadata.getAlgorithm(),
                    ((SaveGameplayParamsNoSaveState) getParams()).gameplayData.section,
                    ((SaveGameplayParamsNoSaveState)getParams()).gameplayData.checksum
            );
        }
    }

    @NonNull
    @Override
    public String getMethod() {
        // Used as the request's method name; both params shapes are sent under this one name.
        return "game.saveGameplay";
    }

    /**
     * Parameter wrapper for the non-save-state case; its only field nests the gameplay data under
     * the key gameplayData.
     */
    public static class SaveGameplayParamsNoSaveState extends Params {

        @SerializedName("gameplayData")
        protected GameplayDataParamsNoSaveState gameplayData;

        /**
         * Has no isSaveState argument, so the nested data's flag stays false; every other argument
         * passes straight through in the same order.
         */
        public static SaveGameplayParamsNoSaveState create(int gameId, int releaseNumber, int score, int playTime, String gameStateData, String replayVariant,
                                                           String replayData, String createdDateTime, String algorithm, Integer groupId, Long groupMessageId, int gameplayId, String section, String checksum) {
            SaveGameplayParamsNoSaveState params = new SaveGameplayParamsNoSaveState();
            params.gameplayData = GameplayDataParamsNoSaveState.create(gameId, releaseNumber, score, playTime, gameStateData, replayVariant, replayData, createdDateTime, algorithm, groupId, groupMessageId, gameplayId, section, checksum);
            return params;
        }
    }

    /**
     * Parameter wrapper for the save-state case, serialized as an object with one gameplayData
     * member.
     */
    public static class SaveGameplayParams extends Params {

        @SerializedName("gameplayData")
        protected GameplayDataParams gameplayData;

        /**
         * isSaveState is forwarded unchanged; from the outer constructor it is always true, since
         * this factory is called only on that branch.
         */
        public static SaveGameplayParams create(int gameId, int releaseNumber, int score, int playTime, String gameStateData, String replayVariant,
                                                String replayData, String createdDateTime, String algorithm, Integer groupId, Long groupMessageId, boolean isSaveState, int gameplayId, String section, String checksum) {
            SaveGameplayParams params = new SaveGameplayParams();
            params.gameplayData = GameplayDataParams.create(gameId, releaseNumber, score, playTime, gameStateData, replayVariant, replayData, createdDateTime, algorithm, groupId, groupMessageId, isSaveState, gameplayId, section, checksum);
            return params;
        }
    }

    public static class GameplayDataParams extends Params {

        @SerializedName("gameId")
        private int gameId;

        @SerializedName("releaseNumber")
        private int releaseNumber;

        @SerializedName("score")
        private int score;

        @SerializedName("playTime")
        private int playTime;

        /**
         * Set from the factory argument; Java's default leaves it false for an instance built any
         * other way.
         */
        @SerializedName("isSaveState")
        private boolean isSaveState;

        @SerializedName("gameStateData")
        private String gameStateData;

        @SerializedName("replayVariant")
        private String replayVariant;

        @SerializedName("replayData")
        private String replayData;

        /**
         * Sent under createdDateTime here, but under createdTime in GameplayDataParamsNoSaveState.
         */
        @SerializedName("createdDateTime")
        private String createdDateTime;

        @SerializedName("metadata")
        private MetadataGame metadata;

        @SerializedName("section")
        private String section;

        @SerializedName("checksum")
        private String checksum;

        /**
         * Copies each value unchanged, with no validation; null strings are stored as null.
         */
        public static GameplayDataParams create(int gameId, int releaseNumber, int score, int playTime, String gameStateData, String replayVariant,
                                                String replayData, String createdDateTime, String algorithm, Integer groupId, Long groupMessageId, boolean isSaveState, int gameplayId, String section, String checksum) {
            GameplayDataParams params = new GameplayDataParams();
            params.gameId = gameId;
            params.releaseNumber = releaseNumber;
            params.score = score;
            params.playTime = playTime;
            params.gameStateData = gameStateData;
            params.replayVariant = replayVariant;
            params.replayData = replayData;
            params.createdDateTime = createdDateTime;
            // A fresh MetadataGame per call holds the four values that are not top-level fields.
            MetadataGame metadataGame = new MetadataGame();
            metadataGame.setAlgorithm(algorithm);
            metadataGame.setGameplayId(gameplayId);
            metadataGame.setGroupId(groupId);
            metadataGame.setGroupMessageId(groupMessageId);
            params.metadata = metadataGame;
            params.section = section;
            params.checksum = checksum;
            params.isSaveState = isSaveState;
            return params;
        }
    }

    /**
     * Same fields as GameplayDataParams, but metadata is a MetadataGameNoSaveState, the date goes
     * under createdTime, and isSaveState cannot be set.
     */
    public static class GameplayDataParamsNoSaveState extends Params {

        @SerializedName("gameId")
        private int gameId;

        @SerializedName("releaseNumber")
        private int releaseNumber;

        @SerializedName("score")
        private int score;

        @SerializedName("playTime")
        private int playTime;

        /**
         * Never assigned by create, so every instance built there sends isSaveState false.
         */
        @SerializedName("isSaveState")
        private boolean isSaveState = false;

        @SerializedName("gameStateData")
        private String gameStateData;

        @SerializedName("replayVariant")
        private String replayVariant;

        @SerializedName("replayData")
        private String replayData;

        /**
         * The JSON key differs from both the field name and the save-state variant's key.
         */
        @SerializedName("createdTime")
        private String createdDateTime;

        @SerializedName("metadata")
        private MetadataGameNoSaveState metadata;

        @SerializedName("section")
        private String section;

        @SerializedName("checksum")
        private String checksum;

        /**
         * Mirrors GameplayDataParams.create, except that it has no isSaveState parameter and never
         * touches that field.
         */
        public static GameplayDataParamsNoSaveState create(int gameId, int releaseNumber, int score, int playTime, String gameStateData, String replayVariant,
                                                           String replayData, String createdDateTime, String algorithm, Integer groupId, Long groupMessageId, int gameplayId, String section, String checksum) {
            GameplayDataParamsNoSaveState params = new GameplayDataParamsNoSaveState();
            params.gameId = gameId;
            params.releaseNumber = releaseNumber;
            params.score = score;
            params.playTime = playTime;
            params.gameStateData = gameStateData;
            params.replayVariant = replayVariant;
            params.replayData = replayData;
            params.createdDateTime = createdDateTime;
            MetadataGameNoSaveState metadataGame = new MetadataGameNoSaveState();
            metadataGame.setAlgorithm(algorithm);
            metadataGame.setGameplayId(gameplayId);
            metadataGame.setGroupId(groupId);
            metadataGame.setGroupMessageId(groupMessageId);
            params.metadata = metadataGame;
            params.section = section;
            params.checksum = checksum;
            return params;
        }
    }

}
