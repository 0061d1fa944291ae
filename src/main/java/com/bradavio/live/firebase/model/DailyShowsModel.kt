/*
 * Immutable record of one daily show, with every field a string except the isLandScape flag.
 */
package com.bradavio.live.firebase.model

data class DailyShowsModel(
    val background: String,
    val currency: String,
    val price: String,
    val day: String,
    val nextday: String,
    val video: String,
    val time: String,
    val title_price: String,
    val isLandScape: Boolean
)
