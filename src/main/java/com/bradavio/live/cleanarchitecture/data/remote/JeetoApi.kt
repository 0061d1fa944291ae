/*
 * Suspending contract for remote calls, each taking plain string identifiers and returning its own
 * response type, so callers must run it inside a coroutine.
 */
package com.bradavio.live.cleanarchitecture.data.remote

import com.telraren.data.remote.dao.VzCheckUserDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.GetTokenAccCodePhnDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.GetTokenPhnFireDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.VzCheckFuidDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.WebGamesItemsDao

interface JeetoApi {
    suspend fun vz_checkphone(
        callerId: String,
    ): VzCheckUserDao

    /**
     * This is the only call here that needs a token as input.
     */
    suspend fun vz_checkFuid(
        token: String,
        fuid: String,
    ): VzCheckFuidDao

    suspend fun get_active_external_games(
        accountcode: String,
    ): WebGamesItemsDao

    /**
     * Both token calls take a caller ID, paired with an fuid here or with an account code below.
     */
    suspend fun getTokenPhnFire(
        callerId: String,
        fuid: String,
    ): GetTokenPhnFireDao

    suspend fun getTokenAccCodePhn(
        callerId: String,
        accountcode: String,
    ): GetTokenAccCodePhnDao
}
