// Stand-in for the Firebase SDK's AuthResult (com.google.firebase.auth; SDK not served here): the outcome of a successful sign-in.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {

    @Nullable
    FirebaseUser getUser();
}
