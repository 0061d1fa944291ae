/*
 * Carries a match flag, status, token and nullable error string, each with a default value.
 */
package com.bradavio.live.cleanarchitecture.data.remote.dao

data class GetTokenAccCodePhnDao(
    val match: Boolean = false,
    val status: String = "",
    val token: String = "",
    val error: String? = "",
)
