package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.model.CommonGame;
import com.galvibex.android.app.model.section.UsersCompareItem;

/**
 * The games two players have in common, under the comparison screen's header: each row the game with
 * both players' scores and experience (the comparison row of the section lists, UsersCompareItem).
 */
public class CompareGamesAdapter extends BaseListAdapter<CommonGame> {

    public CompareGamesAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonGame game = items.get(position);
        return new UsersCompareItem(parent.getContext(), game.getGame(), game.getUser1Score(), game.getUser2Score(),
                game.getUser1Exp(), game.getUser2Exp()).getView(LayoutInflater.from(parent.getContext()), convertView, parent);
    }
}
