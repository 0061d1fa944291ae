/*
 * Holds a document fetch's progress as a loading flag, a nullable snapshot and error text; data
 * class equality compares all three fields.
 */
package com.bradavio.live.cleanarchitecture.presentation.mainactivity.states

import com.google.firebase.firestore.DocumentSnapshot

data class FetchTheGameRealtimeState(
    val isLoading: Boolean = false,
    val  documentSnapshot : DocumentSnapshot ?= null,
    val error: String = ""

)
