/*
 * Builds a PlayerState from the question count and context, then writes its data to Firestore
 * under the stored phone number. It either replaces the whole document or updates only its fields.
 */
package com.bradavio.live.ads;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;
import com.bradavio.live.model.PlayerState;
import com.bradavio.live.util.PrefsHelper;

/**
 * Writes the player's data to the collection named by the caller, in a document keyed by the stored
 * phone number.
 */
public class EventRecorder {

    private PlayerState sink;
    /**
     * Static, so all instances share one handle, and each constructor replaces it with the one
     * passed in.
     */
    private static FirebaseFirestore db;
    private Context context;

    public EventRecorder(int questionCount, Context context, FirebaseFirestore db) {
        this.db = db;
        this.context = context;
        sink = new PlayerState(questionCount, context);
    }

    public EventRecorder(int questionCount, Context context, FirebaseFirestore db, String playerStatus) {
        this.db = db;
        this.context = context;
        sink = new PlayerState(questionCount, context, playerStatus);
    }

    /**
     * set replaces the whole document and creates it if it is absent. The catch covers only
     * exceptions raised while issuing the call, not a write that fails later.
     */
    public void recordEvent(String collection) {
        try {
            db.collection(collection)
                    .document(PrefsHelper.getPhoneNumber(context).toString())
                    .set(sink.getPlayerData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * update changes only the given fields and, unlike set, fails when the document does not yet
     * exist.
     */
    public void recordUserEvent(String collection) {
        db.collection(collection)
                .document(PrefsHelper.getPhoneNumber(context))
                .update(sink.getPlayerData());
    }
}
