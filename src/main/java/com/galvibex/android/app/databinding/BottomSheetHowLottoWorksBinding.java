/*
 * Holds 57 views of the how-lotto-works sheet as final fields, each assigned once in the
 * constructor from the parameter of the same name. The views are grouped by kind: money text,
 * token icon, money layout, match balls, ticket text, ticket layout and match title. Within each
 * group the order always runs from the five-plus-bonus row down to the zero row. A shared suffix
 * such as Four therefore ties one prize row's views together across groups. The sheet declares no
 * variables, so all view content is set by code that reads these fields. The one inflate method
 * passes no parent, does not attach and uses no binding component.
 */
package com.galvibex.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The how-lotto-works sheet's views under the names HowLottoWorksBottomSheetFragment reads them by, over the
 * Impl's slots: the prize rows 1-8 are five + bonus, five, four + bonus, four, three, two, one and zero matches
 * (textMoneyX is the layout's cashN, imageTokenX its cashIconN, layoutMoneyX its cashLayoutN, matchesViewX its
 * lottoBallsN, textTicketsX its ticketsN, layoutTicketsX its ticketsLayoutN, textMatchesX its titleN); header is
 * its userBalanceView, buttonAction its gotItBtn. No variables.
 */
public abstract class BottomSheetHowLottoWorksBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Passed in separately from the root view; this class does not check whether the two are the
     * same view.
     */
    @NonNull public final android.widget.FrameLayout rootLayout;
    /**
     * First of eight money labels, one per prize row in the row order shared by every group.
     */
    @NonNull public final android.widget.TextView textMoneyFiveBonus;
    @NonNull public final android.widget.TextView textMoneyFive;
    @NonNull public final android.widget.TextView textMoneyFourBonus;
    @NonNull public final android.widget.TextView textMoneyFour;
    @NonNull public final android.widget.TextView textMoneyThree;
    @NonNull public final android.widget.TextView textMoneyTwo;
    @NonNull public final android.widget.TextView textMoneyOne;
    @NonNull public final android.widget.TextView textMoneyZero;
    /**
     * Token icons follow the same eight-row order as the money labels, so the icon and the label
     * with one suffix belong together.
     */
    @NonNull public final android.widget.ImageView imageTokenFiveBonus;
    @NonNull public final android.widget.ImageView imageTokenFive;
    @NonNull public final android.widget.ImageView imageTokenFourBonus;
    @NonNull public final android.widget.ImageView imageTokenFour;
    @NonNull public final android.widget.ImageView imageTokenThree;
    @NonNull public final android.widget.ImageView imageTokenTwo;
    @NonNull public final android.widget.ImageView imageTokenOne;
    @NonNull public final android.widget.ImageView imageTokenZero;
    /**
     * One container per row for the money part. This class sets no visibility on it; showing or
     * hiding rows is left to the code using the binding.
     */
    @NonNull public final android.widget.LinearLayout layoutMoneyFiveBonus;
    @NonNull public final android.widget.LinearLayout layoutMoneyFive;
    @NonNull public final android.widget.LinearLayout layoutMoneyFourBonus;
    @NonNull public final android.widget.LinearLayout layoutMoneyFour;
    @NonNull public final android.widget.LinearLayout layoutMoneyThree;
    @NonNull public final android.widget.LinearLayout layoutMoneyTwo;
    @NonNull public final android.widget.LinearLayout layoutMoneyOne;
    @NonNull public final android.widget.LinearLayout layoutMoneyZero;
    /**
     * The sheet's single action button. No listener is attached here, so the code reading this
     * binding wires its click.
     */
    @NonNull public final com.galvibex.android.app.view.button.ButtonView buttonAction;
    /**
     * A LottoBallsView for each row, in the same order. What each one draws is set outside this
     * binding.
     */
    @NonNull public final com.galvibex.android.app.view.LottoBallsView matchesViewFiveBonus;
    @NonNull public final com.galvibex.android.app.view.LottoBallsView matchesViewFive;
    @NonNull public final com.galvibex.android.app.view.LottoBallsView matchesViewFourBonus;
    @NonNull public final com.galvibex.android.app.view.LottoBallsView matchesViewFour;
    @NonNull public final com.galvibex.android.app.view.LottoBallsView matchesViewThree;
    @NonNull public final com.galvibex.android.app.view.LottoBallsView matchesViewTwo;
    @NonNull public final com.galvibex.android.app.view.LottoBallsView matchesViewOne;
    @NonNull public final com.galvibex.android.app.view.LottoBallsView matchesViewZero;
    /**
     * Ticket counts per row, paired by suffix with the layoutTickets containers below.
     */
    @NonNull public final android.widget.TextView textTicketsFiveBonus;
    @NonNull public final android.widget.TextView textTicketsFive;
    @NonNull public final android.widget.TextView textTicketsFourBonus;
    @NonNull public final android.widget.TextView textTicketsFour;
    @NonNull public final android.widget.TextView textTicketsThree;
    @NonNull public final android.widget.TextView textTicketsTwo;
    @NonNull public final android.widget.TextView textTicketsOne;
    @NonNull public final android.widget.TextView textTicketsZero;
    /**
     * Eight ticket containers in row order; like the money layouts, no visibility is set on them
     * here.
     */
    @NonNull public final android.widget.LinearLayout layoutTicketsFiveBonus;
    @NonNull public final android.widget.LinearLayout layoutTicketsFive;
    @NonNull public final android.widget.LinearLayout layoutTicketsFourBonus;
    @NonNull public final android.widget.LinearLayout layoutTicketsFour;
    @NonNull public final android.widget.LinearLayout layoutTicketsThree;
    @NonNull public final android.widget.LinearLayout layoutTicketsTwo;
    @NonNull public final android.widget.LinearLayout layoutTicketsOne;
    @NonNull public final android.widget.LinearLayout layoutTicketsZero;
    /**
     * Only six match titles exist, five-plus-bonus through two. Code walking all eight rows must
     * therefore skip this group for the One and Zero rows.
     */
    @NonNull public final android.widget.TextView textMatchesFiveBonus;
    @NonNull public final android.widget.TextView textMatchesFive;
    @NonNull public final android.widget.TextView textMatchesFourBonus;
    @NonNull public final android.widget.TextView textMatchesFour;
    @NonNull public final android.widget.TextView textMatchesThree;
    @NonNull public final android.widget.TextView textMatchesTwo;
    /**
     * The balance bar at the top, typed as this app's UserBalanceActionBar.
     */
    @NonNull public final com.galvibex.android.app.view.UserBalanceActionBar header;

    /**
     * Takes the binding component, the root and then 57 views. Many neighbouring parameters share
     * a type, so a caller building this from a slot array must keep the exact order, or views end
     * up under the wrong names without any compile error.
     */
    protected BottomSheetHowLottoWorksBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , android.widget.FrameLayout rootLayout
            , android.widget.TextView textMoneyFiveBonus
            , android.widget.TextView textMoneyFive
            , android.widget.TextView textMoneyFourBonus
            , android.widget.TextView textMoneyFour
            , android.widget.TextView textMoneyThree
            , android.widget.TextView textMoneyTwo
            , android.widget.TextView textMoneyOne
            , android.widget.TextView textMoneyZero
            , android.widget.ImageView imageTokenFiveBonus
            , android.widget.ImageView imageTokenFive
            , android.widget.ImageView imageTokenFourBonus
            , android.widget.ImageView imageTokenFour
            , android.widget.ImageView imageTokenThree
            , android.widget.ImageView imageTokenTwo
            , android.widget.ImageView imageTokenOne
            , android.widget.ImageView imageTokenZero
            , android.widget.LinearLayout layoutMoneyFiveBonus
            , android.widget.LinearLayout layoutMoneyFive
            , android.widget.LinearLayout layoutMoneyFourBonus
            , android.widget.LinearLayout layoutMoneyFour
            , android.widget.LinearLayout layoutMoneyThree
            , android.widget.LinearLayout layoutMoneyTwo
            , android.widget.LinearLayout layoutMoneyOne
            , android.widget.LinearLayout layoutMoneyZero
            , com.galvibex.android.app.view.button.ButtonView buttonAction
            , com.galvibex.android.app.view.LottoBallsView matchesViewFiveBonus
            , com.galvibex.android.app.view.LottoBallsView matchesViewFive
            , com.galvibex.android.app.view.LottoBallsView matchesViewFourBonus
            , com.galvibex.android.app.view.LottoBallsView matchesViewFour
            , com.galvibex.android.app.view.LottoBallsView matchesViewThree
            , com.galvibex.android.app.view.LottoBallsView matchesViewTwo
            , com.galvibex.android.app.view.LottoBallsView matchesViewOne
            , com.galvibex.android.app.view.LottoBallsView matchesViewZero
            , android.widget.TextView textTicketsFiveBonus
            , android.widget.TextView textTicketsFive
            , android.widget.TextView textTicketsFourBonus
            , android.widget.TextView textTicketsFour
            , android.widget.TextView textTicketsThree
            , android.widget.TextView textTicketsTwo
            , android.widget.TextView textTicketsOne
            , android.widget.TextView textTicketsZero
            , android.widget.LinearLayout layoutTicketsFiveBonus
            , android.widget.LinearLayout layoutTicketsFive
            , android.widget.LinearLayout layoutTicketsFourBonus
            , android.widget.LinearLayout layoutTicketsFour
            , android.widget.LinearLayout layoutTicketsThree
            , android.widget.LinearLayout layoutTicketsTwo
            , android.widget.LinearLayout layoutTicketsOne
            , android.widget.LinearLayout layoutTicketsZero
            , android.widget.TextView textMatchesFiveBonus
            , android.widget.TextView textMatchesFive
            , android.widget.TextView textMatchesFourBonus
            , android.widget.TextView textMatchesFour
            , android.widget.TextView textMatchesThree
            , android.widget.TextView textMatchesTwo
            , com.galvibex.android.app.view.UserBalanceActionBar header
    ) {
        // Zero observed local fields, as the sheet has no variables to watch.
        super((Object) bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.textMoneyFiveBonus = textMoneyFiveBonus;
        this.textMoneyFive = textMoneyFive;
        this.textMoneyFourBonus = textMoneyFourBonus;
        this.textMoneyFour = textMoneyFour;
        this.textMoneyThree = textMoneyThree;
        this.textMoneyTwo = textMoneyTwo;
        this.textMoneyOne = textMoneyOne;
        this.textMoneyZero = textMoneyZero;
        this.imageTokenFiveBonus = imageTokenFiveBonus;
        this.imageTokenFive = imageTokenFive;
        this.imageTokenFourBonus = imageTokenFourBonus;
        this.imageTokenFour = imageTokenFour;
        this.imageTokenThree = imageTokenThree;
        this.imageTokenTwo = imageTokenTwo;
        this.imageTokenOne = imageTokenOne;
        this.imageTokenZero = imageTokenZero;
        this.layoutMoneyFiveBonus = layoutMoneyFiveBonus;
        this.layoutMoneyFive = layoutMoneyFive;
        this.layoutMoneyFourBonus = layoutMoneyFourBonus;
        this.layoutMoneyFour = layoutMoneyFour;
        this.layoutMoneyThree = layoutMoneyThree;
        this.layoutMoneyTwo = layoutMoneyTwo;
        this.layoutMoneyOne = layoutMoneyOne;
        this.layoutMoneyZero = layoutMoneyZero;
        // buttonAction sits between the money layouts and the match-ball views in the parameter
        // list, not at the end, and the assignments follow that order.
        this.buttonAction = buttonAction;
        this.matchesViewFiveBonus = matchesViewFiveBonus;
        this.matchesViewFive = matchesViewFive;
        this.matchesViewFourBonus = matchesViewFourBonus;
        this.matchesViewFour = matchesViewFour;
        this.matchesViewThree = matchesViewThree;
        this.matchesViewTwo = matchesViewTwo;
        this.matchesViewOne = matchesViewOne;
        this.matchesViewZero = matchesViewZero;
        this.textTicketsFiveBonus = textTicketsFiveBonus;
        this.textTicketsFive = textTicketsFive;
        this.textTicketsFourBonus = textTicketsFourBonus;
        this.textTicketsFour = textTicketsFour;
        this.textTicketsThree = textTicketsThree;
        this.textTicketsTwo = textTicketsTwo;
        this.textTicketsOne = textTicketsOne;
        this.textTicketsZero = textTicketsZero;
        this.layoutTicketsFiveBonus = layoutTicketsFiveBonus;
        this.layoutTicketsFive = layoutTicketsFive;
        this.layoutTicketsFourBonus = layoutTicketsFourBonus;
        this.layoutTicketsFour = layoutTicketsFour;
        this.layoutTicketsThree = layoutTicketsThree;
        this.layoutTicketsTwo = layoutTicketsTwo;
        this.layoutTicketsOne = layoutTicketsOne;
        this.layoutTicketsZero = layoutTicketsZero;
        // The match-title group stops at Two, matching the six fields declared above.
        this.textMatchesFiveBonus = textMatchesFiveBonus;
        this.textMatchesFive = textMatchesFive;
        this.textMatchesFourBonus = textMatchesFourBonus;
        this.textMatchesFour = textMatchesFour;
        this.textMatchesThree = textMatchesThree;
        this.textMatchesTwo = textMatchesTwo;
        // Last assignment; every field is final, so the view references never change after
        // construction.
        this.header = header;
    }

    @NonNull
    public static BottomSheetHowLottoWorksBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent, no attach and no binding component. The caller adds the returned root to its
        // sheet.
        return androidx.databinding.ViewDataBinding.<BottomSheetHowLottoWorksBinding>inflateInternal(inflater,
            com.galvibex.android.app.R.layout.bottom_sheet_how_lotto_works, null, false, null);
    }
}
