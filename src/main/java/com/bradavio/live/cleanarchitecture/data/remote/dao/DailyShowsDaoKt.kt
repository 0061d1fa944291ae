/*
 * Sets the JVM class name for this top-level extension to DailyShowsDaoKt, so Java callers reach
 * it as DailyShowsDaoKt.toDailyShows.
 */
@file:JvmName("DailyShowsDaoKt")

package com.bradavio.live.cleanarchitecture.data.remote.dao

import com.bradavio.live.cleanarchitecture.domain.model.DailyShows

/**
 * Copies each field unchanged into the domain model.
 */
fun DailyShowsDao.toDailyShows(): DailyShows{
    // Named arguments bind each value by parameter name, so their order here need not match the
    // DailyShows constructor.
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
        max_reward_points = max_reward_points,
        background_new = background_new
    )
}
