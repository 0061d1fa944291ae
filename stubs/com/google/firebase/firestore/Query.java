// Stand-in for the Firebase SDK's Query (com.google.firebase.firestore; SDK not served here): all documents of one collection, ordered by id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public class Query {

    final FirebaseFirestore firestore;
    final String collectionPath;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
    }

    public Task<QuerySnapshot> get() {
        return get(Source.DEFAULT);
    }

    /** Every source answers from the one in-memory store. */
    public Task<QuerySnapshot> get(Source source) {
        return FirebaseFirestore.answer(
                new QuerySnapshot(firestore.collectionSnapshots(collectionPath)), null);
    }
}
