/*
 * Abstract base for search result screens: once ListFragment has created the view, it asks the
 * subclass to build its result lists. It also defines two enums whose toString gives a lowercase
 * label instead of the constant name.
 */
package com.galvibex.android.app.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Profile;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchResultsFragment extends ListFragment {

    /**
     * Both lists start empty, not null.
     */
    private List<Profile> profiles = new ArrayList<>();
    private List<Game> games = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Called after the superclass call, so subclasses can rely on the view being created.
        setupResultLists();

        return view;
    }

    /**
     * Sets up the lists the results are shown in; runs once the view is created.
     */
    protected abstract void setupResultLists();

    /**
     * toString returns the label, so USER prints as "user" when concatenated or formatted.
     */
    public enum Entity {
        USER("user"), GAME("game"), DEVELOPER("developer");

        private final String label;

        Entity(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Unlike Entity, the labels are plural and include ALL for the combined section.
     */
    public enum Section {
        ALL("all"), USERS("users"), GAMES("games"), DEVELOPERS("developers");

        private final String label;

        Section(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
