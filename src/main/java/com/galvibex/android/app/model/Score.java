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
    private boolean shownInEvent;

    public Score() {
    }

    protected Score(Parcel in) {
        id = in.readInt();
        type = in.readString();
        likes = in.readInt();
        comments = in.readInt();
        liked = in.readByte() != 0;
        commented = in.readByte() != 0;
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
        return 0;
    }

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
}
