package com.bradavio.live.cleanarchitecture.data.remote.dao.data

import com.google.gson.annotations.SerializedName

/**
 * All three fields stay nullable, so an explicit JSON null overrides the defaults.
 */
data class VzCheckFuidData(
    @SerializedName("match")
    val match: Boolean? = false,
    @SerializedName("accountcode")
    val accountcode: String? = "",
    @SerializedName("username")
    val username: String? = ""
)
