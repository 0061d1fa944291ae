/*
 * Holds one show entry as text fields, plus a Long reward-points value, a landscape flag and a
 * second background; toDailyShows converts it to the domain model.
 */
package com.bradavio.live.cleanarchitecture.data.remote.dao

data class DailyShowsDao(
    val background : String,
    val currency: String,
    val price: String,
    val day: String,
    val nextday: String,
    val video: String,
    val time: String,
    val title_price: String,
    val show_time: String,
    val max_reward_points: Long,
    val isLandScape: Boolean,
    val background_new: String,
)
