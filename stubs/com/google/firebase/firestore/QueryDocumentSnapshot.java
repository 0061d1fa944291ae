// Stand-in for the Firebase SDK's QueryDocumentSnapshot (com.google.firebase.firestore; SDK not served here): a document read through a query; it always exists.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(String path, Map<String, Object> data) {
        super(path, data);
    }
}
