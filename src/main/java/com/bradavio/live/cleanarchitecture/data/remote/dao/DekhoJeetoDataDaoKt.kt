/*
 * Converts reward data into the common DekhoJeetoDataModel; Java sees this function under the
 * class name DekhoJeetoDataDaoKt.
 */
@file:JvmName("DekhoJeetoDataDaoKt")

package com.bradavio.live.cleanarchitecture.data.remote.dao

import com.bradavio.live.cleanarchitecture.common.model.DekhoJeetoDataModel

fun DekhoJeetoDataDao.toDekhoJeetoDataModel(): DekhoJeetoDataModel{
    // Only the four reward fields are passed on, so error does not reach the model.
    return DekhoJeetoDataModel(
        video_rewards = video_rewards,
        default_reward = default_reward,
        default_reward_duration = default_reward_duration,
        video_rewards_duration = video_rewards_duration
    )
}
