package com.telraren.data.remote.dao

import com.telraren.data.remote.dao.data.VzCheckUserData

/**
 * data stays null unless set; error is "" on success and holds the failure text otherwise.
 */
data class VzCheckUserDao(
    val data: VzCheckUserData? = null,
    val status: String = "",
    val error: String? = "",
)
