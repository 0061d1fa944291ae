// Stand-in for the Firebase SDK's SnapshotMetadata (com.google.firebase.firestore; SDK not served here): writes apply at once here, so none is ever pending.
package com.google.firebase.firestore;

public class SnapshotMetadata {

    SnapshotMetadata() {
    }

    public boolean hasPendingWrites() {
        return false;
    }
}
