/*
 * Builds a streak record from three list fields of a Firestore document, and returns null if any
 * field is absent or is not a list.
 */
package com.bradavio.live.firebase.model

import com.google.firebase.firestore.DocumentSnapshot

data class StreakModel(
    val rewardAmount: List<String>,
    val rewardType: List<String>,
    val streakDays: List<Long>,
) {
    companion object {
        fun DocumentSnapshot.toStreakModel(): StreakModel? {
            return try {
                val rewardAmount = this["RewardAmount"] as List<String>
                val rewardType = this["RewardType"] as List<String>
                // Firestore returns whole numbers as Long, so the day counts are read as
                // List<Long>.
                val streakDays = this["StreakDays"] as List<Long>

                StreakModel(rewardAmount, rewardType, streakDays)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
