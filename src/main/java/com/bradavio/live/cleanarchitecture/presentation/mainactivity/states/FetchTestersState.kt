/*
 * Holds a loading flag, one optional Firestore document and error text; every field has a default,
 * so FetchTestersState() builds an empty state.
 */
package com.bradavio.live.cleanarchitecture.presentation.mainactivity.states

import com.google.firebase.firestore.DocumentSnapshot

data class  FetchTestersState(
    val isLoading: Boolean = false,
    val  documentSnapshot : DocumentSnapshot?= null,
    val error: String = ""

)
