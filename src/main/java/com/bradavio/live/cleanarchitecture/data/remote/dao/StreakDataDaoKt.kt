/*
 * Builds the domain model from the three lists unchanged, leaving out the error string.
 */
@file:JvmName("StreakDataDaoKt")

package com.bradavio.live.cleanarchitecture.data.remote.dao

import com.bradavio.live.cleanarchitecture.domain.model.StreakData

fun StreakDataDao.toStreakData(): StreakData{
    return StreakData(
        rewardAmount = rewardAmount,
        rewardType = rewardType,
        streakDays = streakDays
    )
}
