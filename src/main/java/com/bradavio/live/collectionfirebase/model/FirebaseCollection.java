package com.bradavio.live.collectionfirebase.model;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Model Base class for Firestore Collection
 */
public abstract class FirebaseCollection {

    /**
     * Initializes the firebase cloud firestore instance.
     *
     */
    public FirebaseCollection(){
        // The returned instance is not kept. This call only makes sure the default Firestore
        // instance exists.
        FirebaseFirestore.getInstance();
    }

    /**
     * Same as the constructor: the returned instance is discarded, and nothing is stored on this
     * class.
     */
    public static void setFirebaseFirestoreInstance(){
        FirebaseFirestore.getInstance();
    }

    /**
     * Base class contract for sub class to implement to get FirebaseFirestore instance.
     * @return instance of {@link FirebaseFirestore}
     */
    public abstract FirebaseFirestore getFirebaseFirestoreInstance();

    public abstract CollectionReference getCollectionReference();

    public abstract void setCollectionReferences(CollectionReference collectionReference);


 }
