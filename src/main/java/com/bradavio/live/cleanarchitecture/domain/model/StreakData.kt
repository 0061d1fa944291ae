/*
 * Holds reward amounts and types as strings, streak days as Long values.
 */
package com.bradavio.live.cleanarchitecture.domain.model

data class StreakData(
    val rewardAmount : List<String>,
    val rewardType: List<String>,
    val streakDays : List<Long>
)
