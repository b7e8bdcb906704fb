package com.galvibex.android.app.helper;

/** A screen that shows how many new activities (notifications) the user has. */
public interface ActivitiesCountListener {

    void showActivitiesCount(int activitiesCount);
}
