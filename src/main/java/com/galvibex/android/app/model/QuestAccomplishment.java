/*
 * Presents a completed quest as an Accomplishment whose reward and image come from the Quest, with
 * a star button and no subtitle. The title is resolved from the app's localized strings, with the
 * Android string resources as a fallback.
 */
package com.galvibex.android.app.model;

import android.content.Context;
import androidx.annotation.NonNull;

import com.galvibex.android.app.AppController;

import java.util.Locale;

public final class QuestAccomplishment extends Accomplishment {

    private Quest quest;

    public QuestAccomplishment(@NonNull Context context, @NonNull Quest quest) {
        super(context);
        this.quest = quest;
    }

    public Quest getQuest() {
        return quest;
    }

    @Override
    public Type getType() {
        return Type.QUEST;
    }

    @Override
    public ImageType getImageType() {
        return ImageType.REMOTE;
    }

    @Override
    public int getExpReward() {
        return quest.getExpReward();
    }

    @Override
    public String getTitle() {
        // The quest title is used as a key into AppController's localized strings; a null result
        // sends the lookup to the resources below.
        String localizedQuest = AppController.getLocalizedString(quest.getTitle());
        Context context = mContextRef != null ? mContextRef.get() : null;
        if (localizedQuest != null) {
            // With parameters, the text is a format pattern: %d with params [5] yields 5 in its
            // place.
            if (quest.getLocalizable().hasParams())
                return String.format(Locale.getDefault(), localizedQuest, quest.getLocalizable().getParams().toArray());
            else
                return localizedQuest;
        }

        else if (context != null) {
            // Finds a string resource whose name equals the quest title; getIdentifier returns 0
            // when none exists, and getString then throws Resources.NotFoundException.
            int contextStrId = context.getResources().getIdentifier(quest.getTitle() , "string" ,context.getPackageName());
            if (quest.getLocalizable().hasParams()) {
                return context.getString(contextStrId, quest.getLocalizable().getParams().toArray());
            }
            else
                return context.getString(contextStrId);
        }
        // Reached only when the localized lookup fails and no context is held.
        return "";
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return quest.getImageUrl();
    }

    @Override
    public ButtonType getButtonType() {
        return  ButtonType.STARS;
    }

    @Override
    public SubtitleType getSubtitleType() {
        return  SubtitleType.NONE;
    }
}
