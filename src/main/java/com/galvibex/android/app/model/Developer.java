/*
 * Describes a game developer: texts and images, follow state, follower and play counts, ad
 * settings, a website and the developer's games. An instance can be built empty, from a name only,
 * or copied from a NewDeveloper. A placeholder flag marks instances made by
 * createDeveloperAsPlaceholder. Developer is both Serializable and Parcelable, and the parcel form
 * relies on a fixed field order shared by writeToParcel and the Parcel constructor.
 */
package com.galvibex.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Developer implements Parcelable, Serializable
{
    private int id;

    private String name;

    private String description;

    private String logo;

    private String image;

    private boolean iFollow;

    /**
     * Starts as an empty list, so getGames returns a list before any setGames call. setGames and
     * the Parcel constructor each replace the whole list.
     */
    private List<Game> games = new ArrayList<>();

    private int followers;

    private String splash;

    private int gamePlays;

    private String ads;

    private String adUnitIdAndroid;

    private String website;

    /**
     * Kept apart from games: it is copied from NewDeveloper or a parcel and has no setter, so it
     * need not match the number of games held.
     */
    private int gamesCount;

    private boolean isPlaceholder;

    public Developer()
    {
    }

    public Developer(String name) {
        this.name = name;
    }

    /**
     * Copies every field except games and isPlaceholder. A converted developer therefore keeps an
     * empty games list and is not a placeholder. The advertisement setting lands in ads and the
     * follower count in followers.
     */
    public Developer(NewDeveloper dev) {
        this.id = dev.getId();
        this.name = dev.getName();
        this.description = dev.getDescription();
        this.logo = dev.getLogo();
        this.image = dev.getImage();
        this.iFollow = dev.isiFollow();
        this.followers = dev.getFollowersCount();
        this.splash = dev.getSplash();
        this.gamePlays = dev.getGamePlays();
        this.ads = dev.getAdvertisementSetting();
        this.adUnitIdAndroid = dev.getAdUnitIdAndroid();
        this.website = dev.getWebsite();
        this.gamesCount = dev.getGamesCount();
    }

    /**
     * Reads adUnitIdAndroid, the same field that setAdUnitId writes.
     */
    public String getAdUnitId()
    {
        return adUnitIdAndroid;
    }

    public String getAds()
    {
        return ads;
    }

    public String getDescription()
    {
        return description;
    }

    public int getId()
    {
        return id;
    }

    public String getImage()
    {
        return image;
    }

    public String getLogo()
    {
        return logo;
    }

    public String getName()
    {
        return name;
    }

    public String getSplash()
    {
        return splash;
    }

    public boolean isFollow() {
        return iFollow;
    }

    public int getFollowers() {
        return followers;
    }

    public List<Game> getGames() {
        return games;
    }

    public void setFollow(boolean follow)
    {
        iFollow = follow;
    }

    public void setFollowers(int followers)
    {
        this.followers = followers;
    }

    /**
     * Both methods shift followers by count as given. For example, 10 followers become 11 after
     * addFollowers(1) and return to 10 after removeFollowers(1); a negative count moves the other
     * way.
     */
    public void addFollowers(int count) {
        followers += count;
    }

    public void removeFollowers(int count) {
        followers -= count;
    }

    public void setGames(List<Game> games)
    {
        this.games = games;
    }

    public int getGamesCount() {
        return gamesCount;
    }

    public int getGamePlays() {
        return gamePlays;
    }

    public void setGamePlays(int gamePlays) {
        this.gamePlays = gamePlays;
    }

    public void setAdUnitId(String adUnitIdAndroid)
    {
        this.adUnitIdAndroid = adUnitIdAndroid;
    }

    public void setAds(String ads)
    {
        this.ads = ads;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setSplash(String splash)
    {
        this.splash = splash;
    }
    public String getWebsite() {
        return website;
    }

    public boolean isPlaceholder() {
        return isPlaceholder;
    }

    public void setIsPlaceholder(boolean isPlaceholder) {
        this.isPlaceholder = isPlaceholder;
    }

    // The stand-in card the developers row shows while it has no developer.
    public static Developer createDeveloperAsPlaceholder() {
        Developer developer = new Developer();
        developer.setIsPlaceholder(true);
        return developer;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Fields are written from id through isPlaceholder in the order the Parcel constructor reads
     * them. The games list goes through writeTypedList and comes back through
     * createTypedArrayList(Game.CREATOR).
     */
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(id);
        out.writeString(name);
        out.writeString(description);
        out.writeString(logo);
        out.writeString(image);
        // Each boolean is written as one byte, 1 or 0, and read back as true for any non-zero
        // byte.
        out.writeByte(iFollow ? (byte) 1 : (byte) 0);
        out.writeTypedList(games);
        out.writeInt(followers);
        out.writeString(splash);
        out.writeInt(gamePlays);
        out.writeString(ads);
        out.writeString(adUnitIdAndroid);
        out.writeString(website);
        out.writeInt(gamesCount);
        out.writeByte(isPlaceholder ? (byte) 1 : (byte) 0);
    }

    protected Developer(Parcel in)
    {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        logo = in.readString();
        image = in.readString();
        iFollow = in.readByte() != 0;
        // Builds a new ArrayList of freshly created Game objects; a list written as null comes
        // back as null.
        games = in.createTypedArrayList(Game.CREATOR);
        followers = in.readInt();
        splash = in.readString();
        gamePlays = in.readInt();
        ads = in.readString();
        adUnitIdAndroid = in.readString();
        website = in.readString();
        gamesCount = in.readInt();
        isPlaceholder = in.readByte() != 0;
    }

    public static final Creator<Developer> CREATOR = new Creator<Developer>()
    {
        public Developer createFromParcel(Parcel in)
        {
            return new Developer(in);
        }

        public Developer[] newArray(int size)
        {
            return new Developer[size];
        }
    };

}
