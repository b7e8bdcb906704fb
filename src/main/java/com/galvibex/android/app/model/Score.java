/*
 * Holds one score posted to the old social feed, filled by Gson from the JSON keys named on its
 * fields and passed between Android components as a Parcel or by Java serialization. A feed entry
 * nests the real score under data, so one class serves as both wrapper and inner score. Most
 * getters return fields as read. The user-based getters fall back to null, false or an empty
 * string when no user is set, and getGameId prefers the attached game's id over the bare game_id.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A score posted to the old social feed: who reached which score in which game (or battle), the
 * text and smile added to it, and the likes and comments it got. A feed entry carries the score
 * itself under "data".
 */
public class Score implements Parcelable, Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private String type;
    @SerializedName("likes")
    private int likes;
    @SerializedName("comments")
    private int comments;
    @SerializedName("liked")
    private boolean liked;
    @SerializedName("commented")
    private boolean commented;
    /**
     * The same type again: on a feed entry this holds the inner score, and it is null when the
     * reply has no data key.
     */
    @SerializedName("data")
    private Score data;
    @SerializedName("user")
    private Profile user;
    @SerializedName("opponent")
    private Profile opponent;
    @SerializedName("game")
    private Game game;
    @SerializedName("score")
    private int score;
    @SerializedName("global_score")
    private int globalScore;
    @SerializedName("level")
    private int level;
    @SerializedName("text")
    private String text;
    @SerializedName("smile_id")
    private int smileId;
    @SerializedName("created")
    private String created;
    @SerializedName("battle_id")
    private int battleId;
    @SerializedName("battle_name")
    private String battleName;
    @SerializedName("game_state_data")
    private String gameStateData;
    /**
     * Has no parcel slot, so a copy rebuilt from a Parcel reads false here.
     */
    private boolean shownInEvent;

    /**
     * Gson can build instances through this no-argument constructor, and every field then starts
     * at its Java default.
     */
    public Score() {
    }

    // A score of the given user (the player's own, beside the followed players' in a feed game card).
    public Score(Profile user, int score) {
        // Only user and score are set here; everything else stays at 0, false or null, and
        // getFormatted and isMyScore work from these two alone.
        this.user = user;
        this.score = score;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field to one side only
     * shifts every later read. Fields with no slot there (gameStateData, shownInEvent and all
     * fields declared after battleName) keep their defaults in the rebuilt copy.
     */
    protected Score(Parcel in) {
        id = in.readInt();
        type = in.readString();
        likes = in.readInt();
        comments = in.readInt();
        // A boolean travels as one byte, where any nonzero value means true.
        liked = in.readByte() != 0;
        commented = in.readByte() != 0;
        // Nested parcelables need a class loader to find their CREATOR, and the nested data score
        // goes back through this same constructor.
        data = in.readParcelable(Score.class.getClassLoader());
        user = in.readParcelable(Profile.class.getClassLoader());
        opponent = in.readParcelable(Profile.class.getClassLoader());
        game = in.readParcelable(Game.class.getClassLoader());
        score = in.readInt();
        globalScore = in.readInt();
        level = in.readInt();
        text = in.readString();
        smileId = in.readInt();
        created = in.readString();
        battleId = in.readInt();
        battleName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also accepts a null data, user, opponent or game, and the matching
        // readParcelable then gives null back.
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeInt(likes);
        dest.writeInt(comments);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeByte((byte) (commented ? 1 : 0));
        dest.writeParcelable(data, flags);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(opponent, flags);
        dest.writeParcelable(game, flags);
        dest.writeInt(score);
        dest.writeInt(globalScore);
        dest.writeInt(level);
        dest.writeString(text);
        dest.writeInt(smileId);
        dest.writeString(created);
        dest.writeInt(battleId);
        dest.writeString(battleName);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by name when it rebuilds Scores from a parcel,
     * including the nested data score.
     */
    public static final Creator<Score> CREATOR = new Creator<Score>() {
        @Override
        public Score createFromParcel(Parcel in) {
            return new Score(in);
        }

        @Override
        public Score[] newArray(int size) {
            return new Score[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public boolean isLiked() {
        return liked;
    }

    // The activities list shows a like at once and takes it back when the server refuses
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public Score getData() {
        return data;
    }

    public Profile getUser() {
        return user;
    }

    public Profile getOpponent() {
        return opponent;
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public int getScore() {
        return score;
    }

    public int getGlobalScore() {
        return globalScore;
    }

    public int getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getSmileId() {
        return smileId;
    }

    public String getCreated() {
        return created;
    }

    public int getBattleId() {
        return battleId;
    }

    public String getBattleName() {
        return battleName;
    }

    public String getGameStateData() {
        return gameStateData;
    }

    public boolean isShownInEvent() {
        return shownInEvent;
    }

    public void setShownInEvent(boolean shownInEvent) {
        this.shownInEvent = shownInEvent;
    }

    // What the older feed, story and ranking rows read from a score: the user's own
    // emotion on it (1 like, -1 dislike, 0 none) and the dislikes, the last comment, the battle it
    // was played in, the players it beat, the replay data, and a placeholder/loading row's flags.
    @SerializedName("last_emotion")
    private int lastEmotion;
    @SerializedName("dislikes")
    private int dislikes;
    @SerializedName("last_comment")
    private Comment lastComment;
    @SerializedName("battle")
    private Battle battle;
    @SerializedName("defeated_players")
    private java.util.List<Profile> defeatedPlayers;
    @SerializedName("defeated_players_count")
    private int defeatedPlayersCount;
    @SerializedName("top_percent")
    private int topPercent;
    @SerializedName("battle_hamsters")
    private int battleHamsters;
    @SerializedName("battle_rank")
    private int battleRank;
    @SerializedName("high_score")
    private boolean highScore;
    @SerializedName("exp_increase")
    private int expIncrease;
    @SerializedName("tier")
    private int tier;
    @SerializedName("init_data")
    private String initData;
    @SerializedName("replay")
    private boolean replay;
    /**
     * These two have no JSON key and no parcel slot; they are set through the constructor or the
     * setters.
     */
    private boolean placeholder;
    private boolean loading;

    public int getLastEmotion() {
        return lastEmotion;
    }

    public void setLastEmotion(int lastEmotion) {
        this.lastEmotion = lastEmotion;
    }

    public int getDislikes() {
        return dislikes;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public Comment getLastComment() {
        return lastComment;
    }

    public boolean haveCommented() {
        return commented;
    }

    public Battle getBattle() {
        return battle;
    }

    public java.util.List<Profile> getDefeatedPlayers() {
        return defeatedPlayers;
    }

    public int getDefeatedPlayersCount() {
        return defeatedPlayersCount;
    }

    public int getTopPercent() {
        return topPercent;
    }

    public int getBattleHamsters() {
        return battleHamsters;
    }

    public int getBattleRank() {
        return battleRank;
    }

    public boolean isHighScore() {
        return highScore;
    }

    public int getExpIncrease() {
        return expIncrease;
    }

    public int getTier() {
        return tier;
    }

    public String getInitData() {
        return initData;
    }

    public boolean hasReplay() {
        return replay;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * False when no user is attached; otherwise the profile decides.
     */
    public boolean isMyScore() {
        return user != null && user.isMyProfile();
    }

    /**
     * The name and photo getters return null when the score has no user.
     */
    public String getNickName() {
        return user != null ? user.nickName : null;
    }

    public String getFirstName() {
        return user != null ? user.firstName : null;
    }

    public String getPhoto() {
        return user != null ? user.photo : null;
    }

    public String getLastName() {
        return user != null ? user.lastName : null;
    }

    /**
     * Unlike the other name getters, this one gives an empty string when there is no user.
     */
    public String getFirstNameWithLastNameOneChar() {
        return user != null ? user.getFirstNameWithLastNameOneChar() : "";
    }

    public boolean isGameeMaster() {
        return user != null && user.isGameeMaster();
    }

    /**
     * Uses English grouping whatever the device locale is, so 1234567 becomes "1,234,567" and -5
     * stays "-5".
     */
    public String getFormatted() {
        return java.text.NumberFormat.getIntegerInstance(java.util.Locale.ENGLISH).format(score);
    }

    // What the comments screen reads and keeps in step: an old-style item's game id (its
    // game is loaded apart), the game's name, a shared picture's address, the last comment and
    // the user's commented flag (haveCommented reads the same flag).
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("image_url")
    private String imageUrl;

    /**
     * The attached game takes precedence: with game null and game_id 42 this gives 42, and with a
     * game whose id is 7 it gives 7 whatever game_id holds.
     */
    public int getGameId() {
        return game != null ? game.getId() : gameId;
    }

    /**
     * Null, not an empty string, when only a game_id came with the item.
     */
    public String getGameName() {
        return game != null ? game.getName() : null;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setLastComment(Comment lastComment) {
        this.lastComment = lastComment;
    }

    /**
     * Writes the same flag as setCommented, so isCommented and haveCommented both read the new
     * value.
     */
    public void setHaveCommented(boolean haveCommented) {
        this.commented = haveCommented;
    }

    // A placeholder row of the game screen's rankings box while the rankings load
    public Score(boolean placeholder) {
        // Every other field keeps its default, so this row's getters give 0, false or null, and
        // the name getters give null or "".
        this.placeholder = placeholder;
    }
}
