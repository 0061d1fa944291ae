/*
 * Reads and writes player documents in Firestore, mainly in the "online_players" collection. The
 * Firestore handle and the document id are static, so all instances share them, and the latest
 * constructor call or setDocumentReference call wins. getDocumentSnapshot and isAvailable read the
 * document named by documentReference; checkDocumentExistence and the two write methods key by the
 * user's phone number from CommonMethods instead. Written data is fields.getQ() from an
 * OnlinePlayersCollectionFields built in the constructor.
 */
package com.bradavio.live.collectionfirebase.model;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Source;
import com.bradavio.live.collectionfirebase.domain.OnlinePlayersCollectionFields;
import com.bradavio.live.utilities.CommonMethods;

import org.json.JSONObject;

import java.util.concurrent.ExecutionException;

public class OnlinePlayersCollection {

    public final static String ONLINE_PLAYERS_COLLECTION = "online_players";
    private static FirebaseFirestore firestore;
    /**
     * Must be set, through the four-argument constructor or the setter, before getDocumentSnapshot
     * or isAvailable run.
     */
    private static String documentReference;
    private Context context;
    /**
     * Caches the last existing snapshot; null until a read finds the document.
     */
    private DocumentSnapshot documentSnapshot;
    private OnlinePlayersCollectionFields fields;

    public OnlinePlayersCollection(int offset, Context context, FirebaseFirestore mFirestore) {

        OnlinePlayersCollection.firestore = mFirestore;
        this.context = context;
        this.fields = new OnlinePlayersCollectionFields(offset, context, false, false, "", false, new JSONObject(), "");
    }

    public OnlinePlayersCollection(int offset, Context context, FirebaseFirestore mFirestore,
                                   String documentId
    ) {

        OnlinePlayersCollection.firestore = mFirestore;
        this.context = context;
        this.fields = new OnlinePlayersCollectionFields(offset, context, false, false, "", false, new JSONObject(), "");
        setDocumentReference(documentId);
    }

    public static String getOnlinePlayersCollection()
    {
        return ONLINE_PLAYERS_COLLECTION;

    }

    public DocumentSnapshot getDocumentSnapshot() {
        Task<DocumentSnapshot> task=firestore.collection(ONLINE_PLAYERS_COLLECTION).document(documentReference).get();

        try {
            // Blocks until the read completes, so it must not run on the main thread.
            DocumentSnapshot document = Tasks.await(task);
            // A missing document does not replace the cache, so the previous snapshot, or null, is
            // returned.
            if (document.exists()) {
                documentSnapshot=document;
            }
        } catch (ExecutionException e) {
            // A failed read keeps the snapshot of the last successful one.
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        return documentSnapshot;
    }

    public boolean isAvailable() {
        boolean result=false;
        Task<DocumentSnapshot> task=firestore.collection(ONLINE_PLAYERS_COLLECTION).document(documentReference).get();

        try {
            // Blocks until the read completes, so it must not run on the main thread.
            result = Tasks.await(task).exists();
        } catch (ExecutionException e) {
            // A failed read leaves result false.
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }

    public boolean checkDocumentExistence(){
        boolean result=false;
        // Source.SERVER allows no cache fallback; offline the read fails and this returns false.
        Task<DocumentSnapshot> documentSnapshotTask = firestore.collection(ONLINE_PLAYERS_COLLECTION).document((CommonMethods.getUserPhoneNumber(context).toString())).get(Source.SERVER);
        try {
            // Blocks until the read completes, so it must not run on the main thread.
            result = Tasks.await(documentSnapshotTask).exists();
        } catch (ExecutionException e) {
            // A failed read leaves result false.
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        return result;
    }

    /**
     * set replaces the whole document. The catch sees only errors raised while issuing the call; a
     * failed write is reported on the returned task, which is not observed.
     */
    public void createUserDocument(String collectionPath) {
        try {

            firestore.collection(
                            collectionPath)
                    .document(CommonMethods.getUserPhoneNumber(context).toString())
                    .set(fields.getQ());

        } catch (Exception e) {
            Log.e("OnlinePlayersCollection", "createUserDocument failed", e);
        }
    }


    public void updateUserDocument(String collectionPath) {

        // Firestore's update fails when the document does not exist yet, so createUserDocument
        // must have run first; the failure is not observed here.
        firestore.collection(
                        collectionPath)
                .document(CommonMethods.getUserPhoneNumber(context))
                .update(fields.getQ());
    }

    public OnlinePlayersCollectionFields getOnlinePlayersCollectionFields() {
        return fields;
    }

    public String getDocumentReference() {
        return documentReference;
    }

    /**
     * An instance setter that writes the shared static, so the change affects every instance.
     */
    public void setDocumentReference(String documentReference) {
        OnlinePlayersCollection.documentReference = documentReference;
    }
}
