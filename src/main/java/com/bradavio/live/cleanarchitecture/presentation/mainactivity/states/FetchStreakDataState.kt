/*
 * Holds streak fetch progress as a loading flag, optional StreakData and error text, each
 * defaulted when omitted.
 */
package com.bradavio.live.cleanarchitecture.presentation.mainactivity.states

import com.bradavio.live.cleanarchitecture.domain.model.StreakData

data class FetchStreakDataState(
    val isLoading: Boolean = false,
    val  streakData: StreakData ?= null,
    val error: String = ""
)
