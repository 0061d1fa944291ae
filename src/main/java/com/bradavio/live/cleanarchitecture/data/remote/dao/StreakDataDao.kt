/*
 * Holds reward amounts, reward types and streakDays values as lists, each empty by default, plus
 * an error string.
 */
package com.bradavio.live.cleanarchitecture.data.remote.dao

data class StreakDataDao(
    val rewardAmount: List<String> = emptyList(),
    val rewardType: List<String> = emptyList(),
    val streakDays: List<Long> = emptyList(),
    val error: String? = "",
)
