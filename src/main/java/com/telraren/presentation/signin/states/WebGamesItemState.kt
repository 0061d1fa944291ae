/*
 * Holds a loading flag, a nullable WebGamesItems list that defaults to empty, and error text.
 */
package com.telraren.presentation.signin.states

import com.bradavio.live.cleanarchitecture.common.model.WebGamesItems

data class WebGamesItemState(
    val isLoading: Boolean = false,
    val webGamesItems: List<WebGamesItems>? = emptyList(),
    val error: String = ""
)
