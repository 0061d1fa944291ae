/*
 * Same three fields as GetTokenAccCodePhn: match flag, status, token.
 */
package com.bradavio.live.cleanarchitecture.domain.model

data class GetTokenPhnFire(
    val match: Boolean,
    val status: String,
    val token: String
)
