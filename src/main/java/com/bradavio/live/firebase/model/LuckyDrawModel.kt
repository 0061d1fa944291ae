/*
 * Wraps the string map read from the luckydraw field of a Firestore document.
 */
package com.bradavio.live.firebase.model

import com.google.firebase.firestore.DocumentSnapshot

data class LuckyDrawModel(
    val luckydraw: Map<String, String>
) {
    companion object {
        fun DocumentSnapshot.toLuckyDrawModel(): LuckyDrawModel? {
            return try {
                val luckydraw = this["luckydraw"] as Map<String, String>

                LuckyDrawModel(luckydraw)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
