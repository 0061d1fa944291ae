/*
 * Holds one chat line: its text, sender, timestamp and whether it came in from someone else, with
 * a missing sender marking a system message.
 */
package com.bradavio.live.objects;

import java.util.Date;

public class ChatMessage {
    private String username;
    private Date date;
    private boolean incomingMessage;
    private String message;

    /**
     * Leaves every field null or false, so a message built this way counts as a system message
     * until setUsername gives it a sender.
     */
    public ChatMessage() {}

    public Date getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public String getUsername() {
        return username;
    }

    public boolean isIncomingMessage() {
        return incomingMessage;
    }

    // Messages without a sender are treated as system messages
    public boolean isSystemMessage() {
        return getUsername() == null;
    }

    /**
     * Stores the same Date instance it is given, so later changes to that Date by the caller show
     * here.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public void setIncomingMessage(boolean incomingMessage) {
        this.incomingMessage = incomingMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Sets only the text and leaves username null, so new ChatMessage("hi").isSystemMessage()
     * returns true.
     */
    public ChatMessage(String message) {
        this.message = message;
    }
}
