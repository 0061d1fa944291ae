/*
 * Holds sign-in progress as an isSigningIn flag, a nullable FirebaseUser and error text, each with
 * a default.
 */
package com.bradavio.live.cleanarchitecture.presentation.mainactivity.states

import com.google.firebase.auth.FirebaseUser

data class FirebaseUserState(
    val isSigningIn: Boolean = false,
    val  firebaseUser : FirebaseUser ?= null,
    val error: String = ""

)
