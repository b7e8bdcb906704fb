/*
 * Plain holder pairing a show flag with a mutable list of achievements.
 */
package com.galvibex.android.app.model.popups

import com.galvibex.android.app.model.Achievement

class AchievementPopup(var showPopup: Boolean, var achievements: ArrayList<Achievement>)
