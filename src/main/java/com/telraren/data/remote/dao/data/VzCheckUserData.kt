/*
 * Holds two nullable JSON flags, pass and user, each defaulting to false.
 */
package com.telraren.data.remote.dao.data

import com.google.gson.annotations.SerializedName

data class VzCheckUserData(
    @SerializedName("pass")
    val pass: Boolean? = false,
    @SerializedName("user")
    val user: Boolean? = false
)
