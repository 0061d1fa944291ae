/*
 * Carries a status string plus nullable match, account code and username values.
 */
package com.bradavio.live.cleanarchitecture.domain.model

data class VzCheckFuid(
    val status: String ="",
    val match: Boolean? = false,
    val accountcode: String? ="",
    val username: String? =""
)
