@file:JvmName("VzCheckUserDaoKt")

package com.telraren.data.remote.dao

import com.bradavio.live.cleanarchitecture.domain.model.CheckPhone

/**
 * A plain function, not an extension. When data is null, pass and user map to null.
 */
fun toCheckPhone(dao: VzCheckUserDao): CheckPhone {
    return CheckPhone(
        status = dao.status,
        pass = dao.data?.pass,
        user = dao.data?.user
    )
}
