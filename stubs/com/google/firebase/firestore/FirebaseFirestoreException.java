// Stand-in for the Firebase SDK's FirebaseFirestoreException (com.google.firebase.firestore; SDK not served here): a failed Firestore operation.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {

    FirebaseFirestoreException(String message) {
        super(message);
    }
}
