/*
 * Reads three fixed settings locations from Firestore and turns each into an app model. Each
 * suspend function gets the shared Firestore instance, awaits a single read and converts the
 * result, so callers must run it inside a coroutine. A failed read or conversion is logged and
 * comes back as null, so callers cannot tell a failure apart from a missing value. The functions
 * share no state and can be called in any order.
 */
package com.bradavio.live.service

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.bradavio.live.firebase.model.DailyShowsModel
import com.bradavio.live.firebase.model.LuckyDrawModel
import com.bradavio.live.firebase.model.LuckyDrawModel.Companion.toLuckyDrawModel
import com.bradavio.live.firebase.model.StreakModel
import com.bradavio.live.firebase.model.StreakModel.Companion.toStreakModel
import kotlinx.coroutines.tasks.await

object  FirebaseSettingsService {
    suspend fun getLuckyDrawData(): LuckyDrawModel? {
        val db = FirebaseFirestore.getInstance()

        // item stays null when the read or the conversion throws, and that null is what the caller
        // gets.
        var item: LuckyDrawModel? = null
        try {
            val docRef = db
                .collection("settings")
                .document("lucky_draw_tile")
            // await suspends until the Firestore Task finishes and rethrows its failure, which the
            // catch below logs.
            val snapshot = docRef.get().await()
            item = snapshot.toLuckyDrawModel()
        } catch (e: Exception) {
            Log.e("FirebaseSettingsService", "Error getting user details", e)
        }
        return item
    }

    suspend fun getShowsData(): List<DailyShowsModel>? {
        val db = FirebaseFirestore.getInstance()
        try {
            val docRef = db
                .collection("settings")
                .document("daily_shows")
                .collection("shows")
            val result = docRef.get().await()
            // Each field is cast directly, so a missing or wrongly typed field in any one document
            // throws, and the whole list is dropped in favour of null rather than skipping that
            // document.
            val item = result.map { document ->
                DailyShowsModel(
                    document.get("background") as String,
                    document.get("currency") as String,
                    document.get("price") as String,
                        document.get("day") as String,
                    document.get("nextday") as String,
                    document.get("video") as String,
                    document.get("time") as String,
                    document.get("title_price") as String,
                    document.get("isLandScape") as Boolean
                )
            }.toList()
            return item
        } catch (e: Exception) {
            Log.e("FirebaseSettingsService", "Error getting user details", e)
        }
        // Only the catch path reaches here; an empty shows collection returns an empty list, not
        // null.
        return null
    }

    suspend fun getStreakData(): StreakModel? {
        val db = FirebaseFirestore.getInstance()

        var item: StreakModel? = null

        try {
            // The document is nested, at settings/Streak/streak_30_days/streak.
            val docRef = db
                .collection("settings")
                .document("Streak")
                .collection("streak_30_days")
                .document("streak")
            val snapshot = docRef.get().await()
            item = snapshot.toStreakModel()
        } catch (e: Exception) {
            Log.e("FirebaseSettingsService", "Error getting user details", e)
        }

        return item
    }
}
