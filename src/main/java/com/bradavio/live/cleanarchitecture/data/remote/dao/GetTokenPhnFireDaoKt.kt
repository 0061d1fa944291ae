/*
 * Maps this record to its domain model, keeping match, status and token while leaving out the
 * error field.
 */
@file:JvmName("GetTokenPhnFireDaoKt")

package com.bradavio.live.cleanarchitecture.data.remote.dao

import com.bradavio.live.cleanarchitecture.domain.model.GetTokenPhnFire

fun GetTokenPhnFireDao.toGetTokenPhnFire():GetTokenPhnFire{
    return GetTokenPhnFire(
        match = match,
        status = status,
        token = token
    )
}
