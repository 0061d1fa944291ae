// Stand-in for the Firebase SDK's Source (com.google.firebase.firestore; SDK not served here): where a read may come from; the in-memory store answers all three.
package com.google.firebase.firestore;

public enum Source {
    DEFAULT,
    SERVER,
    CACHE
}
