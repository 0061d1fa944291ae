/*
 * Reward amounts and durations; video_rewards is the only field with a default, an empty list.
 */
package com.bradavio.live.cleanarchitecture.common.model

data class DekhoJeetoDataModel(
    val video_rewards: List<Long> = listOf(),
    val default_reward: Long,
    val default_reward_duration: Long,
    val video_rewards_duration: Long
)
