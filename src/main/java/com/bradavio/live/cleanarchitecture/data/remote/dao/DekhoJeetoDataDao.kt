/*
 * Holds reward values and durations plus an error text, with the list defaulting to empty and the
 * numbers to zero.
 */
package com.bradavio.live.cleanarchitecture.data.remote.dao

data class DekhoJeetoDataDao(
    val video_rewards: List<Long> = emptyList(),
    val default_reward: Long = 0,
    val default_reward_duration: Long = 0,
    val video_rewards_duration: Long = 0,
    val error: String? = ""
)
