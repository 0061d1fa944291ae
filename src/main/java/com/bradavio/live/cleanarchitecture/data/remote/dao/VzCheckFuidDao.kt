/*
 * Holds an optional nested data object, a status string and an error, with null or empty defaults.
 */
package com.bradavio.live.cleanarchitecture.data.remote.dao

import com.bradavio.live.cleanarchitecture.data.remote.dao.data.VzCheckFuidData

data class VzCheckFuidDao(
    val data: VzCheckFuidData? = null,
    val status: String = "",
    val error: String? = "",
)
