package com.bradavio.live.socket;

import com.google.firebase.firestore.FirebaseFirestore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The online-player connection kept in TheGameCollectionFields. The game dialogs send their events
 * (Poll, Spin, DisplayWheel) as one JSON object per line through getSendData(); each line is stored
 * as a document of EVENTS_COLLECTION, named by the sender's phone, the event's case and its number.
 */
public class OnlinePlayerSocket implements Serializable {

    public static final String EVENTS_COLLECTION = "online_player_events";

    private transient PrintWriter sendData;
    private int sentEvents;

    public PrintWriter getSendData() {
        if (sendData == null) sendData = new PrintWriter(new LineWriter(), true);
        return sendData;
    }

    /** Gathers characters into lines and sends each complete line. */
    private class LineWriter extends Writer {
        private final StringBuilder line = new StringBuilder();

        @Override
        public void write(char[] buffer, int offset, int length) {
            for (int i = offset; i < offset + length; i++) {
                if (buffer[i] == '\n') {
                    send(line.toString().trim());
                    line.setLength(0);
                } else {
                    line.append(buffer[i]);
                }
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    }

    private void send(String text) {
        if (text.isEmpty()) return;
        try {
            JSONObject json = new JSONObject(text);
            Map<String, Object> event = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                event.put(key, json.get(key));
            }
            sentEvents++;
            FirebaseFirestore.getInstance().collection(EVENTS_COLLECTION)
                    .document(json.optString("phone") + "_" + json.optString("case") + "_" + sentEvents).set(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
