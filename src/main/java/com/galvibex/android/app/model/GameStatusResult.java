/*
 * Holds one status response decoded by Gson: the list of game entries, several sections kept as
 * raw strings (genres, badges, sharing texts, levels, profile covers), a quest localization file
 * descriptor and whether terms were accepted. Values are only read through getters.
 */
package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the GameStatus list and the QuestLocalizationFile,
 * so those types must be serializable too or writing fails.
 */
public class GameStatusResult implements Serializable {

    @SerializedName("games")
    private List<GameStatus> gamesReleases;

    @SerializedName("genres")
    private String genres;

    @SerializedName("badges")
    private String badges;

    @SerializedName("sharing_texts")
    private String sharingTexts;

    @SerializedName("levels")
    private String levels;

    @SerializedName("quest_localization_file")
    private QuestLocalizationFile questLocalizationFile;

    @SerializedName("profile_covers")
    private String profileCovers;

    @SerializedName("has_accepted_terms")
    private boolean hasAcceptedTerms;

    public List<GameStatus> getGamesReleases() {
        return gamesReleases;
    }

    public String getGenres() {
        return genres;
    }

    public String getBadges() {
        return badges;
    }

    public String getSharingTexts() {
        return sharingTexts;
    }

    public String getLevels() {
        return levels;
    }

    public String getProfileCovers() {
        return profileCovers;
    }

    public QuestLocalizationFile getQuestLocalizationFile() {
        return questLocalizationFile;
    }

    public boolean isHasAcceptedTerms() {
        return hasAcceptedTerms;
    }
}
