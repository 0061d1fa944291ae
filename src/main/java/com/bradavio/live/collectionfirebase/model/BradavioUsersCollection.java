/*
 * Stores user profiles in the Firestore collection named by getBradavioUsersCollection, one
 * document per phone number in string form, and checks whether a profile exists. The constructor
 * assigns the shared static Firestore handle, so an instance must be created before the static
 * getter or any other method is used. isAvailable reads the document and blocks on the read; its
 * completion listener also rewrites an existing document with the given user. The create and
 * update methods both overwrite the whole document with set.
 */
package com.bradavio.live.collectionfirebase.model;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.bradavio.live.objects.BradavioUser;

import java.io.Serializable;
import java.util.concurrent.ExecutionException;

/**
 * Writes user profiles to "bradavio_users", one document per phone number.
 */
public  class BradavioUsersCollection implements Serializable {
    /**
     * Static, so every instance shares one handle, and each constructor call assigns it again.
     */
    private static FirebaseFirestore firestore;

    public BradavioUsersCollection(
    ) {
       firestore= FirebaseFirestore.getInstance();
    }
    public static FirebaseFirestore getmFirebaseFirestore() {
        return firestore;
    }



    public void createUserDocument(@NonNull BradavioUser user) {

        // set replaces any existing document for this phone number, so a repeat call overwrites
        // rather than merges.
        firestore.collection(
                BradavioUsersCollection.getBradavioUsersCollection()).document(user.getPhone().toString()).set(user);

    }

    public  boolean isAvailable(@NonNull BradavioUser user){
        boolean result = false;
        // The listener and the await below watch the same task; the returned value comes only from
        // the await, while the listener's rewrite happens separately.
        Task<DocumentSnapshot> documentSnapshotTask = firestore.collection(
                BradavioUsersCollection.getBradavioUsersCollection()).document(user.getPhone().toString()).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                 if (task.isSuccessful()) {
                    DocumentSnapshot document=task.getResult();
                    if (document.exists()){
                        // When the profile already exists, it is overwritten with the passed user,
                        // so a true result also means an update was issued.
                        updateUserDocument(user);
                    }

                }
            }
        });
        try {
            // Blocks until the read completes, so it must not run on the main thread.
            result = Tasks.await(documentSnapshotTask).exists();
        } catch (ExecutionException e) {
            // A failed read leaves result false.
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller; result stays false.
            Thread.currentThread().interrupt();
        }
        return result;

    }

    public static String getBradavioUsersCollection()
    {
        return "bradavio_users";
    }


    public void updateUserDocument(BradavioUser user) {
        // Same write as createUserDocument: set replaces the document, so fields absent from the
        // user object are not kept.
        firestore.collection(BradavioUsersCollection.getBradavioUsersCollection()).document(user.getPhone().toString()).set(user);

    }
}
