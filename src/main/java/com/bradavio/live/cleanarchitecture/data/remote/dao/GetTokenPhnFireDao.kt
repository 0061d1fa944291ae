/*
 * Carries a match flag, status, token and nullable error string, each defaulting when absent.
 */
package com.bradavio.live.cleanarchitecture.data.remote.dao

data class GetTokenPhnFireDao(
    val match: Boolean = false,
    val status: String = "",
    val token: String = "",
    val error: String? = "",
)
