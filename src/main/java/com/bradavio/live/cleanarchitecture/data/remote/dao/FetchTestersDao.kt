/*
 * Carries an optional Firestore DocumentSnapshot alongside an error text, with the snapshot
 * defaulting to null.
 */
package com.bradavio.live.cleanarchitecture.data.remote.dao

import com.google.firebase.firestore.DocumentSnapshot

data class FetchTestersDao(
    val documentSnapshot: DocumentSnapshot? = null,
    val error: String? = ""
)
