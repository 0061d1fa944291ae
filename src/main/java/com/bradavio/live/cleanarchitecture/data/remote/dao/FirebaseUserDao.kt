/*
 * Carries an optional Firebase Auth user alongside an error text, with the user defaulting to
 * null.
 */
package com.bradavio.live.cleanarchitecture.data.remote.dao

import com.google.firebase.auth.FirebaseUser

data class FirebaseUserDao(
    val firebaseUser: FirebaseUser? = null,
    val error: String? = ""
)
