package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * A battle as delivered by the API through Gson, also passed between Android components as a
 * Parcelable. start and finish are UTC strings in yyyy-MM-dd HH:mm:ss.
 */
public class Battle implements Parcelable, Serializable {

    /**
    * Battles locally
    */
    public static final String TYPE_LOCAL = "local";

    /**
     * Get battle for friends
     */
    public static final String TYPE_FRIENDS = "friends";

    /**
     * Active battle
     */
    public static final String MODE_ACTIVE = "active";

    /**
     * Active invited around battle
     */
    public static final String MODE_ACTIVE_INVITED_AROUND = "active_invited_around";

    /**
     * Battles around.
     */
    public static final String MODE_AROUND = "around";

    /**
     * Invited battles.
     */
    public static final String MODE_INVITED = "invited";

    /**
     * Invited around battles.
     */
    public static final String MODE_INVITED_AROUND = "invited_around";

    /**
     * Past battles
     */
    public static final String MODE_PAST = "past";

    /**
     * Number of minutes a battle is still in ending soon part until battle ends
     */
    private static final int ENDING_SOON_TIME = 120;

    /**
     * Battle ID
     */
    @SerializedName("id")
    private int id;

    /**
     * Battle type (TYPE_LOCAL or TYPE_FRIENDS)
     */
    @SerializedName("type")
    private String type;

    /**
     * Battle name
     */
    @SerializedName("name")
    private String name;

    /**
     * Battle status
     */
    @SerializedName("status")
    private String status;

    /**
     * Time in UTC, when battle starts.
     */
    @SerializedName("start")
    private String start;

    /**
     * Time in UTC, when battle ends.
     */
    @SerializedName("finish")
    private String finish;

    /**
     * True if user already joined battle.
     */
    @SerializedName("i_joined")
    private boolean isJoined;

    /**
     * Detects if battle is mine.
     */
    @SerializedName("my_battle")
    private boolean isMyBattle;

    /**
     * Battle location (if local battle).
     */
    @SerializedName("location")
    private Place location;

    /**
     * Number of players in battle.
     */
    @SerializedName("players_count")
    private int playersCount;

    /**
     * Battle distance (if local battle).
     */
    @SerializedName("distance")
    private String distance;

    /**
     * Games being played in battle.
     */
    @SerializedName("games")
    private List<Game> games = new ArrayList<>();

    /**
     * Scores in battle. Might be null.
     */
    @SerializedName("ranks")
    private BattleRanks ranks;

    /**
     * My rank in battle.
     */
    @SerializedName("my_rank")
    private int myRank;

    /**
     * My number of hamsters in battle.
     */
    @SerializedName("my_hamsters")
    private int myHamsters;

    /**
     * Ranked players in battle.
     */
    @SerializedName("rankings")
    private List<BattleRanking> rankings = new ArrayList<>();

    /**
     * Profile of inviter of this battle. Might be null.
     */
    @SerializedName("inviter")
    private Profile inviter;

    /**
     * Author of the battle.
     */
    @SerializedName("author")
    private Profile author;

    /**
     * If the battle is featured (promo) or not.
     */
    @SerializedName("promo")
    private boolean featured;

    /**
     * If the battle is ending soon or not.
     */
    @SerializedName("ended_soon")
    private boolean endingSoon;

    /**
     * Share URL of the battle.
     */
    @SerializedName("share_url")
    private String shareUrl;

    /**
     * URL to promo image, if available.
     */
    @SerializedName("promo_image")
    private String promoImage;

    /**
     * Description tied with promoImage
     */
    @SerializedName("promo_description")
    private String promoDescription;

    /**
     * Number of diamonds already collected in battle.
     */
    @SerializedName("received_diamonds")
    private int receivedDiamonds;

    /**
     * Number of diamonds player can earn by playing in battle.
     */
    @SerializedName("max_diamonds")
    private int maxDiamonds;

    /**
     * If battle is shared in feed.
     */
    @SerializedName("i_share_in_feed")
    private boolean isSharedInFeed;

    /**
     * Check if the battle was already played by user
     *
     * @return True if the battle was played
     */
    public final boolean isBattlePlayed() {
        // Played means ranks is present and its battle value is positive. A missing ranks object
        // counts as not played.
        return ranks != null && ranks.getBattle() > 0;
    }

