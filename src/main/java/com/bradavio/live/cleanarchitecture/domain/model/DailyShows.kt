package com.bradavio.live.cleanarchitecture.domain.model

import java.io.Serializable

/**
 * The two var flags default to false and can change later, yet still count in equals and hashCode.
 * isCountdownStarted marks a timer running in this process, so a serialized copy comes back false.
 */
data class DailyShows(
	val background: String,
	val currency: String,
	val price: String,
	val day: String,
	val nextday: String,
	val video: String,
	val time: String,
	val title_price: String,
	val isLandScape: Boolean,
	val show_time: String,
	val max_reward_points: Long,
	val background_new: String,
	@Transient var isCountdownStarted: Boolean = false,
	var isImageUploaded: Boolean = false,
) : Serializable
