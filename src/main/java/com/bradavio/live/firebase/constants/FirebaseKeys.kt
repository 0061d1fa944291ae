/*
 * Gathers key strings in one object so that every caller uses exactly the same spelling.
 */
package com.bradavio.live.firebase.constants

object FirebaseKeys {
    const val daily_shows = "daily_shows"
    const val settings = "settings"
    const val streak = "Streak"
    const val streak_sub_document = "streak"
    const val shows = "shows"
    const val InAppPurchases = "InAppPurchases"
    const val lucky_draw_tile = "lucky_draw_tile"
    /**
     * Distinct from settings, because the two values differ only in letter case.
     */
    const val Settings = "Settings"

    const val streak_30_days = "streak_30_days"

}
