package com.galvibex.android.app.persistence.event;

/** The add-friends row of the profile was tapped. */
public class AddFriendsEvent {
}
