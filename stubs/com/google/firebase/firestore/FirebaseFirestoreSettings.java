// Stand-in for the Firebase SDK's FirebaseFirestoreSettings (com.google.firebase.firestore; SDK not served here): client settings; only persistence is kept.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {

    private final boolean persistenceEnabled;

    private FirebaseFirestoreSettings(Builder builder) {
        this.persistenceEnabled = builder.persistenceEnabled;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and the hash look at persistence alone, whereas the SDK's settings also compare
        // host, SSL and cache size.
        return other instanceof FirebaseFirestoreSettings
                && ((FirebaseFirestoreSettings) other).persistenceEnabled == persistenceEnabled;
    }

    @Override
    public int hashCode() {
        return persistenceEnabled ? 1 : 0;
    }

    public static final class Builder {

        private boolean persistenceEnabled = true;

        public Builder() {
        }

        public Builder setPersistenceEnabled(boolean value) {
            this.persistenceEnabled = value;
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(this);
        }
    }
}