    /**
     * Check if the battle is over.
     *
     * @return True if battle is over or its dates can't be read, else false.
     */
    public final boolean isBattleOver() {
        // If finish is null or doesn't match the pattern, parse throws and the catch reports the
        // battle as over.
        try {
            SimpleDateFormat normalFormatter = (SimpleDateFormat) DateFormat.getDateTimeInstance();
            normalFormatter.applyPattern("yyyy-MM-dd HH:mm:ss");

            // This formatter is fixed to UTC because finish is stored in UTC.
            SimpleDateFormat utcFormatter = (SimpleDateFormat) DateFormat.getDateTimeInstance();
            utcFormatter.applyPattern("yyyy-MM-dd HH:mm:ss");
            utcFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

            // The current time string is read in the default time zone, written in UTC and read
            // back in UTC. The instant stays the same apart from losing sub-second precision. For
            // example, 14:00:00 local at UTC+2 becomes 12:00:00 UTC. The string must use the same
            // pattern, or the catch applies.
            Date date = normalFormatter.parse(normalFormatter.format(new Date()));
            String utcCurrentDateString = utcFormatter.format(date);
            Date currentDate = utcFormatter.parse(utcCurrentDateString);

            // Reaching the end time exactly already counts as over.
            Date battleEndDate = utcFormatter.parse(finish);

            // If battle is over method returns true
            return battleEndDate != null ? (currentDate.getTime() >= battleEndDate.getTime()) : false;
        } catch (Exception ignored) {
            // Unreadable dates are treated as a finished battle.
            return true;
        }
    }

    /**
     * Calculate the total points earned for this battle
     *
     * @return Total points
     */
    public int getTotalPoints() {
        // Requires ranks to be non-null. An empty game list gives 0. The sum is an int and wraps
        // past Integer.MAX_VALUE.
        int points = 0;

        for (BattleRanksGame item : ranks.getGames()) {
            points += item.getPoints();
        }

        return points;
    }

    /**
     * Returns true if battle is local and has location and distance set.
     *
     * @return True if all parameters are set.
     */
    public final boolean hasLocation() {
        // Both values must be present. A location without a distance gives false.
        return location != null && distance != null;
    }

    /**
     * @return The id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return The start
     */
    public String getStart() {
        return start;
    }

    /**
     * @param start The start
     */
    public void setStart(String start) {
        this.start = start;
    }

    /**
     * @return The finish
     */
    public String getFinish() {
        return finish;
    }

    /**
     * @param finish The finish
     */
    public void setFinish(String finish) {
        this.finish = finish;
    }

    /**
     * @return The isJoined
     */
    public boolean isJoined() {
        return isJoined;
    }

    /**
     * @param isJoined The i_joined
     */
    public void setJoined(boolean isJoined) {
        this.isJoined = isJoined;
    }

    /**
     * @return The isMyBattle
     */
    public boolean isMyBattle() {
        return isMyBattle;
    }

    /**
     * @param isMyBattle The my_battle
     */
    public void setMyBattle(boolean isMyBattle) {
        this.isMyBattle = isMyBattle;
    }

    /**
     * @return The location
     */
    public Place getLocation() {
        return location;
    }

    /**
     * @param location The location
     */
    public void setLocation(Place location) {
        this.location = location;
    }

    /**
     * @return The playersCount
     */
    public int getPlayersCount() {
        return playersCount;
    }

    /**
     * @param playersCount The players_count
     */
    public void setPlayersCount(int playersCount) {
        this.playersCount = playersCount;
    }

    /**
     * @return The distance
     */
    public String getDistance() {
        return distance;
    }

    /**
     * @param distance The distance
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * @return The games
     */
    public List<Game> getGames() {
        return games;
    }

    /**
     * @param games The games
     */
    public void setGames(List<Game> games) {
        this.games = games;
    }

    /**
     * The ranks
     */
    public BattleRanks getRanks() {
        return ranks;
    }

    /**
     * Set the ranks
     */
    public void setRanks(BattleRanks ranks) {
        this.ranks = ranks;
    }

    /**
     * Get my rank (logged-in user rank position in battle)
     *
     * @return Rank
     */
    public int getMyRank() {
        return myRank;
    }

    /**
     * Set my rank (logged-in user rank position in battle)
     *
     * @param myRank Rank
     */
    public void setMyRank(int myRank) {
        this.myRank = myRank;
    }

    /**
     * Get my number of hamsters in battle
     *
     * @return Number
     */
    public int getMyHamsters() {
        return myHamsters;
    }

