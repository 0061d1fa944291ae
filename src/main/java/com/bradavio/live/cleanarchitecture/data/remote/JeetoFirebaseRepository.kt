/*
 * Suspending contract for reading remote configuration data and signing in, with a dedicated
 * response type for each call, so callers must run it inside a coroutine.
 */
package com.bradavio.live.cleanarchitecture.data.remote

import com.bradavio.live.cleanarchitecture.data.remote.dao.AdsIdsDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.DailyShowsDataDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.DekhoJeetoDataDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.FetchTestersDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.FirebaseUserDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.SettingsTheGameDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.StreakDataDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.TheGameRealtimeDao

interface JeetoFirebaseRepository {
    /**
     * This is the only fetch that takes an argument, the name of the document to read.
     */
    suspend fun fetchTheGameRealtime(document: String): TheGameRealtimeDao
    suspend fun fetchAdsIds(): AdsIdsDao
    suspend fun fetchTesters(): FetchTestersDao
    suspend fun fetchStreakData(): StreakDataDao
    suspend fun fetchDailyShowsData(): DailyShowsDataDao
    suspend fun fetchDekhoJeetoData(): DekhoJeetoDataDao
    suspend fun fetchSettingsTheGame(): SettingsTheGameDao
    /**
     * Unlike the fetches, the result is nullable, so callers must handle a null user.
     */
    suspend fun signInWithEmailAndPassword(email: String, password: String): FirebaseUserDao?
}
