package com.galvibex.android.app.persistence.event

/**
 * Posted on the EventBus when the challenge-users hint closes: challenge is true when the user chose
 * to challenge friends, false when the hint was only dismissed.
 */
class ChallengeHintEvent(@JvmField val challenge: Boolean)
