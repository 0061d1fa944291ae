/*
 * Pairs a list of show records with an error text; they default to an empty list and an empty
 * string.
 */
package com.bradavio.live.cleanarchitecture.data.remote.dao

data class DailyShowsDataDao(
    val dailyShowsDao: List<DailyShowsDao> = emptyList(),
    val error: String? = ""
)