    /**
     * Set my number of hamsters in battle
     *
     * @param myHamsters Hamsters
     */
    public void setMyHamsters(int myHamsters) {
        this.myHamsters = myHamsters;
    }

    /**
     * @return The top rankings
     */
    public List<BattleRanking> getRankings() {
        return rankings;
    }

    /**
     * @param rankings List of top battle rankings
     */
    public void setRankings(List<BattleRanking> rankings) {
        this.rankings = rankings;
    }

    /**
     * @return Profile of inviter.
     */
    public Profile getInviter() {
        return inviter;
    }

    /**
     * Set the inviter profile, if there is any.
     *
     * @param inviter Profile
     */
    public void setInviter(Profile inviter) {
        this.inviter = inviter;
    }

    /**
     * Get author profile
     *
     * @return Profile
     */
    public Profile getAuthor() {
        return author;
    }

    /**
     * Set author profile
     *
     * @param author Profile
     */
    public void setAuthor(Profile author) {
        this.author = author;
    }

    /**
     * Get if battle is featured - promo battle.
     *
     * @return True if promo.
     */
    public boolean isFeatured() {
        return featured;
    }

    /**
     * Set whether the battle is featured (promo).
     *
     * @param featured True or false.
     */
    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    /**
     * Check if the battle is ending soon (ENDING_SOON_TIME minutes or less before battle ends)
     *
     * @return True if battle is ending soon. ENDING_SOON_TIME is number of minutes delta.
     */
    public boolean isEndingSoon() {
        // Uses the same time handling as isBattleOver, but a read failure here returns false
        // instead of true.
        try {
            SimpleDateFormat normalFormatter = (SimpleDateFormat) DateFormat.getDateTimeInstance();
            normalFormatter.applyPattern("yyyy-MM-dd HH:mm:ss");

            SimpleDateFormat utcFormatter = (SimpleDateFormat) DateFormat.getDateTimeInstance();
            utcFormatter.applyPattern("yyyy-MM-dd HH:mm:ss");
            utcFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date date = normalFormatter.parse(normalFormatter.format(new Date()));
            String utcCurrentDateString = utcFormatter.format(date);
            Date currentDate = utcFormatter.parse(utcCurrentDateString);

            Date battleEndDate = utcFormatter.parse(finish);

            if (battleEndDate != null) {
                // Whole minutes left, truncated toward zero. 120 min 59 s gives 120 and counts;
                // 121 min gives 121 and doesn't. A battle already past its end gives a negative
                // value and also counts as ending soon.
                long diff = (battleEndDate.getTime() - currentDate.getTime()) / (60 * 1000);
                return (diff <= ENDING_SOON_TIME);
            }
        } catch (Exception e) {
            // The failure is only logged; the method then returns false.
            Timber.e("Unable to check ending soon flag");
        }

        return false;
    }

    /**
     * Manually set whether the battle is ending soon.
     *
     * @param endingSoon True if battle is ending soon.
     */
    public void setEndingSoon(boolean endingSoon) {
        this.endingSoon = endingSoon;
    }

    /**
     * Get the share URL
     *
     * @return URL or null.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Get promo description.
     *
     * @return Description or null.
     */
    public String getPromoDescription() {
        return promoDescription;
    }

    /**
     * Get the promo image URL.
     *
     * @return URL or null.
     */
    public String getPromoImage() {
        return promoImage;
    }

    /**
     * Get number of diamonds already collected in battle.
     *
     * @return Number.
     */
    public int getReceivedDiamonds() {
        return receivedDiamonds;
    }

    /**
     * Get number of max diamonds player can collect in battle.
     *
     * @return Number.
     */
    public int getMaxDiamonds() {
        return maxDiamonds;
    }

    /**
     * Get is shared in feed.
     *
     * @return True if shared.
     */
    public boolean isSharedInFeed() {
        return isSharedInFeed;
    }

