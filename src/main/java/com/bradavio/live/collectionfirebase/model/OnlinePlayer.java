/*
 * Holds one player's live-game state and converts it to and from JSON. toJson adds into the
 * caller's request object: one zero entry per question, named Q01 up to the value of
 * total_questions, this object's flags, identity and lifeline values read through CommonMethods
 * from the context, and fixed os, version and case values. setAllValues copies back only the keys
 * present in a JSON document and leaves the other fields unchanged. The accessors for the question
 * map and longitude are named getQ/setQ and getLong/setLong, which differ from their field names.
 */
package com.bradavio.live.collectionfirebase.model;

import android.content.Context;

import com.bradavio.live.utilities.CommonMethods;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class OnlinePlayer {


    private int eliminated_question;
    private String lat;

    private int paidLife_used_question;
    private int lifelineused_question;
    private int total_questions;

    private boolean lifelineused;
    private int answer_for;
    private boolean answered;
    private String stream;
    private boolean slow_internet;
    private String status;
    private boolean paidLife;
    private int currentLifeline;
    private String username;
    private String accountcode;
    /**
     * Starts empty; toJson does not read it, since question entries are generated from
     * total_questions instead.
     */
    private Map<String, Object> questions;
    private int selectedAnswer;
    private String longitude;
    private boolean online;

    /**
     * The argument becomes total_questions; the other fields start as empty strings, zero or
     * false, except status "PLAYER" and online true.
     */
    public OnlinePlayer(int totalQuestions) {
        this.stream = "";
        this.status = "PLAYER";
        this.questions = new HashMap<>();
        this.lat = "";
        this.longitude = "";
        this.online = true;
        this.currentLifeline = 0;

        this.lifelineused_question = 0;
        this.eliminated_question = 0;
        this.paidLife_used_question = 0;
        this.accountcode = "";
        this.username = "";
        this.slow_internet = false;
        this.paidLife = false;
        this.lifelineused = false;
        this.answered = false;
        this.selectedAnswer = 0;
        this.answer_for = 0;
        // Overwritten two lines later by the constructor argument.
        this.total_questions = 10;

        this.total_questions = totalQuestions;
    }


    public int getTotal_questions() {
        return total_questions;
    }

    public void setTotal_questions(int total_questions) {
        this.total_questions = total_questions;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public String getAccountcode() {
        return accountcode;
    }

    public void setAccountcode(String accountcode) {
        this.accountcode = accountcode;
    }

    public int getLifelineused_question() {
        return lifelineused_question;
    }

    public void setLifelineused_question(int lifelineused_question) {
        this.lifelineused_question = lifelineused_question;
    }

    public int getEliminated_question() {
        return eliminated_question;
    }

    public void setEliminated_question(int eliminated_question) {
        this.eliminated_question = eliminated_question;
    }

    public int getPaidLife_used_question() {
        return paidLife_used_question;
    }

    public void setPaidLife_used_question(int paidLife_used_question) {
        this.paidLife_used_question = paidLife_used_question;
    }

    public boolean isPaidLife() {
        return paidLife;
    }

    public void setPaidLife(boolean paidLife) {
        this.paidLife = paidLife;
    }

    public boolean isLifelineused() {
        return lifelineused;
    }

    public void setLifelineused(boolean lifelineused) {
        this.lifelineused = lifelineused;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public int getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(int selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setCurrentLifeline(int currentLifeline) {
        this.currentLifeline = currentLifeline;
    }

    public int getCurrentLifeline() {
        return currentLifeline;
    }

    public int getAnswer_for() {
        return answer_for;
    }

    public void setAnswer_for(int answer_for) {
        this.answer_for = answer_for;
    }

    public boolean isSlow_internet() {
        return slow_internet;
    }

    public void setSlow_internet(boolean slow_internet) {
        this.slow_internet = slow_internet;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public Map<String, Object> getQ() {
        return questions;
    }

    public void setQ(Map<String, Object> questions) {
        this.questions = questions;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLong() {
        return longitude;
    }

    public void setLong(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Mutates and returns the same object it was given. Example: with total_questions 3 it adds
     * Q01, Q02 and Q03, each 0; with 12 it adds Q01 to Q12. A value of zero or less adds no Q
     * keys.
     */
    public JSONObject toJson(Context context, JSONObject requestInfo) {
        try {

            for (int i = 1; i <= total_questions; i++) {
                // The en-US locale keeps the zero-padded digits ASCII whatever the device locale
                // is.
                requestInfo.put(String.format(new Locale("en", "US"), "Q%02d", i), 0);

            }
            requestInfo.put("lifelineused", lifelineused);
            requestInfo.put("answered", answered);
            requestInfo.put("status", this.status);
            // Taken from CommonMethods, not from the currentLifeline field; the account code,
            // username and phone likewise ignore this object's fields.
            requestInfo.put("currentLifeline", CommonMethods.GetLifeLine(context));
            requestInfo.put("accountcode", CommonMethods.getUserAccountCode(context));
            requestInfo.put("username", CommonMethods.getUserName(context));
            requestInfo.put("answer_for", answer_for);
            requestInfo.put("slow_internet", slow_internet);
            requestInfo.put("os", "android");
            requestInfo.put("appversion", "5.89");
            requestInfo.put("phone", CommonMethods.getUserPhoneNumber(context));
            requestInfo.put("case", "Join");

        } catch (Exception e) {
            // If any put throws, the keys added before it stay, the rest are skipped, and the
            // object is still returned.
            e.getStackTrace();
        }
        return requestInfo;
    }

    /**
     * Each key is applied only if present. The keys "PaidLife" and "PaidLife_used_question" are
     * capitalised, unlike the field names.
     */
    public void setAllValues(JSONObject document) {

        try {
            if (document.has("stream")) {
                this.setStream(document.getString("stream"));

            }
            if (document.has("status")) {
                this.setStatus(document.getString("status"));
            }
            if (document.has("answer_for")) {
                // get().toString() then parseInt accepts both a number 3 and a string "3". A value
                // like "3.0" throws, and the catch below then skips every later key.
                this.setAnswer_for(Integer.parseInt(Objects.requireNonNull(document.get("answer_for")).toString()));
            }
            if (document.has("slow_internet")) {
                // getBoolean accepts a boolean or a "true"/"false" string; the String.valueOf and
                // parseBoolean round-trip yields the same value.
                this.setSlow_internet(Boolean.parseBoolean(String.valueOf(document.getBoolean("slow_internet"))));
            }
            if (document.has("lifelineused")) {
                this.setLifelineused(Boolean.parseBoolean(String.valueOf(document.getBoolean("lifelineused"))));
            }
            if (document.has("PaidLife")) {
                // Passed straight through, unlike the two boolean keys above.
                this.setPaidLife(document.getBoolean("PaidLife"));
            }
            if (document.has("lifelineused_question")) {
                this.setLifelineused_question(Integer.parseInt(Objects.requireNonNull(document.get("lifelineused_question")).toString()));
            }
            if (document.has("eliminated_question")) {
                this.setEliminated_question(Integer.parseInt(Objects.requireNonNull(document.get("eliminated_question")).toString()));
            }
            if (document.has("PaidLife_used_question")) {
                this.setPaidLife_used_question(Integer.parseInt(Objects.requireNonNull(document.get("PaidLife_used_question")).toString()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
