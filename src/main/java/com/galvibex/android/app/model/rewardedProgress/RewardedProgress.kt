/*
 * Models a rewarded progress track: an amount collected in micro-tokens of one currency, measured
 * against milestones that each carry a free and a premium reward. The derived getters read the
 * milestone list in its stored order, so thresholds are expected to ascend. previousMilestone
 * builds on currentMilestoneIndex, and progressToNextMilestone combines previousMilestone and
 * nextMilestone into a fraction of the current segment. The reward counts tally reached milestones
 * whose rewards are still claimable. Gson fills the fields by their serialized names.
 */
package com.galvibex.android.app.model.rewardedProgress

import android.os.Parcelable

import com.galvibex.android.core.model.Token
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.utils.DateUtils
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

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
    var endTimestamp: String,

) : Parcelable, Serializable {


		// Index of the last milestone already reached, or -1 if none.
		val currentMilestoneIndex: Int get() {
			// Scanning from the end returns the highest index whose threshold is met; with
			// testInstance thresholds and 2_500_000 collected that is index 1 (threshold
			// 2_000_000).
			for (i in milestones.indices.reversed()) {
				if (milestones[i].amountToCollectMicroToken <= collectedAmountMicroToken) {
					return i
				}
			}

			return -1
		}

		/**
		 * First milestone in list order whose threshold exceeds the collected amount; null when
		 * every milestone is reached or the list is empty.
		 */
		val nextMilestone: RewardedProgressMilestone? get() {
			for (milestone in milestones) {
				if (milestone.amountToCollectMicroToken > collectedAmountMicroToken) {
					return milestone
				}
			}

			return null
		}

		val previousMilestone: RewardedProgressMilestone? get() {
			val currentIndex = currentMilestoneIndex

			// An index of -1 means nothing is reached yet, so there is no previous milestone.
			if (currentIndex >= 0) {
				return milestones[currentIndex]
			}

			return null
		}


		val progressToNextMilestone: Float get() {
			// With no milestone left ahead, progress reads as complete.
			val nextMilestone = this.nextMilestone ?: return 1f
			val previousMilestone = this.previousMilestone
			// Before the first milestone the segment starts at zero: with thresholds from
			// 1_000_000 and 500_000 collected, the result is 500_000 / 1_000_000 = 0.5.
			val previousMs = previousMilestone?.amountToCollectMicroToken ?: 0L

			// Example: collected 2_500_000 between thresholds 2_000_000 and 3_000_000 gives a gap
			// of 1_000_000 and an ownGap of 500_000, so the result is 0.5.
			val gapToNextMilestone = nextMilestone.amountToCollectMicroToken - previousMs
			val ownGap = collectedAmountMicroToken - previousMs

			// Two equal thresholds would make this 0/0, which is NaN as a float, so that case
			// reports full progress; the clamp keeps every other result within 0 to 1.
			if (gapToNextMilestone == 0L) return 1f
			else return ((ownGap.toFloat() / gapToNextMilestone.toFloat()).coerceIn(0f, 1f))
		}


		val unclaimedFreeRewardsCount: Int get() {
			if (milestones.isEmpty()) return 0

			var count = 0

			// A milestone counts only when it is reached, its free reward is non-null,
			// claimAvailable is true and claimedAt is still null.
			milestones.forEach { milestone ->
				if (milestone.amountToCollectMicroToken <= collectedAmountMicroToken && milestone.reward?.claimAvailable == true && milestone.reward?.claimedAt == null) {
					count += 1
				}
			}

			return count
		}

		fun getUnclaimedPremiumRewardsCount(isPremium: Boolean): Int {
			// Non-premium users always get 0; the per-milestone test otherwise mirrors
			// unclaimedFreeRewardsCount but reads premiumReward.
			if (!isPremium) return 0
			if (milestones.isEmpty()) return 0

			var count = 0

			milestones.forEach { milestone ->
				if (milestone.amountToCollectMicroToken <= collectedAmountMicroToken && milestone.premiumReward?.claimAvailable == true && milestone.premiumReward?.claimedAt == null) {
					count += 1
				}
			}

			return count
		}

		val isActive: Boolean get() {
			// Status alone is not enough; the start must have passed and the end not yet.
			if (status == STATUS_ACTIVE) {
				// Any status other than STATUS_ACTIVE returns false without reading the
				// timestamps; otherwise startTimestamp must give a diff of at most zero and
				// endTimestamp a diff above zero.
				if (DateUtils.diffFromNowMillis(startTimestamp) <= 0 && DateUtils.diffFromNowMillis(endTimestamp) > 0) {
					return true
				}
			}

			return  false
		}

	/**
	 * These strings are what the status field is compared against.
	 */
	companion object {
		const val STATUS_ACTIVE = "active"
		const val STATUS_INACTIVE = "inactive"

		/**
		 * Builds a fresh sample on each access: five milestones at 1_000_000 through 5_000_000
		 * micro-tokens with gem and free-spin rewards and nothing collected, so
		 * currentMilestoneIndex is -1, progressToNextMilestone is 0 and both unclaimed counts are
		 * 0.
		 */
		val testInstance: RewardedProgress get() {
			val ticketsToken = Token(
				id = 0,
				name = "Tickets",
				ticker = "TICKET",
				image = "https://assets.example/currency/1/f2c70950-3961-45de-b1d1-9f95f425e9b8.png"
			)
			val gemToken = Token(
				id = 2,
				name = "Gems",
				ticker = "GEM",
				image = "https://assets.example/c212e8e6-b8fe-47e4-9108-f67e0ed0dfea",
			)
			val freeSpinToken = Token(
				id = 20,
				name = "Free Spin",
				ticker = "FREEWOF",
				image = "https://assets.example/d79fac5e-0821-4829-930d-d6bfb8200cda",
			)


			// Amounts are whole units times 1_000_000 micro-tokens; both reward variables are
			// reassigned before each milestone is built.
			var milestoneReward = VirtualToken(currency = gemToken, amountMicroToken = 5 * 1_000_000L)
			var milestonePremiumReward = VirtualToken(currency = freeSpinToken, amountMicroToken = 10 * 1_000_000L)
			val milestoneOne = RewardedProgressMilestone(57, 1 * 1_000_000L, RewardedProgressReward(milestoneReward, null, false, null), RewardedProgressReward(
				milestonePremiumReward, null, false, null
			))

			milestoneReward = VirtualToken(currency = gemToken, amountMicroToken = 10 * 1_000_000L)
			milestonePremiumReward = VirtualToken(currency = freeSpinToken, amountMicroToken = 20 * 1_000_000L)
			val milestoneTwo = RewardedProgressMilestone(58, 2 * 1_000_000L, RewardedProgressReward(milestoneReward, null, false, null), RewardedProgressReward(
				milestonePremiumReward, null, false, null
			))

			milestoneReward = VirtualToken(currency = gemToken, amountMicroToken = 15 * 1_000_000L)
			milestonePremiumReward = VirtualToken(currency = freeSpinToken, amountMicroToken = 30 * 1_000_000L)
			val milestoneThree = RewardedProgressMilestone(59, 3 * 1_000_000L, RewardedProgressReward(milestoneReward, null, false, null),
				RewardedProgressReward(milestonePremiumReward, null, false, null))

			milestoneReward = VirtualToken(currency = gemToken, amountMicroToken = 20 * 1_000_000L)
			milestonePremiumReward = VirtualToken(currency = freeSpinToken, amountMicroToken = 40 * 1_000_000L)
			val milestoneFour = RewardedProgressMilestone(60, 4 * 1_000_000L, RewardedProgressReward(milestoneReward, null, false, null), RewardedProgressReward(
				milestonePremiumReward, null, false, null
			))

			milestoneReward = VirtualToken(currency = gemToken, amountMicroToken = 25 * 1_000_000L)
			milestonePremiumReward = VirtualToken(currency = freeSpinToken, amountMicroToken = 50 * 1_000_000L)
			val milestoneFive = RewardedProgressMilestone(61, 5 * 1_000_000L, RewardedProgressReward(milestoneReward, null, false, null), RewardedProgressReward(
				milestonePremiumReward, null, false, null
			))

			// Status is STATUS_ACTIVE, so isActive for this sample depends only on the fixed
			// timestamps.
			return RewardedProgress(
				id = 11,
				name = "New Template",
				description = null,
				coverImage = "https://cdn.example/rewarded-progress/11/bcdbf4c0-c5a8-42e5-85f2-14f1a4e50d4a.jpg",
				status = STATUS_ACTIVE,
				main = true,
				premiumOnly = false,
				collectCurrency = ticketsToken,
				collectedAmountMicroToken = 0,
				milestones = arrayListOf(milestoneOne, milestoneTwo, milestoneThree, milestoneFour, milestoneFive),
				startTimestamp = "2025-10-16T00:00:00+00:00",
				endTimestamp = "2025-10-17T00:00:00+00:00",
			)
		}
	}
}