    /**
     * Set isSharedInFeed.
     *
     * @param sharedInFeed Set to this one.
     */
    public void setSharedInFeed(boolean sharedInFeed) {
        isSharedInFeed = sharedInFeed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order defines the parcel layout. Battle(Parcel) must read the same fields in the same
     * order and types, or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.status);
        dest.writeString(this.start);
        dest.writeString(this.finish);
        // Booleans are written as one byte, 1 or 0, and read back as true when nonzero.
        dest.writeByte(this.isJoined ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMyBattle ? (byte) 1 : (byte) 0);
        // Nested objects may be null here; writeParcelable records the null and readParcelable
        // returns it.
        dest.writeParcelable(this.location, flags);
        dest.writeInt(this.playersCount);
        dest.writeString(this.distance);
        // A null list is written as a marker and comes back as null, not as an empty list.
        dest.writeTypedList(this.games);
        dest.writeParcelable(this.ranks, flags);
        dest.writeInt(this.myRank);
        dest.writeInt(this.myHamsters);
        dest.writeTypedList(this.rankings);
        dest.writeParcelable(this.inviter, flags);
        dest.writeParcelable(this.author, flags);
        dest.writeByte(this.featured ? (byte) 1 : (byte) 0);
        dest.writeByte(this.endingSoon ? (byte) 1 : (byte) 0);
        dest.writeString(this.shareUrl);
        dest.writeString(this.promoImage);
        dest.writeString(this.promoDescription);
        dest.writeInt(this.receivedDiamonds);
        dest.writeInt(this.maxDiamonds);
        dest.writeByte(this.isSharedInFeed ? (byte) 1 : (byte) 0);
        dest.writeString(this.battleImage);
        dest.writeParcelable(this.game, flags);
        dest.writeInt(this.usersCount);
        dest.writeString(this.endTime);
        dest.writeInt(this.coinsCount);
        dest.writeString(this.initData);
        dest.writeInt(this.myScore);
        dest.writeByte(this.enableType ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by Gson and by callers that fill fields through setters. Field initializers run, so
     * games and rankings start as empty lists.
     */
    public Battle() {
    }

    /**
     * Mirrors writeToParcel. Keep both in step when adding or removing a field.
     */
    protected Battle(Parcel in) {
        this.id = in.readInt();
        this.type = in.readString();
        this.name = in.readString();
        this.status = in.readString();
        this.start = in.readString();
        this.finish = in.readString();
        this.isJoined = in.readByte() != 0;
        this.isMyBattle = in.readByte() != 0;
        // Each nested type's class loader is passed so its parcelable can be recreated.
        this.location = in.readParcelable(Place.class.getClassLoader());
        this.playersCount = in.readInt();
        this.distance = in.readString();
        this.games = in.createTypedArrayList(Game.CREATOR);
        this.ranks = in.readParcelable(BattleRanks.class.getClassLoader());
        this.myRank = in.readInt();
        this.myHamsters = in.readInt();
        this.rankings = in.createTypedArrayList(BattleRanking.CREATOR);
        this.inviter = in.readParcelable(Profile.class.getClassLoader());
        this.author = in.readParcelable(Profile.class.getClassLoader());
        this.featured = in.readByte() != 0;
        this.endingSoon = in.readByte() != 0;
        this.shareUrl = in.readString();
        this.promoImage = in.readString();
        this.promoDescription = in.readString();
        this.receivedDiamonds = in.readInt();
        this.maxDiamonds = in.readInt();
        this.isSharedInFeed = in.readByte() != 0;
        this.battleImage = in.readString();
        this.game = in.readParcelable(Game.class.getClassLoader());
        this.usersCount = in.readInt();
        this.endTime = in.readString();
        this.coinsCount = in.readInt();
        this.initData = in.readString();
        this.myScore = in.readInt();
        this.enableType = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract. Android looks it up by this exact static field name.
     */
    public static final Parcelable.Creator<Battle> CREATOR = new Parcelable.Creator<Battle>() {
        public Battle createFromParcel(Parcel source) {
            return new Battle(source);
        }

        public Battle[] newArray(int size) {
            return new Battle[size];
        }
    };

    // The battle card of a "battle2" feed item and its comments header: its picture, game,
    // players, end time, coins won, replay data, the player's own score, and whether this app
    // version can open the battle's type.
    @SerializedName("battle_image")
    private String battleImage;
    @SerializedName("game")
    private Game game;
    @SerializedName("users_count")
    private int usersCount;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("coins_count")
    private int coinsCount;
    @SerializedName("init_data")
    private String initData;
    @SerializedName("my_score")
    private int myScore;
    @SerializedName("enable_type")
    private boolean enableType = true;

    public String getBattleImage() {
        return battleImage;
    }

    public Game getGame() {
        return game;
    }

    public int getUsersCount() {
        return usersCount;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getCoinsCount() {
        return coinsCount;
    }

    public String getInitData() {
        return initData;
    }

    public int getMyScore() {
        return myScore;
    }

    public boolean isEnableType() {
        return enableType;
    }
}
