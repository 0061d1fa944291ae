/*
 * Holds a token result with a match flag and status string.
 */
package com.bradavio.live.cleanarchitecture.domain.model

data class GetTokenAccCodePhn(
    val match: Boolean,
    val status: String,
    val token: String
)
