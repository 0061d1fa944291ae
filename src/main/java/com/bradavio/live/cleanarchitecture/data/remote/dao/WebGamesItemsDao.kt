package com.bradavio.live.cleanarchitecture.data.remote.dao

import com.bradavio.live.cleanarchitecture.common.model.WebGamesItems

/**
 * The list defaults to empty but is nullable; error is "" on success.
 */
data class WebGamesItemsDao(
    val data: List<WebGamesItems>? = emptyList(),
    val status: String = "",
    val error: String? = "",
)
