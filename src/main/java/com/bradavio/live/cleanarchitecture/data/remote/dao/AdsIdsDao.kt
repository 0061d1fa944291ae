package com.bradavio.live.cleanarchitecture.data.remote.dao

import com.google.firebase.firestore.DocumentSnapshot

/**
 * data is null unless set, so check it before iterating the ad documents.
 */
data class AdsIdsDao(
    val data: List<DocumentSnapshot>? = null,
    val error: String? = ""
)
