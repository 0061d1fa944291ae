@file:JvmName("DailyShowsDaoKt")

package com.bradavio.live.cleanarchitecture.data.remote.dao

import com.bradavio.live.cleanarchitecture.domain.model.DailyShows

/**
 * Copies each field unchanged; only max_reward_points is renamed, to maxRewardPoint, for the
 * domain model.
 */
fun DailyShowsDao.toDailyShows(): DailyShows{
    return DailyShows(
        background = background,
        currency = currency,
        price = price,
        day = day,
        nextday = nextday,
        video = video,
        time = time,
        title_price = title_price,
        isLandScape = isLandScape,
        show_time = show_time,
        maxRewardPoint = max_reward_points,
        background_new = background_new
    )
}
