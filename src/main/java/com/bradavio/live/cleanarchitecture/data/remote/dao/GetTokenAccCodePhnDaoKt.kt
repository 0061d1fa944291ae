/*
 * Builds the domain model from this remote record, copying match, status and token; the error
 * field is not carried over.
 */
@file:JvmName("GetTokenAccCodePhnDaoKt")

package com.bradavio.live.cleanarchitecture.data.remote.dao

import com.bradavio.live.cleanarchitecture.domain.model.GetTokenAccCodePhn

fun GetTokenAccCodePhnDao.toGetTokenAccCodePhn():GetTokenAccCodePhn{
    return GetTokenAccCodePhn(
        match = match,
        status = status,
        token = token
    )
}
