/*
 * Holds one poll: its question text and option lists in English and Urdu, a list of Double answer
 * counters, sponsor URLs and a flag for showing them, plus an id and a current poll number. The
 * getters and setters only store and return state. Nothing here keeps the lists the same length or
 * counts votes.
 */
package com.bradavio.live.objects;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object throws NotSerializableException if the runtime class of any
 * list that was set is not serializable; the String, int and boolean fields need no extra
 * handling.
 */
public class PollQuestion implements Serializable {
    /**
     * The four lists start null until set, and the getters hand back the same list instance that
     * was set, so a caller's changes show in this object.
     */
    private List<Double> pollAnswerCounter;
    private List<String> poll_Options_Urdu;
    private List<String> poll_Options_Eng;
    private List<String> poll_sponsor_urls;
    private String poll_Eng = "";
    private String poll_Urdu = "";
    private int current_poll = 0;
    private String pollId = "";
    private boolean show_poll_sponsor = false;

    public int getCurrent_poll() {
        return current_poll;
    }

    public List<Double> getPollAnswerCounter() {
        return pollAnswerCounter;
    }

    public String getPollId() {
        return pollId;
    }

    public String getPoll_Eng() {
        return poll_Eng;
    }

    public List<String> getPoll_Options_Eng() {
        return poll_Options_Eng;
    }

    public List<String> getPoll_Options_Urdu() {
        return poll_Options_Urdu;
    }

    public String getPoll_Urdu() {
        return poll_Urdu;
    }

    public List<String> getPoll_sponsor_urls() {
        return poll_sponsor_urls;
    }

    public boolean isShow_poll_sponsor() {
        return show_poll_sponsor;
    }

    public void setCurrent_poll(int current_poll) {
        this.current_poll = current_poll;
    }

    public void setPollAnswerCounter(List<Double> pollAnswerCounter) {
        this.pollAnswerCounter = pollAnswerCounter;
    }

    public void setPollId(String pollId) {
        this.pollId = pollId;
    }

    public void setPoll_Eng(String poll_Eng) {
        this.poll_Eng = poll_Eng;
    }

    public void setPoll_Options_Eng(List<String> poll_Options_Eng) {
        this.poll_Options_Eng = poll_Options_Eng;
    }

    public void setPoll_Options_Urdu(List<String> poll_Options_Urdu) {
        this.poll_Options_Urdu = poll_Options_Urdu;
    }

    public void setPoll_Urdu(String poll_Urdu) {
        this.poll_Urdu = poll_Urdu;
    }

    public void setPoll_sponsor_urls(List<String> poll_sponsor_urls) {
        this.poll_sponsor_urls = poll_sponsor_urls;
    }

    public void setShow_poll_sponsor(boolean show_poll_sponsor) {
        this.show_poll_sponsor = show_poll_sponsor;
    }
}
