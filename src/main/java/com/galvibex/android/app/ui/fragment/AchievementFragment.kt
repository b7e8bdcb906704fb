/*
 * Shows one achievement from its arguments, with a line saying whether it is the viewer's own, and
 * a close button that finishes the activity. newInstance puts the achievement and the flag in the
 * arguments; onViewCreated reads them back. text() resolves the displayed title.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Achievement

/**
 * The achievement screen's page (AchievementActivity): one achievement, its text the string
 * resource its i18n title names; close ends the screen.
 */
class AchievementFragment : Fragment() {

    companion object {
        fun newInstance(achievement: Achievement, isMyProfile: Boolean): AchievementFragment = AchievementFragment().apply {
            arguments = Bundle().apply {
                // The achievement is stored as a Parcelable, and onViewCreated reads it back with
                // a non-null assertion.
                putParcelable("arg_achievement", achievement)
                putBoolean("arg_is_my_profile", isMyProfile)
            }
        }

        /** The text of an achievement: the string its title names ("-" read as "_"), else the title. */
        fun text(view: View, achievement: Achievement): String {
            // A missing i18n block or title yields an empty string.
            val title = achievement.i18n?.title ?: return ""
            val res = view.resources
            // Dashes become underscores before the lookup: "first-win" is looked up as the string
            // "first_win". getIdentifier returns 0 when no such string exists.
            val id = res.getIdentifier(title.replace("-", "_"), "string", view.context.packageName)
            // A found resource gives the localized text; otherwise the raw title is shown as it
            // is.
            return if (id != 0) res.getString(id) else title
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_achievement, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val achievement: Achievement = requireArguments().getParcelable("arg_achievement")!!
        // Arguments without the flag count as the user's own profile.
        val isMyProfile = requireArguments().getBoolean("arg_is_my_profile", true)
        view.findViewById<TextView>(R.id.achievementTitle)!!.text = text(view, achievement)
        view.findViewById<TextView>(R.id.achievementOwner)!!.setText(
            if (isMyProfile) R.string.text_achievement_yours else R.string.text_achievement_theirs)
        // Closing finishes the whole activity, not only this fragment.
        view.findViewById<View>(R.id.closeButton)!!.setOnClickListener { requireActivity().finish() }
    }
}
