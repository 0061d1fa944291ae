/*
 * Immutable record of a game entry in which every field is a string; Serializable lets instances
 * pass through Java object serialization.
 */
package com.bradavio.live.cleanarchitecture.common.model

import java.io.Serializable

data class WebGamesItems(
    val category: String,
    val categoryId: String,
    val content: String,
    val gameId: String,
    val id: String,
    val name: String,
    val status: String,
    val thumbnail: String,
    val url: String,
    val orientation : String,
    val billing : String,

    ):Serializable
