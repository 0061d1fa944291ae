// Stand-in for the Firebase SDK's DocumentReference (com.google.firebase.firestore; SDK not served here): one document path in the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null) {
            throw new NullPointerException("Provided collection path must not be null.");
        }
        return new CollectionReference(firestore,
                FirebaseFirestore.checkPath(path + "/" + collectionPath, true));
    }

    public Task<DocumentSnapshot> get() {
        return get(Source.DEFAULT);
    }

    /** Every source answers from the one in-memory store. A missing document gives exists() == false. */
    public Task<DocumentSnapshot> get(Source source) {
        return FirebaseFirestore.answer(firestore.snapshot(path), null);
    }

    /** Replaces the document with a Map's entries or a bean's properties, creating it if needed. */
    public Task<Void> set(Object data) {
        firestore.write(path, FirebaseFirestore.toDocumentData(data));
        return FirebaseFirestore.<Void>answer(null, null);
    }

    /** Changes the given fields; the task fails when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        if (firestore.update(path, FirebaseFirestore.toDocumentData(data))) {
            return FirebaseFirestore.<Void>answer(null, null);
        }
        return FirebaseFirestore.answer(null,
                new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
    }

    /** Fires once with the current state, then after every write to this document. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        if (listener == null) {
            throw new NullPointerException("Provided EventListener must not be null.");
        }
        return firestore.listen(path, listener);
    }
}
