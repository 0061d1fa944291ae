/*
 * Signs a user in with email and password and reads configuration documents from Firestore, mostly
 * under the "settings" collection. Each method awaits a Firebase Task and wraps the outcome in a
 * result object that carries either the data or an error message. Any exception, including a
 * failed cast of a field, is caught and becomes an empty, zero or null result holding the
 * exception's message. The methods share no state beyond the injected Firestore instance, so they
 * can be called in any order.
 */
package com.bradavio.live.cleanarchitecture.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository
import com.bradavio.live.cleanarchitecture.data.remote.dao.AdsIdsDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.DailyShowsDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.DailyShowsDataDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.DekhoJeetoDataDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.FetchTestersDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.FirebaseUserDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.SettingsTheGameDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.StreakDataDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.TheGameRealtimeDao
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

class JeetoFirebaseRepositoryImpl @Inject constructor(
    private val firebaseFirestore: FirebaseFirestore
) : JeetoFirebaseRepository {


    override suspend fun signInWithEmailAndPassword(email: String, password: String): FirebaseUserDao {
        return try {
            // Uses the default FirebaseAuth instance rather than an injected one, and on success
            // passes a null message, while the Firestore methods pass an empty string.
            val result = FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).await()
            FirebaseUserDao(result.user, null)
        }catch (e: Exception){
            FirebaseUserDao(null, e.message)
        }
    }

    override suspend fun fetchAdsIds(): AdsIdsDao {
        return try {
            // Source.SERVER bypasses the local cache, so when offline this read fails instead of
            // returning cached data, and that failure comes back as the message with null
            // documents.
            val result = firebaseFirestore.collection("settings").document("Ads").collection("data").get(Source.SERVER).await()
            AdsIdsDao(result.documents, "")
        }catch (e: Exception){
            AdsIdsDao(null, e.message)
        }
    }

    override suspend fun fetchDailyShowsData(): DailyShowsDataDao {
        return try {
            val result = firebaseFirestore.collection("settings").document("daily_shows")
                .collection("shows").get(Source.SERVER).await()
            val dataList = mutableListOf<DailyShowsDao>()
            // Each field is cast to a non-null type, so one document with a missing field or a
            // differently typed value (such as a number stored in "price") throws and discards the
            // whole list.
            result.forEach {
                val data = DailyShowsDao(
                    it["background"] as String,
                    it["currency"] as String,
                    it["price"] as String,
                    it["day"] as String,
                    it["nextday"] as String,
                    it["video"] as String,
                    it["time"] as String,
                    it["title_price"] as String,
                    it["show_time"] as String,
                    it["max_reward_points"] as Long,
                    it["isLandScape"] as Boolean,
                    it["background_new"] as String,
                )
                dataList.add(data)
            }

            DailyShowsDataDao(dataList, "")
        }catch (e: Exception){
            DailyShowsDataDao(emptyList(), e.message)
        }
    }

    override suspend fun fetchDekhoJeetoData(): DekhoJeetoDataDao {
        return try {
            val result = firebaseFirestore.collection("settings").document("DekhoAurJeeto").get(Source.SERVER).await()
            // When the document does not exist, data is null, the safe call yields null and the
            // cast to Long throws, so the catch returns zeros and an empty list.
            val defaultReward = result.data?.get("default_reward") as Long
            val defaultRewardDuration = result.data?.get("default_reward_duration") as Long
            // The element type of List<Long> is unchecked at runtime, so a list holding other
            // types passes this cast and fails only where an element is later read as Long.
            val videoRewards = result.data?.get("video_rewards") as List<Long>
            val videoRewardsDuration = result.data?.get("video_rewards_duration") as Long

            DekhoJeetoDataDao(videoRewards, defaultReward, defaultRewardDuration, videoRewardsDuration, "")
        }catch (e: Exception){
            DekhoJeetoDataDao(emptyList(), 0, 0, 0, e.message)
        }
    }

    override suspend fun fetchSettingsTheGame(): SettingsTheGameDao {
        return try {
            val result = firebaseFirestore.collection("settings").document("TheGame").get(Source.SERVER).await()
            // The raw snapshot is passed on, so a missing document arrives as a snapshot whose
            // exists() is false rather than as an error message.
            SettingsTheGameDao(result, "")
        }catch (e: Exception){
            SettingsTheGameDao(null, e.message)
        }
    }

    override suspend fun fetchStreakData(): StreakDataDao {
        return try {
            val result = firebaseFirestore.collection("settings").document("Streak").collection("streak_30_days").document("streak").get(Source.SERVER).await()
            // A missing document or field throws here, which returns all three lists empty along
            // with the message.
            val rewardAmount = result.data?.get("RewardAmount") as List<String>
            val rewardType = result.data?.get("RewardType") as List<String>
            val streakDays = result.data?.get("StreakDays") as List<Long>

            StreakDataDao(rewardAmount, rewardType, streakDays, "")
        }catch (e: Exception){
            StreakDataDao(emptyList(), emptyList(), emptyList(), e.message)
        }
    }

    override suspend fun fetchTesters(): FetchTestersDao {
        return try {
            val result = firebaseFirestore.collection("settings").document("Testers").get(Source.SERVER).await()
            FetchTestersDao(result, "")
        }catch (e: Exception){
            FetchTestersDao(null, e.message)
        }
    }

    /**
     * The document argument selects an entry in the top-level "TheGame" collection, which is
     * separate from the "TheGame" document under "settings" that fetchSettingsTheGame reads.
     */
    override suspend fun fetchTheGameRealtime(document: String): TheGameRealtimeDao {
        return try {
            val result = firebaseFirestore.collection("TheGame").document(document).get(Source.SERVER).await()
            TheGameRealtimeDao(result, "")
        }catch (e: Exception){
            TheGameRealtimeDao(null, e.message)
        }
    }



}
