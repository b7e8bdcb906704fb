package com.galvibex.android.core.model.rewardedProgress

import android.os.Parcelable
import com.galvibex.android.core.model.Token
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Rewarded Progress model.
 *
 * @property id unique identifier
 * @property name progress name
 * @property description progress description
 * @property coverImage cover image URL
 * @property status "active" or "inactive"
 * @property main whether this is the main progress
 * @property premiumOnly whether this progress requires premium
 * @property collectCurrency currency used for earning progress
 * @property collectedAmountMicroToken current collected amount
 * @property milestones list of milestones with rewards
 * @property startTimestamp progress start time
 * @property endTimestamp progress end time
 */
@Parcelize
class RewardedProgress(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("description")
    var description: String?,
    @SerializedName("coverImage")
    var coverImage: String?,
    @SerializedName("status")
    var status: String,
    @SerializedName("main")
    var main: Boolean,
    @SerializedName("premiumOnly")
    var premiumOnly: Boolean,
    @SerializedName("collectCurrency")
    var collectCurrency: Token,
    @SerializedName("collectedAmountMicroToken")
    var collectedAmountMicroToken: Long,
    @SerializedName("milestones")
    var milestones: ArrayList<RewardedProgressMilestone>,
    @SerializedName("startTimestamp")
    var startTimestamp: String,
    @SerializedName("endTimestamp")
    var endTimestamp: String
) : Parcelable, Serializable {

    companion object {
        const val STATUS_ACTIVE = "active"
        const val STATUS_INACTIVE = "inactive"
    }

    /**
     * Check if progress is currently active (status + time window).
     */
    fun isActive(): Boolean {
        val now = System.currentTimeMillis()

        // Check status
        if (status != STATUS_ACTIVE) return false

        // Parse timestamps and check time window
        val start = parseTimestamp(startTimestamp)
        val end = parseTimestamp(endTimestamp)

        // The window is half-open: active from the exact start millisecond, inactive at the exact
        // end. An unparseable end becomes 0 and always fails this check; an unparseable start
        // becomes 0 and always passes.
        return now >= start && now < end
    }

    /**
     * Get index of current milestone (last reached).
     * Returns -1 if no milestone reached.
     */
    fun getCurrentMilestoneIndex(): Int {
        // Scans from the end and returns the highest index whose threshold is met, inclusive. This
        // index and getNextMilestone agree only when milestones are sorted by ascending amount.
        for (i in milestones.indices.reversed()) {
            if (collectedAmountMicroToken >= milestones[i].amountToCollectMicroToken) {
                return i
            }
        }
        return -1
    }

    /**
     * Get next milestone to reach.
     * Returns null if all milestones reached.
     */
    fun getNextMilestone(): RewardedProgressMilestone? {
        return milestones.find { it.amountToCollectMicroToken > collectedAmountMicroToken }
    }

    /**
     * Get previous milestone (for progress bar start point).
     * Returns null if no milestones reached yet.
     */
    fun getPreviousMilestone(): RewardedProgressMilestone? {
        val currentIndex = getCurrentMilestoneIndex()
        return if (currentIndex >= 0) milestones[currentIndex] else null
    }

    /**
     * Get progress percentage to next milestone (0.0 - 1.0).
     */
    fun getProgressToNextMilestone(): Float {
        // With no milestone left to reach, including an empty list, the bar shows full.
        val next = getNextMilestone() ?: return 1f

        val previous = getPreviousMilestone()
        val prevAmount = previous?.amountToCollectMicroToken ?: 0L
        val nextAmount = next.amountToCollectMicroToken

        // Equal thresholds would divide by zero, so the bar is treated as full.
        if (nextAmount == prevAmount) return 1f

        // Example: previous 100, next 300 and collected 200 give (200 - 100) / (300 - 100) = 0.5.
        // With no previous milestone, the range starts at 0.
        val progress = (collectedAmountMicroToken - prevAmount).toFloat() / (nextAmount - prevAmount).toFloat()
        // Keeps the result in 0..1 even if the milestone order makes the numerator negative or
        // larger than the range.
        return progress.coerceIn(0f, 1f)
    }

    /**
     * Get total count of unclaimed rewards (free + premium).
     *
     * @param isPremium whether user has premium subscription
     * @return total number of rewards ready to claim
     */
    fun getTotalUnclaimedCount(isPremium: Boolean): Int {
        return getUnclaimedFreeRewardsCount() + getUnclaimedPremiumRewardsCount(isPremium)
    }

    /**
     * Count of free rewards ready to claim.
     */
    fun getUnclaimedFreeRewardsCount(): Int {
        if (milestones.isEmpty()) return 0

        // Uses the same inclusive threshold as RewardedProgressMilestone.isReached. A null reward
        // is never counted.
        return milestones.count { milestone ->
            milestone.amountToCollectMicroToken <= collectedAmountMicroToken &&
                milestone.reward?.canClaim() == true
        }
    }

    /**
     * Count of premium rewards ready to claim.
     *
     * @param isPremium whether user has premium subscription
     * @return number of premium rewards ready to claim (0 if not premium)
     */
    fun getUnclaimedPremiumRewardsCount(isPremium: Boolean): Int {
        // Non-premium users always get 0, even when premium rewards are claimable.
        if (!isPremium || milestones.isEmpty()) return 0

        return milestones.count { milestone ->
            milestone.amountToCollectMicroToken <= collectedAmountMicroToken &&
                milestone.premiumReward?.canClaim() == true
        }
    }

    private fun parseTimestamp(timestamp: String): Long {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            // SimpleDateFormat's Z pattern accepts offsets such as +0000 but not a literal "Z", so
            // every "Z" is rewritten first. Any parse failure or null result gives 0, the epoch.
            sdf.parse(timestamp.replace("Z", "+0000"))?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }
}
