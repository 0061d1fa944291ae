/*
 * Holds a loading flag, an optional DailyShows list and error text; the defaults mean not loading
 * and nothing fetched.
 */
package com.bradavio.live.cleanarchitecture.presentation.mainactivity.states

import com.bradavio.live.cleanarchitecture.domain.model.DailyShows

data class FetchDailyShowsDataState(
    val isLoading: Boolean = false,
    val  dailyShowsList: List<DailyShows> ?= null,
    val error: String = ""
)
