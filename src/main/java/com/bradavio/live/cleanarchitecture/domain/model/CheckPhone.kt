/*
 * Holds a phone check result; pass and user may be null.
 */
package com.bradavio.live.cleanarchitecture.domain.model

data class CheckPhone(
    val status: String,
    val pass: Boolean?,
    val user: Boolean?
)
