/*
 * Maps a village building type and a mining level to the drawable for that building at that level.
 * Types 1 to 5 each have images 0 to 10. The level used is the mining level plus the bonus, or 10
 * when the mining level is not positive. Any other type returns 0, which is not a valid resource
 * id, so callers need to check for it.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.annotation.DrawableRes
import com.galvibex.android.app.R

@DrawableRes
fun getVillageDrawableRes(
    villageType: Int,
    miningLevel: Int,
    miningLevelBonus: Int,
): Int {

    // Levels above zero add the bonus, and a level of 0 or below shows the top image. Example:
    // level 3 with bonus 2 gives 5, level 0 gives 10, and level 9 with bonus 4 gives 13, which
    // falls to else and also shows image 10.
    val effectiveLevel = if (miningLevel > 0) miningLevel + miningLevelBonus else 10
    when (villageType) {
        1 -> { // mansion
            // -1 is reached only with a positive level and a negative bonus, for example level 1
            // with bonus -2, and shares image 0; anything below -1 or above 10 lands in else and
            // shows image 10.
            when (effectiveLevel) {
                -1 -> return R.drawable.levelatlantis_mansion_0
                0 -> return R.drawable.levelatlantis_mansion_0
                1 -> return R.drawable.levelatlantis_mansion_1
                2 -> return R.drawable.levelatlantis_mansion_2
                3 -> return R.drawable.levelatlantis_mansion_3
                4 -> return R.drawable.levelatlantis_mansion_4
                5 -> return R.drawable.levelatlantis_mansion_5
                6 -> return R.drawable.levelatlantis_mansion_6
                7 -> return R.drawable.levelatlantis_mansion_7
                8 -> return R.drawable.levelatlantis_mansion_8
                9 -> return R.drawable.levelatlantis_mansion_9
                10 -> return R.drawable.levelatlantis_mansion_10

                else -> return R.drawable.levelatlantis_mansion_10
            }
        }
        // Same level table as the mansion branch, mapped to the gazebo images.
        2 -> { // gazebo
            when (effectiveLevel) {
                -1 -> return R.drawable.levelatlantis_gazebo_0
                0 -> return R.drawable.levelatlantis_gazebo_0
                1 -> return R.drawable.levelatlantis_gazebo_1
                2 -> return R.drawable.levelatlantis_gazebo_2
                3 -> return R.drawable.levelatlantis_gazebo_3
                4 -> return R.drawable.levelatlantis_gazebo_4
                5 -> return R.drawable.levelatlantis_gazebo_5
                6 -> return R.drawable.levelatlantis_gazebo_6
                7 -> return R.drawable.levelatlantis_gazebo_7
                8 -> return R.drawable.levelatlantis_gazebo_8
                9 -> return R.drawable.levelatlantis_gazebo_9
                10 -> return R.drawable.levelatlantis_gazebo_10

                else -> return R.drawable.levelatlantis_gazebo_10
            }
        }
        // Same level table again, mapped to the temple images.
        3 -> { // temple
            when (effectiveLevel) {
                -1 -> return R.drawable.levelatlantis_temple_0
                0 -> return R.drawable.levelatlantis_temple_0
                1 -> return R.drawable.levelatlantis_temple_1
                2 -> return R.drawable.levelatlantis_temple_2
                3 -> return R.drawable.levelatlantis_temple_3
                4 -> return R.drawable.levelatlantis_temple_4
                5 -> return R.drawable.levelatlantis_temple_5
                6 -> return R.drawable.levelatlantis_temple_6
                7 -> return R.drawable.levelatlantis_temple_7
                8 -> return R.drawable.levelatlantis_temple_8
                9 -> return R.drawable.levelatlantis_temple_9
                10 -> return R.drawable.levelatlantis_temple_10

                else -> return R.drawable.levelatlantis_temple_10
            }
        }
        4 -> { // statue
            when (effectiveLevel) {
                -1 -> return R.drawable.levelatlantis_statue_0
                0 -> return R.drawable.levelatlantis_statue_0
                1 -> return R.drawable.levelatlantis_statue_1
                2 -> return R.drawable.levelatlantis_statue_2
                3 -> return R.drawable.levelatlantis_statue_3
                4 -> return R.drawable.levelatlantis_statue_4
                5 -> return R.drawable.levelatlantis_statue_5
                6 -> return R.drawable.levelatlantis_statue_6
                7 -> return R.drawable.levelatlantis_statue_7
                8 -> return R.drawable.levelatlantis_statue_8
                9 -> return R.drawable.levelatlantis_statue_9
                10 -> return R.drawable.levelatlantis_statue_10

                else -> return R.drawable.levelatlantis_statue_10
            }
        }
        5 -> { // coral
            when (effectiveLevel) {
                -1 -> return R.drawable.levelatlantis_coral_0
                0 -> return R.drawable.levelatlantis_coral_0
                1 -> return R.drawable.levelatlantis_coral_1
                2 -> return R.drawable.levelatlantis_coral_2
                3 -> return R.drawable.levelatlantis_coral_3
                4 -> return R.drawable.levelatlantis_coral_4
                5 -> return R.drawable.levelatlantis_coral_5
                6 -> return R.drawable.levelatlantis_coral_6
                7 -> return R.drawable.levelatlantis_coral_7
                8 -> return R.drawable.levelatlantis_coral_8
                9 -> return R.drawable.levelatlantis_coral_9
                10 -> return R.drawable.levelatlantis_coral_10

                else -> return R.drawable.levelatlantis_coral_10
            }
        }
    }
    // Reached only when villageType is not 1 to 5, because every branch above returns.
    return 0
}
