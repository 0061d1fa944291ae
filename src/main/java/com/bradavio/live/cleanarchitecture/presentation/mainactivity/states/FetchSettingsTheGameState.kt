/*
 * Holds a loading flag, one optional Firestore document and error text; the defaults give not
 * loading, no document and an empty error.
 */
package com.bradavio.live.cleanarchitecture.presentation.mainactivity.states

import com.google.firebase.firestore.DocumentSnapshot

data class  FetchSettingsTheGameState(
    val isLoading: Boolean = false,
    val  documentSnapshot : DocumentSnapshot?= null,
    val error: String = ""

)
