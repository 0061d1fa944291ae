// Stand-in for the Firebase SDK's ListenerRegistration (com.google.firebase.firestore; SDK not served here): stops a snapshot listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {

    void remove();
}
