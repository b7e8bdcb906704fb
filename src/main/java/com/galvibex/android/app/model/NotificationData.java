/*
 * Carries a notification's nested details in one flat object: author, game, battle, recipient,
 * feed, friend counts and an alert. The same value is accepted under both camelCase and snake_case
 * JSON keys for author id, game image and game name, each into its own field. getGameImage and
 * getGameName choose between the game pairs, while the two author ids stay separate. Instances
 * come from Gson or from a Parcel, and Notification reads them through its getData.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationData implements Parcelable, Serializable {

    /**
     * The JSON key "authorId" fills newAuthorId, read through getNewAuthorId. The authorId field
     * below has its own getter and is a separate value, the old REST key "author_id".
     */
    @SerializedName("authorId")
    private int newAuthorId;

    /**
     * Filled from "author_id"; Notification.toNewNotification uses this value, not newAuthorId, as
     * the new author's id.
     */
    @SerializedName("author_id")
    private int authorId;
    /**
     * Fields without SerializedName use their own names as JSON keys, so renaming one of them
     * changes which key fills it.
     */
    private String id;

    @SerializedName("battleId")
    private String battleId;

    private String battleType;
    private int gameId;
    private int recipientId;
    /**
     * Notification.toNewNotification copies feedId into the new model.
     */
    private int feedId;

    /**
     * Set from "gameImage"; getGameImage returns it when non-empty and otherwise falls back to
     * game_image below.
     */
    @SerializedName("gameImage")
    private String gameImage;

    @SerializedName("game_image")
    private String game_image;

    @SerializedName("gameName")
    private String gameName;

    /**
     * Fallback for getGameName when the camelCase gameName is null or empty.
     */
    @SerializedName("game_name")
    private String game_name;

    private String developerName;
    private String gamePackageUrl;

    /**
     * Filled from the "game_gamepad_id" key; as an int it stays 0 when the key is absent.
     */
    @SerializedName("game_gamepad_id")
    private int gameGamePadId;

    private int gameReleaseNumber;

    /**
     * Maps the short keys "tw_count" and "fb_count" to descriptive names; both counts stay 0 when
     * the key is missing.
     */
    @SerializedName("tw_count")
    private int twitterFriendsCount;

    @SerializedName("fb_count")
    private int facebookFriendsCount;

    /**
     * Nested object that Gson decodes into NotificationAlert; it is null when the JSON has no
     * alert, which Notification.toNewNotification checks before copying.
     */
    private NotificationAlert alert;

    /**
     * Package-private like several fields below, so classes in this package can set them directly
     * as well as through the setters.
     */
    @SerializedName("replay_available")
    boolean replayAvailable;

    @SerializedName("membersCount")
    int membersCount;

    @SerializedName("battleEndTime")
    String battleEndTime;

    @SerializedName("battleCoverImage")
    String battleCoverImage;

    @SerializedName("authorName")
    String authorName;

    @SerializedName("battleName")
    String battleName;

    @SerializedName("authorMessage")
    private String authorMessage;

    @SerializedName("authorProfilePicture")
    private String authorProfilePicture;

    @SerializedName("targetUserRank")
    int targetUserRank;


    public int getTargetUserRank() {
        return targetUserRank;
    }

    public void setTargetUserRank(int targetUserRank) {
        this.targetUserRank = targetUserRank;
    }

    public String getAuthorProfilePicture() {
        return authorProfilePicture;
    }

    public void setAuthorProfilePicture(String authorProfilePicture) {
        this.authorProfilePicture = authorProfilePicture;
    }


    public String getAuthorMessage() {
        return authorMessage;
    }

    public void setAuthorMessage(String authorMessage) {
        this.authorMessage = authorMessage;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getBattleName() {
        return battleName;
    }

    public void setBattleName(String battleName) {
        this.battleName = battleName;
    }

    public String getBattleCoverImage() {
        return battleCoverImage;
    }

    public void setBattleCoverImage(String battleCoverImage) {
        this.battleCoverImage = battleCoverImage;
    }


    public String getBattleEndTime() {
        return battleEndTime;
    }

    public void setBattleEndTime(String battleEndTime) {
        this.battleEndTime = battleEndTime;
    }


    public int getMembersCount() {
        return membersCount;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getId() {
        return id;
    }

    public String getBattleId() {
        return battleId;
    }

    public String getBattleType() {
        return battleType;
    }

    public int getGameId() {
        return gameId;
    }

    public int getRecipientId() {
        return recipientId;
    }

    public int getFeedId() {
        return feedId;
    }

    public String getGameImage() {
        // TextUtils.isEmpty treats null and "" alike: gameImage "" with game_image "a.png" returns
        // "a.png", and gameImage null with game_image null returns null.
        if(!TextUtils.isEmpty(gameImage))
            return gameImage;

        return game_image;
    }

    public String getGameName() {
        // Same choice as getGameImage: the camelCase value when non-empty, else game_name, which
        // may itself be null or empty.
        if(!TextUtils.isEmpty(gameName))
            return gameName;

        return game_name;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getGamePackageUrl() {
        return gamePackageUrl;
    }

    public int getGameGamePadId() {
        return gameGamePadId;
    }

    public int getGameReleaseNumber() {
        return gameReleaseNumber;
    }

    public int getTwitterFriendsCount() {
        return twitterFriendsCount;
    }

    public int getFacebookFriendsCount() {
        return facebookFriendsCount;
    }

    public NotificationAlert getAlert() {
        return alert;
    }

    public boolean isReplayAvailable() {
        return replayAvailable;
    }

    /**
     * Value of the camelCase "authorId" key; zero when the JSON carried only "author_id".
     */
    public int getNewAuthorId() {
        return newAuthorId;
    }

    public NotificationData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twenty-six values in a fixed order; the Parcel constructor must read them in exactly the
        // same sequence and types, so any field added here needs a matching read at the same
        // position.
        dest.writeString(this.id);
        dest.writeString(this.battleId);
        dest.writeString(this.battleType);
        dest.writeInt(this.gameId);
        dest.writeInt(this.recipientId);
        dest.writeInt(this.authorId);
        dest.writeInt(this.newAuthorId);
        dest.writeInt(this.feedId);
        dest.writeString(this.gameImage);
        dest.writeString(this.gameName);
        dest.writeString(this.developerName);
        dest.writeString(this.gamePackageUrl);
        dest.writeInt(this.gameGamePadId);
        dest.writeInt(this.gameReleaseNumber);
        dest.writeInt(this.twitterFriendsCount);
        dest.writeInt(this.facebookFriendsCount);
        // The alert is nested as a Parcelable with flags 0; on reading, NotificationAlert's class
        // loader is passed so its CREATOR can be found.
        dest.writeParcelable(this.alert, 0);
        // One byte for the boolean, read back as true for any non-zero value.
        dest.writeByte(this.replayAvailable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.membersCount);
        dest.writeString(this.battleEndTime);
        dest.writeString(this.battleCoverImage);
        dest.writeString(this.authorName);
        dest.writeString(this.battleName);
        dest.writeString(this.authorMessage);
        dest.writeString(this.authorProfilePicture);
        dest.writeInt(this.targetUserRank);
    }

    /**
     * Mirrors writeToParcel field by field, reading author_id before authorId.
     */
    protected NotificationData(Parcel in) {
        this.id = in.readString();
        this.battleId = in.readString();
        this.battleType = in.readString();
        this.gameId = in.readInt();
        this.recipientId = in.readInt();
        this.authorId = in.readInt();
        this.newAuthorId = in.readInt();
        this.feedId = in.readInt();
        this.gameImage = in.readString();
        this.gameName = in.readString();
        this.developerName = in.readString();
        this.gamePackageUrl = in.readString();
        this.gameGamePadId = in.readInt();
        this.gameReleaseNumber = in.readInt();
        this.twitterFriendsCount = in.readInt();
        this.facebookFriendsCount = in.readInt();
        this.alert = in.readParcelable(NotificationAlert.class.getClassLoader());
        this.replayAvailable = in.readByte() != 0;
        this.membersCount = in.readInt();
        this.battleEndTime = in.readString();
        this.battleCoverImage = in.readString();
        this.authorName = in.readString();
        this.battleName = in.readString();
        this.authorMessage = in.readString();
        this.authorProfilePicture = in.readString();
        this.targetUserRank = in.readInt();
    }

    public static final Parcelable.Creator<NotificationData> CREATOR = new Parcelable.Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel source) {
            return new NotificationData(source);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };
}
