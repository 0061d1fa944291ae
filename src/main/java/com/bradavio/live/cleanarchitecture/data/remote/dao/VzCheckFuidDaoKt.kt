/*
 * Flattens the record into the domain model: status is copied directly, while match, accountcode
 * and username all become null when data is null.
 */
@file:JvmName("VzCheckFuidDaoKt")

package com.bradavio.live.cleanarchitecture.data.remote.dao

import com.bradavio.live.cleanarchitecture.domain.model.VzCheckFuid

fun VzCheckFuidDao.toVzCheckFuid():VzCheckFuid{
    return VzCheckFuid(
        status = status,
        match = data?.match,
        accountcode = data?.accountcode,
        username = data?.username
    )
}
