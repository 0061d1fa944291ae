/*
 * Holds a fetch's progress as a loading flag, an optional Firestore document list and error text.
 */
package com.bradavio.live.cleanarchitecture.presentation.mainactivity.states

import com.google.firebase.firestore.DocumentSnapshot

data class  FetchAdsIdsState(
    val isLoading: Boolean = false,
    val  documentSnapshotlist : List<DocumentSnapshot> ?= null,
    val error: String = ""

)
