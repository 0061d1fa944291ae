/*
 * Wraps an optional Firestore document snapshot, null by default, together with an error string
 * that defaults to empty.
 */
package com.bradavio.live.cleanarchitecture.data.remote.dao

import com.google.firebase.firestore.DocumentSnapshot

data class SettingsTheGameDao(
    val documentSnapshot: DocumentSnapshot? = null,
    val error: String? = "",
)
