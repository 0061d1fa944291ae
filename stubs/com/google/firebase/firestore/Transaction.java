// Stand-in for the Firebase SDK's Transaction (com.google.firebase.firestore; SDK not served here): reads documents and holds back its writes until the transaction ends.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Transaction {

    /** The work of one transaction, handed to FirebaseFirestore.runTransaction. */
    public interface Function<TResult> {

        @Nullable
        TResult apply(@NonNull Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    private final List<String> updatePaths = new ArrayList<>();
    private final List<Map<String, Object>> updateFields = new ArrayList<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /** The document as it is now; a missing document gives exists() == false. */
    @NonNull
    public DocumentSnapshot get(@NonNull DocumentReference documentRef) throws FirebaseFirestoreException {
        return firestore.snapshot(documentRef.path);
    }

    /** Changes the given fields when the transaction ends; it fails if the document does not exist then. */
    @NonNull
    public Transaction update(@NonNull DocumentReference documentRef, @NonNull Map<String, Object> data) {
        updatePaths.add(documentRef.path);
        updateFields.add(FirebaseFirestore.toDocumentData(data));
        return this;
    }

    /** Applies the held-back updates, all or none; null when done, else the path of a missing document. */
    String commit() {
        for (String path : updatePaths) {
            if (!firestore.snapshot(path).exists()) {
                return path;
            }
        }
        for (int i = 0; i < updatePaths.size(); i++) {
            firestore.update(updatePaths.get(i), updateFields.get(i));
        }
        return null;
    }
}
